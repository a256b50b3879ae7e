/*
 * Fluent base builder that stores path parameters, query parameters, headers, endpoint type,
 * server and endpoint for a request type T. Setters return E, the concrete builder type, so calls
 * chain without casts. build fixes the order prepare, validate, create, onBuilt, and subclasses
 * supply the first three.
 */
package app.api.client.request;

import app.api.client.EndpointType;
import com.garrito.eapi.models.base.KWBaseRequestModel;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class RequestBuilder<T extends ApiRequest, E extends RequestBuilder<T, E>> {

    public Map<String, String> pathParams;
    public Map<String, String> queryParams;

    public EndpointType endpointType;
    public String server;
    public String apiEndpoint;
    public Map<String, String> headers;

    public RequestBuilder() {
    }

    public abstract void prepare();
    public abstract void validate();
    public abstract T create();

    /**
     * Creates an insertion-ordered map on first use. A repeated key keeps its first position but
     * takes the latest value.
     */
    @SuppressWarnings("unchecked")
    public E header(String key, String value) {
        if(headers == null) {
            headers = new LinkedHashMap<>();
        }

        headers.put(key, value);
        return (E) this;
    }

    /**
     * Makes sure all three maps exist, then merges the model's query, path and header maps into
     * them. A model key overwrites any value already stored under the same key, and a null model
     * only creates the maps.
     */
    @SuppressWarnings("deprecation")
    public E fromModel(KWBaseRequestModel modelData) {
        if(this.queryParams == null) {
            this.queryParams = new LinkedHashMap<>();
        }
        if(this.pathParams == null) {
            this.pathParams = new LinkedHashMap<>();
        }
        if(this.headers == null) {
            this.headers = new LinkedHashMap<>();
        }

        if(modelData != null) {
            this.queryParams.putAll(modelData.getQueryParamMap());
            this.pathParams.putAll(modelData.getEndPointParamMap());
            this.headers.putAll(modelData.getHeaderParamMap());
        }

        return (E) this;
    }

    /**
     * Null values are skipped and other values are stored through toString, so page 2 becomes "2".
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    public E queryParam(String key, Object value) {
        if(queryParams == null) {
            queryParams = new LinkedHashMap<>();
        }

        if(value != null) {
            queryParams.put(key, value.toString());
        }
        return (E) this;
    }

    /**
     * Validation runs after prepare, so defaults filled in by prepare count toward required
     * fields.
     */
    public T build() {
        prepare();
        validate();

        T request = create();

        onBuilt(request);

        return request;
    }

    /**
     * Hook called with the finished request; it does nothing by default.
     */
    public void onBuilt(T request) {}

    @SuppressWarnings("unchecked")
    public E setApiEndpoint(String apiEndpoint) {
        this.apiEndpoint = apiEndpoint;
        return (E) this;
    }

    @SuppressWarnings("unchecked")
    public E setEndpointType(EndpointType endpointType) {
        this.endpointType = endpointType;
        return (E) this;
    }

    @SuppressWarnings("unchecked")
    public E setServer(String server) {
        this.server = server;
        return (E) this;
    }

}
