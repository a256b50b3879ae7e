/*
 * Builds the analytics objects. Small leaf objects (builder, server name, progress listener,
 * headers, Firebase instance, bundle callback) feed the AnalyticsTracker from provideReporter.
 * That tracker in turn feeds the launch tracker, the sink and the AnalyticsManager. Every method
 * but provideSessionContext and provideFirebaseAnalytics calls new, so it returns a fresh object
 * on each call. The class has no fields, so its methods share no state. The only order needed is
 * that each method's arguments exist before it runs, and provideSessionContext changes the builder
 * it is given.
 */
package app.di.database;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.FirebaseAnalyticsTracker;
import app.platform.NetworkMonitor;
import app.session.prefs.AccountRepository;
import app.api.remote.BundleCallback;
import app.analytics2.AnalyticsSink;
import app.analytics2.AnalyticsManager;
import app.analytics2.AnalyticsTracker;
import app.analytics2.FirebaseAnalyticsSink;
import app.analytics.event.AnalyticsEventFactory;
import app.analytics.headers.AnalyticsHeadersProvider;
import app.analytics.headers.ServerName;
import app.analytics.headers.ServerTypeNames;
import app.analytics.session.SessionContext;
import app.analytics.session.SessionContextBuilder;
import app.analytics.launch.LaunchEventTracker;
import app.analytics.launch.LaunchTracker;
import app.analytics.tracker.AnalyticsTrackerImpl;
import app.analytics.tracker.ProgressListener;
import app.session.dispatch.SessionController;

/**
 * Provides the analytics components.
 */
public class AnalyticsModule {

    /**
     * Returns an unconfigured builder; provideSessionContext applies the account and enabled
     * settings later.
     */
    public SessionContextBuilder provideSessionContextBuilder() {
        return new SessionContextBuilder();
    }

    /**
     * Mutates the builder it is given. The account is cleared and tracking enabled before build(),
     * so a reused builder would lose its account too.
     */
    public SessionContext provideSessionContext(SessionContextBuilder builder) {
        builder.clearAccount();
        builder.setEnabled(true);
        return builder.build();
    }

    public AnalyticsEventFactory provideAnalyticsEventFactory( BundleCallback callback,
                                                  ServerName serverName,
                                                  AnalyticsHeadersProvider headersProvider,
                                                  SessionContext settings,
                                                  SessionController controller) {
        return new AnalyticsEventFactory
                ( callback,
                  serverName,
                  headersProvider,
                  settings,
                  controller );
    }

    /**
     * Within this module only provideReporter yields an AnalyticsTracker, so the interceptor here
     * is that reporter when both come from this module.
     */
    public LaunchTracker provideLaunchTracker(
            SessionController controller,
            AnalyticsTracker interceptor,
            AccountRepository prefs) {
        return new LaunchEventTracker ( controller,
                interceptor,
                prefs);
    }

    /**
     * ServerTypeNames is what the rest of the graph receives as its ProgressListener.
     */
    public ProgressListener provideProgressListener() {
        return new ServerTypeNames();
    }

    /**
     * The headers object depends only on the network monitor.
     */
    public AnalyticsHeadersProvider provideAnalyticsHeaders(NetworkMonitor networkMonitor) {
        return new AnalyticsHeadersProvider(networkMonitor);
    }

    public AnalyticsManager provideAnalytics(
            Context context,
            AnalyticsSink logger,
            FirebaseAnalytics firebase,
            AnalyticsTracker reporter) {
        return new AnalyticsManager(context,
                logger,
                firebase,
                reporter);
    }

    public BundleCallback provideBundleCallback(FirebaseAnalytics firebaseAnalytics) {
        return new FirebaseAnalyticsTracker(firebaseAnalytics);
    }

    /**
     * provideAnalytics takes both an AnalyticsSink and an AnalyticsTracker. If both come from this
     * module, AnalyticsManager gets the tracker directly and also wrapped in this sink.
     */
    public AnalyticsSink provideAnalyticsSink(AnalyticsTracker interceptor) {
        return new FirebaseAnalyticsSink(interceptor);
    }

    /**
     * Consumed by provideLaunchTracker, provideAnalytics and provideAnalyticsSink, so it must be buildable
     * before them. It needs the SessionContext and ProgressListener bindings above.
     */
    public AnalyticsTracker provideReporter(
            BundleCallback callback,
            ServerName cache,
            AnalyticsHeadersProvider coordinator,
            SessionContext settings,
            ProgressListener stats,
            AccountRepository prefs,
            SessionController controller) {
        // Seven arguments are passed in declaration order. Five share their types with
        // provideAnalyticsEventFactory's parameters; ProgressListener and AccountRepository are
        // added on top.
        return new AnalyticsTrackerImpl( callback,
                cache,
                coordinator,
                settings,
                stats,
                prefs,
                controller );
    }

    /**
     * Takes no input; each call makes a separate ServerName.
     */
    public ServerName provideServerName() {
        return new ServerName();
    }

    /**
     * FirebaseAnalytics.getInstance returns one shared instance per process, so repeated calls do
     * not create separate trackers.
     */
    public FirebaseAnalytics provideFirebaseAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }
}
