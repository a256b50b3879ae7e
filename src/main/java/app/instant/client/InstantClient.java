package app.instant.client;

/**
 * The connection to the server that syncs a document's annotations.
 */
public final class InstantClient {
}
