/*
 * Request type for DELETE calls with a Void result; each getClient call creates a new
 * DeleteExecutor to run it.
 */
package app.http.delete;

import app.api.client.HttpMethod;
import app.api.client.request.ApiClient;
import app.api.client.request.ApiRequest;

public class DeleteRequest extends ApiRequest<Void> 
{
    @Override
    public HttpMethod getHttpMethod()
    {
        return HttpMethod.DELETE;
    }

    @Override
    public ApiClient getClient()
    {
        return new DeleteExecutor();
    }
}
