/*
 * POST request whose parts list, set by MultipartRequestBuilder.onBuilt, is read by
 * MultipartExecutor when writing the body; each getClient call returns a new executor, and the
 * result is the parsed JSON reply.
 */
package app.http.multipart;

import app.api.client.HttpMethod;
import app.api.client.multipart.MultipartBody;
import app.api.client.request.ApiClient;
import app.api.client.request.ApiRequest;
import com.google.gson.JsonElement;

import java.util.List;

public class MultipartRequest extends ApiRequest<JsonElement>
{
    public List<MultipartBody> parts;

    @Override
    public HttpMethod getHttpMethod()
    {
        return HttpMethod.POST;
    }

    @Override
    public ApiClient getClient()
    {
        return new MultipartExecutor();
    }

    public List<MultipartBody> getParts()
    {
        return parts;
    }

    public void setParts(List<MultipartBody> parts)
    {
        this.parts = parts;
    }
}
