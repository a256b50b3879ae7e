package app.http.jsonget;

import app.api.client.HttpMethod;
import app.api.client.request.ApiClient;
import api.model.ApiException;
import api.model.ErrorType;
import h.f.d.l_2;
import h.f.d.q;
import h.f.d.u;
import util.log.LogUtil;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ProtocolException;

import javax.net.ssl.HttpsURLConnection;

public class JsonGetExecutor extends ApiClient<l_2, JsonGetRequest>
{
    @Override public void configureConnection(HttpsURLConnection connection)
            throws ProtocolException
    {
        connection.setRequestMethod(HttpMethod.GET.name());
    }

    /**
     * Reads the body through an InputStreamReader in the platform default charset. A u thrown here
     * is logged and rethrown as ApiException with SERVER_ERROR, keeping its message.
     */
    @Override
    public l_2 parseResponse(
            JsonGetRequest request,
            HttpsURLConnection connection) throws Exception
    {
        try
        {
            InputStream in = connection.getInputStream();
            return new q().a(new InputStreamReader(in));
        }
        catch (u e) {
            LogUtil.logError(e);
            throw new ApiException(ErrorType.SERVER_ERROR, e.getMessage());
        }
    }

}
