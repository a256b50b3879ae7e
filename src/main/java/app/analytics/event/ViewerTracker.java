/*
 * Sends analytics events for a file viewer, each one gated by the "file_viewer" flag in
 * SessionContext. Each report method builds a header Bundle from the controller's current session,
 * adds its own timing field if it has one, and passes the Bundle to sendEvent. sendEvent appends
 * the fixed file fields and delivers the Bundle through BundleCallback. readyTime and renderedTime
 * are shared state: reportRendered measures from the last reportReady, and reportClosed measures
 * from the last reportRendered, so the durations hold only when calls come in that order.
 */
package app.analytics.event;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.analytics.headers.AnalyticsHeadersProvider;
import app.analytics.session.SessionContext;
import app.api.remote.BundleCallback;
import app.session.dispatch.SessionController;

public class ViewerTracker implements ViewerEvents {

    public final BundleCallback analytics;
    public final AnalyticsHeadersProvider bundleBuilder;
    public final SessionContext flags;

    public final String moduleSource;
    /**
     * Not final, so it can be replaced; each report reads the current session from whatever
     * controller is set at call time.
     */
    public SessionController file;
    public final String fileId;
    public final String fileStatus;
    public final String fileExtension;
    public final long fileSize;

    /**
     * Both start at 0, so a duration sent before the earlier call has run equals the raw current
     * time in milliseconds.
     */
    public long readyTime, renderedTime;

    public ViewerTracker(BundleCallback analytics,
                         AnalyticsHeadersProvider bundleBuilder,
                         SessionContext flags,
                         String moduleSource,
                         SessionController file,
                         String fileId,
                         String fileStatus,
                         String fileExtension,
                         long fileSize) {
        this.analytics = analytics;
        this.bundleBuilder = bundleBuilder;
        this.flags = flags;
        this.moduleSource = moduleSource;
        this.file = file;
        this.fileId = fileId;
        this.fileStatus = fileStatus;
        this.fileExtension = fileExtension;
        this.fileSize = fileSize;
    }

    @Override
    public void reportReady() {
        if (!flags.isAllowed("file_viewer")) {
            return;
        }
        Bundle bundle = bundleBuilder.buildHeaders(
            file.getCurrentSession()
        );
        readyTime = System.currentTimeMillis();
        sendEvent("viewer_file_ready", bundle);
    }

    @Override
    public void reportRendered() {
        if (!flags.isAllowed("file_viewer")) {
            return;
        }
        Bundle bundle = bundleBuilder.buildHeaders(
            file.getCurrentSession()
        );
        renderedTime = System.currentTimeMillis();
        // For example, ready at 1000 and rendered at 1450 gives time_from_ready 450.
        bundle.putLong("time_from_ready", renderedTime - readyTime);
        sendEvent("viewer_rendered", bundle);
    }

    @Override
    public void reportLaunched() {
        if (!flags.isAllowed("file_viewer")) {
            return;
        }
        Bundle bundle = bundleBuilder.buildHeaders(
            file.getCurrentSession()
        );
        sendEvent("viewer_launched", bundle);
    }

    @Override
    public void reportClosed() {
        if (!flags.isAllowed("file_viewer")) {
            return;
        }
        Bundle bundle = bundleBuilder.buildHeaders(
            file.getCurrentSession()
        );
        // For example, rendered at 1450 and closed at 9450 gives time_from_rendered 8000.
        bundle.putLong("time_from_rendered", System.currentTimeMillis() - renderedTime);
        sendEvent("viewer_closed", bundle);
    }

    public final void sendEvent(String event, @NonNull Bundle bundle) {
        // Repeated here because sendEvent is public and can be called directly, bypassing the
        // report methods' checks.
        if (!flags.isAllowed("file_viewer")) {
            return;
        }

        // These keys are put after the header fields, so they overwrite any same-named key the
        // header Bundle already holds.
        bundle.putString("module", "file_viewer");
        bundle.putString("module_source", moduleSource);
        bundle.putString("file_status", fileStatus);
        bundle.putLong("file_size", fileSize);
        bundle.putString("file_extension", fileExtension);
        bundle.putString("file_id", fileId);

        analytics.deliver(event, bundle);
    }

}
