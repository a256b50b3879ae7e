/*
 * Streams a GET response body into the OutputStream held by a DownloadRequest and returns the
 * number of bytes copied. configureConnection sets GET, and parseResponse hands the request's
 * stream and the connection's input stream to copy. Neither stream is closed here.
 */
package app.http.download;

import app.api.client.HttpMethod;
import app.api.client.request.ApiClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;

import javax.net.ssl.HttpsURLConnection;

public class DownloadExecutor extends ApiClient<Long, DownloadRequest>
{
    @Override
    public void configureConnection(HttpsURLConnection connection)
            throws ProtocolException
    {
        connection.setRequestMethod(HttpMethod.GET.name());
    }

    @Override
    public Long parseResponse(
            DownloadRequest request,
            HttpsURLConnection connection)
        throws Exception
    {
        OutputStream output = request.getOutputStream();
        InputStream input = connection.getInputStream();
        return copy(input, output);
    }

    public final long copy(InputStream input, OutputStream output)
            throws IOException
    {
        int length;
        long count = 0;
        byte[] buf = new byte[4096];
        // read returns -1 only at end of stream, and each read may fill less than the 4096-byte
        // buffer, e.g. a 10000-byte body may arrive as 4096, 4096 and 1808, giving a count of
        // 10000.
        while ((length = input.read(buf)) != -1)
        {
            output.write(buf, 0, length);
            count += length;
        }
        output.flush();
        return count;
    }
}
