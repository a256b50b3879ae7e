/*
 * Sends a POST with a body and parses the reply as JSON. configureConnection sets POST, body hands
 * the request's RequestBody to BodyApiClient, and parseResponse reads the response.
 */
package app.http.postbody;

import app.api.client.HttpMethod;
import app.api.client.body.RequestBody;
import app.api.client.request.BodyApiClient;
import api.model.ApiException;
import api.model.ErrorType;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import util.log.LogUtil;

import java.io.InputStream;
import java.net.ProtocolException;
import java.util.Scanner;

import javax.net.ssl.HttpsURLConnection;

public class PostBodyExecutor
        extends BodyApiClient<JsonElement, PostBodyRequest>
{
    @Override
    public void configureConnection(HttpsURLConnection connection)
            throws ProtocolException
    {
        connection.setRequestMethod(HttpMethod.POST.name());
    }

    public final String readAll(InputStream in) {
        // The \\A delimiter matches only at the start of input, so a single next() returns the
        // entire stream; an empty body yields the empty string.
        Scanner s = new Scanner(in).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    @Override
    public RequestBody body(PostBodyRequest request)
    {
        // Returns the body set by PostBodyRequestBuilder.onBuilt, which is null if withRequest was
        // never called on the builder.
        return request.getBody();
    }

    @Override
    public JsonElement parseResponse(
            PostBodyRequest request,
            HttpsURLConnection connection)
            throws Exception
    {
        try {
            InputStream in = connection.getInputStream();
            // The whole body is read into one string before it is passed to parse. A JsonSyntaxException is logged and
            // becomes ApiException with SERVER_ERROR.
            String text = readAll(in);
            return new JsonParser().parse(text);
        }
        catch (JsonSyntaxException e) {
            LogUtil.logError(e);
            throw new ApiException(ErrorType.SERVER_ERROR, e.getMessage());
        }
    }

}
