/*
 * Sends named analytics events, with an optional Bundle of parameters, to Firebase Analytics and
 * logs each one first. Before sending, String values in the bundle are shortened in place, so the
 * caller's own bundle is changed by the call.
 */
package app.analytics;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.api.remote.BundleCallback;
import app.logging.AppLogger;

public class FirebaseAnalyticsTracker implements BundleCallback {
    public final FirebaseAnalytics analytics;

    public FirebaseAnalyticsTracker(final FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void deliver(String name, @Nullable Bundle bundle) {
        AppLogger.info("Analytics event: " + name + ", bundle = " + bundle);
        // The limit passed here is 99, so a 150-character value reaches Firebase as its first 99
        // characters.
        analytics.logEvent(name, truncateStringValues(bundle, 99));
    }

    /**
     * Shortens every String value of the bundle to at most maxSize characters.
     *
     * @param bundle bundle parameters
     * @param maxSize maximum length of a String value
     * @return - modified bundle
     */
    public final Bundle truncateStringValues(final Bundle bundle, int maxSize) {
        // A null bundle is returned as null without being touched.
        if (bundle != null) {
            for (final String key : bundle.keySet()) {
                // Only String values of length maxSize or more are rewritten; a value of exactly
                // maxSize is replaced by an identical string, and non-String values are left
                // alone.
                if (bundle.get(key) instanceof String &&
                        bundle.getString(key) != null &&
                        bundle.getString(key).length() >= maxSize)
                {
                    String value = bundle.getString(key);
                    bundle.remove(key);
                    bundle.putString(key, value.substring(0, maxSize));
                }
            }
        }
        return bundle;
    }
}
