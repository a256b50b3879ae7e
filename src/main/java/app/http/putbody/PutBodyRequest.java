/*
 * PUT request with a Void result that carries a RequestBody; PutBodyRequestBuilder sets it via
 * setBody, PutBodyExecutor reads it via getBody, and each getClient call creates a new executor.
 */
package app.http.putbody;

import app.api.client.HttpMethod;
import app.api.client.body.RequestBody;
import app.api.client.request.ApiClient;
import app.api.client.request.ApiRequest;

public class PutBodyRequest extends ApiRequest<Void> 
{
    public RequestBody body;

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.PUT;
    }

    @Override
    public ApiClient getClient() {
        return new PutBodyExecutor();
    }

    public RequestBody getBody() {
        return body;
    }

    public void setBody(RequestBody body) {
        this.body = body;
    }
}
