package app.http.jsonget;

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

public class JsonGetExecutor extends ApiClient<JsonElement, JsonGetRequest>
{
    @Override public void configureConnection(HttpsURLConnection connection)
            throws ProtocolException
    {
        connection.setRequestMethod(HttpMethod.GET.name());
    }

    /**
     * Reads the body through an InputStreamReader in the platform default charset. A JsonSyntaxException thrown here
     * is logged and rethrown as ApiException with SERVER_ERROR, keeping its message.
     */
    @Override
    public JsonElement parseResponse(
            JsonGetRequest request,
            HttpsURLConnection connection) throws Exception
    {
        try
        {
            InputStream in = connection.getInputStream();
            return new JsonParser().parse(new InputStreamReader(in));
        }
        catch (JsonSyntaxException e) {
            LogUtil.logError(e);
            throw new ApiException(ErrorType.SERVER_ERROR, e.getMessage());
        }
    }

}
