/*
 * Builds PutBodyRequests: withRequest wraps the model's body object in a JsonRequestBody and
 * passes the model to fromModel, and onBuilt attaches that body to the built request.
 */
package app.http.putbody;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import app.api.client.ApiConfig;
import app.api.client.body.JsonRequestBody;
import app.api.client.body.RequestBody;
import app.api.client.request.ApiRequestBuilder;

public class PutBodyRequestBuilder
        extends ApiRequestBuilder<PutBodyRequest, PutBodyRequestBuilder>
{
    public RequestBody body;

    public PutBodyRequestBuilder(ApiConfig config)
    {
        super(config);
    }

    public PutBodyRequestBuilder withRequest(KWBaseRequestModel req)
    {
        this.body = new JsonRequestBody(req.getBodyParamObject());
        super.fromModel(req);
        return this;
    }

    @Override
    public PutBodyRequest newRequest()
    {
        return new PutBodyRequest();
    }

    @Override
    public void onBuilt(PutBodyRequest request)
    {
        // body stays null unless withRequest ran before the build.
        request.setBody(body);
    }
}
