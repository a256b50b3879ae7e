/*
 * Wires up the app's analytics: it applies per-session settings to Firebase and the tracker, sets
 * app and device user properties, and reports failed API calls to a sink. initDefaults registers a
 * request listener with the API manager. After that, each failed request reaches the sink as an
 * event named from its path and HTTP method. applySettings is where a session's label becomes the
 * Firebase user id and its enabled flag turns collection on or off.
 */
package app.analytics2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.session.SessionContext;
import app.api.client.RequestListener;
import app.api.client.request.ApiRequest;
import api.endpoints.ApiManager;
import api.model.ApiException;
import app.api.response.ApiError;
import app.logging.AppLogger;

public class AnalyticsManager {

    public final Context appContext;


    public final AnalyticsSink sink;
    public final FirebaseAnalytics firebase;

    public final AnalyticsTracker tracker;

    /**
     * Ignores successful calls and forwards only failures, with their status code and elapsed
     * time, to the sink.
     */
    public static class ApiCallListener implements RequestListener {

        public AnalyticsSink sink;

        public ApiCallListener(AnalyticsSink sink) {
            this.sink = sink;
        }

        @Override
        public void onSuccess(ApiRequest request, int responseCode, long elapsedTime) {}

        @Override
        public void onFailure(ApiRequest request, ApiException failure, int responseCode, long elapsedTime) {
            try {
                String action = request.getPath();
                // For example, a GET to path /rest/files becomes the event name "/rest/files_get"
                // once the name and method are joined with an underscore below.
                String method = request.getHttpMethod().name().toLowerCase();
                String errorCode = null;

                // Only the first error's code is reported. With no detail, a null error list or an
                // empty one, errorCode stays null and the event is still logged.
                if (failure.getDetail() != null
                        && failure.getDetail().getErrors() != null
                        && failure.getDetail().getErrors().size() > 0) {

                    ApiError error = failure.getDetail().getErrors().get(0);
                    errorCode = error.getCode();
                }

                sink.logEvent(request.getServer(), action + "_" + method, errorCode, responseCode, elapsedTime);
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

    public AnalyticsManager(Context appContext, AnalyticsSink sink, FirebaseAnalytics firebase, AnalyticsTracker tracker) {

        this.appContext = appContext;
        this.sink = sink;
        this.firebase = firebase;
        this.tracker = tracker;
    }

    public void applySettings(SessionContext settings) {
        firebase.setUserId(settings.getLabel());

        // trackAppStop runs before setAnalyticsCollectionEnabled(false) below, while the previous
        // collection setting still applies.
        if (!settings.isEnabled()) {
            tracker.trackAppStop();
        }

        firebase.setAnalyticsCollectionEnabled(settings.isEnabled());
        // The tracker receives the settings last, after Firebase has been updated, so it can check
        // isAllowed against the new context.
        tracker.setSettings(settings);
    }

    public final String getAppVersion() {
        try {
            PackageManager pm = appContext.getPackageManager();
            PackageInfo info = pm.getPackageInfo(appContext.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.logException(e);
        }
        // Reached only when the package lookup fails, in which case initDefaults sets
        // client_version to null.
        return null;
    }

    public void initDefaults() {
        ApiManager.registerListener(new ApiCallListener(sink));

        firebase.setUserProperty("client", "mobile_app");
        firebase.setUserProperty("client_version", getAppVersion());
        firebase.setUserProperty("os", "android");
        firebase.setUserProperty("os_version", String.valueOf(Build.VERSION.SDK_INT));
        // platform gets the device maker and platform_version the model name, not an OS version.
        firebase.setUserProperty("platform", Build.MANUFACTURER);
        firebase.setUserProperty("platform_version", Build.MODEL);
    }
}
