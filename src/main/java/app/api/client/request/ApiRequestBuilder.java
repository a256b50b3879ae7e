/*
 * Builder for ApiRequest subclasses that fills in defaults from an ApiConfig. RequestBuilder.build
 * first calls prepare, which defaults the endpoint type, server, version header and bearer token.
 * It then calls validate, then create, which makes a request with newRequest and copies the
 * builder state into it with applyTo.
 */
package app.api.client.request;

import app.api.core.ApiSettings;
import app.api.client.ApiConfig;
import app.api.client.EndpointType;
import api.core.request.params.ApiVersion;

import java.security.InvalidParameterException;
import java.security.ProviderException;
import java.util.HashMap;
import java.util.Map;

public abstract class ApiRequestBuilder<T extends ApiRequest, E extends ApiRequestBuilder<T, E>> extends RequestBuilder<T, E> {

    public ApiConfig client;

    public ApiRequestBuilder(ApiConfig client) {
        this.client = client;
    }

    public abstract T newRequest();

    public void applyTo(T request) {

        String path = apiEndpoint;
        if(pathParams != null) {
            path = replacePathParams(path, pathParams);
        }

        request.setEndpointType(endpointType);
        request.setProtocol("https://");
        request.setServer(server);
        request.setPath(path);
        request.setEndpointTemplate(apiEndpoint);

        request.setQueryParams(queryParams);
        request.setHeaders(headers);

    }

    @Override
    public T create() {
        T result = newRequest();
        applyTo(result);

        return result;
    }

    /**
     * Only missing values are filled in, so explicit settings win. The version header comes from
     * settings, and Authorization is "Bearer <token>" from the config. Without a config the server
     * must be set directly, or validate fails.
     */
    @Override
    public void prepare() {
        if(endpointType == null){
            endpointType = EndpointType.DEFAULT;
        }

        if(server == null && client != null){
            setServer(client.getServer());
        }

        if(headers == null) {
            headers = new HashMap<>();
        }

        if(headers.get("X-Garrito-Version") == null){
            header("X-Garrito-Version", ApiVersion.from(ApiSettings.getApiVersion()).getVersionName());
        }

        if(headers.get("Authorization") == null && client != null){
            header("Authorization", String.format("Bearer %s", client.getAccessToken()));
        }
    }

    /**
     * A missing endpoint and a missing server throw different runtime exception types.
     */
    @Override
    public void validate() {
        if(apiEndpoint == null){
            throw new InvalidParameterException("apiEndpoint");
        }

        if(server == null){
            throw new ProviderException("server required");
        }
    }

    /**
     * Replaces every "{key}" with its value, so "users/{id}/files" with id=42 gives
     * "users/42/files". Placeholders without a matching key stay as written.
     */
    public static String replacePathParams(String endpoint, Map<String, String> params){
        String path = endpoint;
        for (String key : params.keySet()) {
            path = path.replace("{" + key + "}", params.get(key));
        }

        return path;
    }

}
