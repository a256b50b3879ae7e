package app.http.jsonfetch;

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

/**
 * Behaves exactly like JsonGetExecutor: it sends a GET and reads the body in the default charset.
 * A u is logged and then rethrown as ApiException with SERVER_ERROR.
 */
public class JsonFetchExecutor extends ApiClient<l_2, JsonFetchRequest>
{
    @Override public void configureConnection(HttpsURLConnection connection)
            throws ProtocolException
    {
        connection.setRequestMethod(HttpMethod.GET.name());
    }

    @Override
    public l_2 parseResponse(
            JsonFetchRequest request,
            HttpsURLConnection connection) throws Exception
    {
        try
        {
            InputStream in = connection.getInputStream();
            return new q().a(new InputStreamReader(in));
        }
        catch (u e)
        {
            LogUtil.logError(e);
            throw new ApiException(ErrorType.SERVER_ERROR, e.getMessage());
        }
    }

}
