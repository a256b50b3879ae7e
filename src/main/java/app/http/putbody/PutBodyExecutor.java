/*
 * Sends a PUT with a RequestBody and yields no result: configureConnection sets PUT, body supplies
 * the request's body to BodyApiClient, and parseResponse returns null without reading the
 * response.
 */
package app.http.putbody;

import app.api.client.HttpMethod;
import app.api.client.body.RequestBody;
import app.api.client.request.BodyApiClient;

import java.net.ProtocolException;

import javax.net.ssl.HttpsURLConnection;

public class PutBodyExecutor extends BodyApiClient<Void, PutBodyRequest>
{
    @Override
    public void configureConnection(HttpsURLConnection connection)
            throws ProtocolException
    {
        connection.setRequestMethod(HttpMethod.PUT.name());
    }

    @Override
    public RequestBody body(PutBodyRequest request)
    {
        return request.getBody();
    }

    @Override
    public Void parseResponse(
            PutBodyRequest request,
            HttpsURLConnection connection)
            throws Exception
    {
        return null;
    }
}
