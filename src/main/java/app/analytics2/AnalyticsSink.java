package app.analytics2;

public interface AnalyticsSink {
    /**
     * Called once per failed API call; errorCode may be null.
     */
    void logEvent(String server, String eventName, String errorCode, int statusCode, long elapsedTime);
}
