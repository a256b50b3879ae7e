/*
 * Builder that forwards its ApiConfig to ApiRequestBuilder and produces an empty JsonFetchRequest
 * from newRequest for it to fill.
 */
package app.http.jsonfetch;

import app.api.client.ApiConfig;
import app.api.client.request.ApiRequestBuilder;

public class JsonFetchRequestBuilder
        extends ApiRequestBuilder<JsonFetchRequest, JsonFetchRequestBuilder>
{
    public JsonFetchRequestBuilder(ApiConfig config)
    {
        super(config);
    }

    @Override
    public JsonFetchRequest newRequest()
    {
        return new JsonFetchRequest();
    }
}
