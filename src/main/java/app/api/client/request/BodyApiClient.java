/*
 * Client variant that writes a request body after the base class has opened and configured the
 * connection. openConnection sets Content-Type from the body, enables output and writes
 * body.toString() as UTF-8 before returning. The body is therefore written before execute calls
 * checkResponse. A null body writes nothing.
 */
package app.api.client.request;

import app.api.client.body.RequestBody;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import javax.net.ssl.HttpsURLConnection;

public abstract class BodyApiClient<T, R extends ApiRequest> extends ApiClient<T, R> {

    public abstract RequestBody body(R request);

    @Override
    public HttpsURLConnection openConnection(R request) throws IOException {
        HttpsURLConnection connection = super.openConnection(request);

        RequestBody body = body(request);

        if(body != null) {
            connection.setRequestProperty("Content-Type", body.getContentType());
            connection.setDoOutput(true);
            // Closing the writer also closes the data stream; the outer finally closes it again in
            // case the writer could not be created.
            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            try {
                OutputStreamWriter out = new OutputStreamWriter(wr, "UTF-8");
                try {
                    out.write(body.toString());
                    out.flush();
                } finally {
                    out.close();
                }
            } finally {
                wr.close();
            }
        }

        return connection;
    }
}
