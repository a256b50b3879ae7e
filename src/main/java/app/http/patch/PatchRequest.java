/*
 * PATCH request with a Void result; each getClient call creates a new PatchExecutor to send it.
 */
package app.http.patch;

import app.api.client.HttpMethod;
import app.api.client.request.ApiClient;
import app.api.client.request.ApiRequest;

public class PatchRequest extends ApiRequest<Void> 
{
    @Override
    public HttpMethod getHttpMethod()
    {
        return HttpMethod.PATCH;
    }

    @Override
    public ApiClient getClient()
    {
        return new PatchExecutor();
    }
}
