/*
 * Builder that forwards its ApiConfig to ApiRequestBuilder and creates an empty PatchRequest from
 * newRequest for it to fill.
 */
package app.http.patch;

import app.api.client.ApiConfig;
import app.api.client.request.ApiRequestBuilder;

public class PatchRequestBuilder
        extends ApiRequestBuilder<PatchRequest, PatchRequestBuilder>
{
    public PatchRequestBuilder(ApiConfig config)
    {
        super(config);
    }

    @Override
    public PatchRequest newRequest()
    {
        return new PatchRequest();
    }
}
