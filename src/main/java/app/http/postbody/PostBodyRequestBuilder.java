/*
 * Builds PostBodyRequests: withRequest wraps the model's body object in a JsonRequestBody and
 * passes the model to fromModel, and onBuilt then attaches that body to the built request.
 */
package app.http.postbody;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import app.api.client.ApiConfig;
import app.api.client.body.JsonRequestBody;
import app.api.client.body.RequestBody;
import app.api.client.request.ApiRequestBuilder;

public class PostBodyRequestBuilder
        extends ApiRequestBuilder<PostBodyRequest, PostBodyRequestBuilder>
{
    public RequestBody body;

    public PostBodyRequestBuilder(ApiConfig config)
    {
        super(config);
    }

    public PostBodyRequestBuilder withRequest(KWBaseRequestModel req)
    {
        this.body = new JsonRequestBody(req.getBodyParamObject());
        super.fromModel(req);
        return this;
    }

    @Override
    public PostBodyRequest newRequest()
    {
        return new PostBodyRequest();
    }

    @Override
    public void onBuilt(PostBodyRequest request)
    {
        // If withRequest was never called, body is still null and the request gets a null body.
        request.setBody(body);
    }

    public PostBodyRequestBuilder withReturnEntity(boolean b)
    {
        queryParam("returnEntity", String.valueOf(b));
        // Adds returnEntity as a query parameter, as "true" or "false".
        return this;
    }
}
