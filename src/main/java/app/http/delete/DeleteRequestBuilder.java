/*
 * Builder that passes its ApiConfig to ApiRequestBuilder and supplies a fresh, empty DeleteRequest
 * through newRequest.
 */
package app.http.delete;

import app.api.client.ApiConfig;
import app.api.client.request.ApiRequestBuilder;

public class DeleteRequestBuilder
        extends ApiRequestBuilder<DeleteRequest, DeleteRequestBuilder>
{
    public DeleteRequestBuilder(ApiConfig config)
    {
        super(config);
    }

    @Override
    public DeleteRequest newRequest()
    {
        return new DeleteRequest();
    }
}
