package app.http.jsonfetch;

import app.api.client.HttpMethod;
import app.api.client.request.ApiClient;
import api.model.ApiException;
import api.model.ErrorType;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import util.log.LogUtil;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ProtocolException;

import javax.net.ssl.HttpsURLConnection;

/**
 * Behaves exactly like JsonGetExecutor: it sends a GET and reads the body in the default charset.
 * A JsonSyntaxException is logged and then rethrown as ApiException with SERVER_ERROR.
 */
public class JsonFetchExecutor extends ApiClient<JsonElement, JsonFetchRequest>
{
    @Override public void configureConnection(HttpsURLConnection connection)
            throws ProtocolException
    {
        connection.setRequestMethod(HttpMethod.GET.name());
    }

    @Override
    public JsonElement parseResponse(
            JsonFetchRequest request,
            HttpsURLConnection connection) throws Exception
    {
        try
        {
            InputStream in = connection.getInputStream();
            return new JsonParser().parse(new InputStreamReader(in));
        }
        catch (JsonSyntaxException e)
        {
            LogUtil.logError(e);
            throw new ApiException(ErrorType.SERVER_ERROR, e.getMessage());
        }
    }

}
