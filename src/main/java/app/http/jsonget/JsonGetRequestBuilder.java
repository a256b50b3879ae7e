/*
 * Builder that forwards its ApiConfig to ApiRequestBuilder and hands out a fresh JsonGetRequest
 * from newRequest for it to fill.
 */
package app.http.jsonget;

import app.api.client.ApiConfig;
import app.api.client.request.ApiRequestBuilder;

public class JsonGetRequestBuilder
        extends ApiRequestBuilder<JsonGetRequest, JsonGetRequestBuilder>
{
    public JsonGetRequestBuilder(ApiConfig config)
    {
        super(config);
    }

    @Override
    public JsonGetRequest newRequest()
    {
        return new JsonGetRequest();
    }
}
