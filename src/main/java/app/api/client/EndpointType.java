/*
 * Format masks that ApiRequest.getUrl fills with protocol, server, then path plus query; DEFAULT
 * inserts a "/rest/" segment and WITHOUT_REST_ENDPOINT does not.
 */
package app.api.client;

public enum EndpointType {

    DEFAULT("%s%s/rest/%s"),
    WITHOUT_REST_ENDPOINT("%s%s/%s");

    private final String requestBaseMask;

    EndpointType(String requestBaseMask) {
        this.requestBaseMask = requestBaseMask;
    }

    public String getRequestBaseMask() {
        return requestBaseMask;
    }

}
