/*
 * Sends a multipart body and parses the JSON reply. openConnection enables input, output and
 * 4096-byte chunked streaming, then parseResponse writes each part after a boundary line, closes
 * the output stream, and only then checks the status and reads the body. checkResponse reports
 * HTTP_OK, and readResponse stores the real status in responseCode.
 */
package app.http.multipart;

import app.api.client.ResponseHandler;
import app.api.client.request.ApiClient;
import app.api.client.multipart.MultipartBody;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Scanner;

import javax.net.ssl.HttpsURLConnection;

public class MultipartExecutor extends ApiClient<JsonElement, MultipartRequest>
{
    /**
     * Copies input to output in 4096-byte reads and returns the byte total; the finally closes
     * input even if a write fails, while output is only flushed and left open for the caller.
     */
    public static long copyStream(InputStream input, OutputStream output)
            throws IOException
    {
        int length;
        long count = 0;
        byte[] buf = new byte[4096];
        try
        {
            while ((length = input.read(buf)) != -1)
            {
                output.write(buf, 0, length);
                count += length;
            }
        }
        finally
        {
            input.close();
        }
        output.flush();
        return count;
    }

    @Override
    public void configureConnection(HttpsURLConnection connection)
            throws ProtocolException
    {
    }

    @Override
    public HttpsURLConnection openConnection(MultipartRequest request)
        throws IOException
    {
        HttpsURLConnection conn = super.openConnection(request);

        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setAllowUserInteraction(false);
        // Chunked mode streams the body without a known Content-Length instead of buffering it
        // whole; 4096 is the chunk size.
        conn.setChunkedStreamingMode(4096);

        return conn;
    }

    @Override
    public JsonElement parseResponse(
            MultipartRequest request,
            HttpsURLConnection connection)
            throws Exception
    {
        List<MultipartBody> parts = request.getParts();
        OutputStream os = connection.getOutputStream();
        writeParts(parts, os);
        return readResponse(connection);
    }

    public final JsonElement readResponse(HttpsURLConnection connection)
            throws Exception
    {
        // parseResponse calls this only after writeParts has closed the output stream, so the full
        // body has been sent when the status is read.
        responseCode = ResponseHandler.checkResponse(connection);

        InputStream in = connection.getInputStream();
        String text = readAll(in);

        return new JsonParser().parse(text);
    }

    public final String readAll(InputStream in)
    {
        // The \\A delimiter matches only at the start of input, so one next() returns the whole
        // stream; an empty body gives an empty string.
        Scanner s = new Scanner(in).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    public final void writeParts(List<MultipartBody> parts, OutputStream os)
        throws IOException
    {
        try
        {
            for (int i = 0; i < parts.size(); i++)
            {
                os.write("--***boundary***\r\n".getBytes());
                InputStream is = parts.get(i).getInputStream();
                copyStream(is, os);
                os.write("\r\n".getBytes());
            }

            // The final boundary marks the end of the MIME document
            os.write("--***boundary***--\r\n".getBytes());
        }
        finally
        {
            // Closing in finally ends the request body even when writing a part fails.
            os.close();
        }
    }

    // we can't check response code until we got whole body
    // we only check it at readResponse
    @Override
    public int checkResponse(HttpsURLConnection connection)
    {
        return HttpsURLConnection.HTTP_OK;
    }

}
