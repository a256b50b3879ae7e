package app.api.client.param;

/**
 * Where a request model's parameter goes: into the path template, the query string, the JSON
 * body or the headers.
 */
public enum ParamLocation {
    ENDPOINT,
    QUERY,
    BODY,
    HEADER
}
