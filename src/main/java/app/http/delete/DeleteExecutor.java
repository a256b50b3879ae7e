/*
 * Client for DELETE calls: configureConnection sets the connection's method to DELETE, and
 * parseResponse returns null without reading the response body, so the call yields no result.
 */
package app.http.delete;

import app.api.client.HttpMethod;
import app.api.client.request.ApiClient;

import java.net.ProtocolException;

import javax.net.ssl.HttpsURLConnection;

public class DeleteExecutor extends ApiClient<Void, DeleteRequest>
{
    @Override
    public void configureConnection(HttpsURLConnection connection)
            throws ProtocolException
    {
        connection.setRequestMethod(HttpMethod.DELETE.name());
    }

    @Override
    public Void parseResponse(
            DeleteRequest request,
            HttpsURLConnection connection)
            throws Exception
    {
        return null;
    }
}
