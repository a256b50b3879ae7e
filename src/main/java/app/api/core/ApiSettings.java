package app.api.core;

/**
 * Process-wide settings of the API client, set when a session starts and read by every request.
 */
public final class ApiSettings {

    private static String apiVersion;
    private static boolean certificateCheckEnabled = true;
    private static boolean loggingEnabled;
    private static String[] tlsProtocols;

    private ApiSettings() {
    }

    /** The server's API version name, sent as X-Garrito-Version. */
    public static String getApiVersion() {
        return apiVersion;
    }

    public static void setApiVersion(String version) {
        apiVersion = version;
    }

    public static boolean isCertificateCheckEnabled() {
        return certificateCheckEnabled;
    }

    public static void setSecureConnection(boolean secure) {
        certificateCheckEnabled = secure;
    }

    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    /** Null lets the client use its default protocol list. */
    public static String[] getTlsProtocols() {
        return tlsProtocols;
    }
}
