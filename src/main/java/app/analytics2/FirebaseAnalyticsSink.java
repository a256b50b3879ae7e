package app.analytics2;

public class FirebaseAnalyticsSink implements AnalyticsSink {

    public AnalyticsTracker delegate;

    public FirebaseAnalyticsSink(AnalyticsTracker delegate) {
        this.delegate = delegate;
    }

    @Override
    public void logEvent(String server, String eventName, String errorCode, int statusCode, long elapsedTime) {

        // Strips scheme and server from the request path and replaces numeric ids with "id"
        String label = eventName.replaceAll("https://", "")
                .replaceAll(server + "/", "")
                .replaceAll("\\/(\\d+)", "/id")
                .replaceAll("/", "_");

        delegate.trackNetworkCall(label, errorCode, elapsedTime, statusCode);
    }

}
