/*
 * Builds multipart POST requests: withRequest takes the form-data parts from the model and passes
 * the model to fromModel, prepare adds keep-alive and a multipart Content-Type header, and onBuilt
 * copies the parts onto the built request.
 */
package app.http.multipart;

import com.garrito.eapi.models.base.KWBaseRequestModel;

import app.api.client.ApiConfig;
import app.api.client.multipart.MultipartBody;
import app.api.client.request.ApiRequestBuilder;

import java.util.List;

public class MultipartRequestBuilder
    extends ApiRequestBuilder<MultipartRequest, MultipartRequestBuilder>
{
    public List<MultipartBody> parts;

    public MultipartRequestBuilder(ApiConfig config)
    {
        super(config);
    }

    @Override
    public void prepare()
    {
        super.prepare();
        header("Connection", "keep-alive");
        // The boundary named here must match the ***boundary*** lines MultipartExecutor writes
        // between parts.
        header("Content-Type", "multipart/form-data;boundary=***boundary***");
    }

    public MultipartRequestBuilder withRequest(KWBaseRequestModel req)
    {
        this.parts = req.getFormDataParamList();
        super.fromModel(req);
        return this;
    }

    @Override
    public MultipartRequest newRequest()
    {
        return new MultipartRequest();
    }

    @Override
    public void onBuilt(MultipartRequest request)
    {
        request.setParts(parts);
    }

    public MultipartRequestBuilder withReturnEntity(boolean b)
    {
        // Adds returnEntity as a query parameter, as "true" or "false".
        queryParam("returnEntity", String.valueOf(b));
        return this;
    }
}
