/*
 * POST request carrying a RequestBody and typed to a JsonElement result; the builder sets the body
 * through setBody, PostBodyExecutor reads it back through getBody, and each getClient call makes a
 * new executor.
 */
package app.http.postbody;

import app.api.client.HttpMethod;
import app.api.client.body.RequestBody;
import app.api.client.request.ApiClient;
import app.api.client.request.ApiRequest;
import com.google.gson.JsonElement;

public class PostBodyRequest extends ApiRequest<JsonElement> {

    public RequestBody body;

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public ApiClient getClient() {
        return new PostBodyExecutor();
    }

    public RequestBody getBody() {
        return body;
    }

    public void setBody(RequestBody body) {
        this.body = body;
    }
}
