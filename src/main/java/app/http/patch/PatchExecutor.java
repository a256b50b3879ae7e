package app.http.patch;

import app.api.client.HttpMethod;
import app.api.client.request.ApiClient;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ProtocolException;

import javax.net.ssl.HttpsURLConnection;

/**
 * Sends a PATCH and never reads the response body; the Void result is always null.
 */
public class PatchExecutor extends ApiClient<Void, PatchRequest>
{
    @Override
    public void configureConnection(HttpsURLConnection connection)
            throws ProtocolException
    {
        try
        {
            connection.setRequestMethod(HttpMethod.PATCH.name());
        }
        catch (ProtocolException e)
        {
            // Android's connection takes PATCH; the plain Java one refuses it, so the method is
            // set on it (and on the connection it delegates to) directly.
            setMethod(connection, HttpMethod.PATCH.name(), e);
        }
    }

    public static void setMethod(Object connection, String method, ProtocolException refused)
            throws ProtocolException
    {
        try
        {
            Field field = HttpURLConnection.class.getDeclaredField("method");
            field.setAccessible(true);
            field.set(connection, method);
            for (Class<?> c = connection.getClass(); c != null; c = c.getSuperclass())
            {
                for (Field delegate : c.getDeclaredFields())
                {
                    if (delegate.getName().equals("delegate") && HttpURLConnection.class.isAssignableFrom(delegate.getType()))
                    {
                        delegate.setAccessible(true);
                        field.set(delegate.get(connection), method);
                    }
                }
            }
        }
        catch (ReflectiveOperationException | RuntimeException e)
        {
            refused.addSuppressed(e);
            throw refused;
        }
    }

    @Override
    public Void parseResponse(
            PatchRequest request,
            HttpsURLConnection connection)
            throws Exception
    {
        return null;
    }
}
