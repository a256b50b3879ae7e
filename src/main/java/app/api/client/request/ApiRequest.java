/*
 * Describes one API call (endpoint type, protocol, server, path, query parameters and headers) and
 * builds its URL from them. ApiRequestBuilder.applyTo fills these values. The ApiClient that a
 * subclass returns from getClient runs the request. execute discards the result, while executeWith
 * maps it through a Mapper.
 */
package app.api.client.request;

import app.api.client.EndpointType;
import app.api.client.HttpMethod;
import app.api.parse.Mapper;
import api.model.ApiException;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public abstract class ApiRequest<T> {

    public EndpointType endpointType;

    public String protocol;
    public String server;
    public String path;

    public Map<String, String> queryParams;

    public Map<String, String> headers;

    public abstract HttpMethod getHttpMethod();

    /**
     * Builds "?k1=v1&k2=v2" in the map's iteration order, encoding values but not keys, so {q: "a
     * b"} gives "?q=a+b". A null or empty map gives "".
     */
    public final String getQueryString() {
        String query = "";
        if(queryParams != null) {
            Iterator<String> iterator = queryParams.keySet().iterator();
            if (iterator.hasNext()){
                query += "?";
            }

            while (iterator.hasNext()) {
                String key = iterator.next();
                query += key + "=" + URLEncoder.encode(queryParams.get(key));
                if (iterator.hasNext()) {
                    query += "&";
                }
            }
        }
        return query;
    }

    public String getUrl() {
        return String.format(endpointType.getRequestBaseMask(), protocol, server, path + getQueryString());
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getPath() {
        return path;
    }

    /**
     * Hook that receives the endpoint before its placeholders are expanded; it does nothing here.
     */
    public void setEndpointTemplate(String endpointTemplate) {
        // override me
    }

    public abstract ApiClient<T, ApiRequest<T>> getClient();

    /**
     * The client runs the request and may throw before the mapper is called.
     */
    public <E> E executeWith(Mapper<T, E> map) throws ApiException {
        T result = getClient().execute(this);
        return map.map(result);
    }

    public final void execute() throws ApiException {
        getClient().execute(this);
    }

    public String getServer() {
        return server;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setQueryParams(Map<String, String> queryParams) {
        this.queryParams = queryParams;
    }

    public void setEndpointType(EndpointType endpointType) {
        this.endpointType = endpointType;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setServer(String server) {
        this.server = server;
    }

}
