/*
 * GET request typed to a Gson JsonElement result; getClient returns a new JsonFetchExecutor, which
 * parses the response body as JSON.
 */
package app.http.jsonfetch;

import app.api.client.HttpMethod;
import app.api.client.request.ApiClient;
import app.api.client.request.ApiRequest;
import com.google.gson.JsonElement;

public class JsonFetchRequest extends ApiRequest<JsonElement> 
{
    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public ApiClient getClient()
    {
        return new JsonFetchExecutor();
    }
}
