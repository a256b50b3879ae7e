/*
 * HTTP verbs that a request reports through ApiRequest.getHttpMethod.
 */
package app.api.client;

public enum HttpMethod {

	GET,
	POST,
    PUT,
    DELETE,
    PATCH,

}
