/*
 * Turns app-launch lifecycle callbacks into named launch events on the analytics tracker, each
 * sent with one string argument. The start, access-granted and biometric events attach the current
 * session's server, read at the moment of the call. The login-screen, server-screen and connect
 * events instead pass the given username, the last stored server, or the caller's value.
 */
package app.analytics.launch;

import app.analytics2.AnalyticsTracker;
import app.session.dispatch.SessionController;
import app.session.prefs.AccountRepository;

public class LaunchEventTracker implements LaunchTracker {

    public SessionController accountSession;
    public AnalyticsTracker analytics;
    public AccountRepository sessionInfo;

    public LaunchEventTracker(SessionController accountSession, AnalyticsTracker analytics, AccountRepository sessionInfo) {

        this.accountSession = accountSession;
        this.analytics = analytics;
        this.sessionInfo = sessionInfo;
    }

    @Override
    public void onAccessGranted() {
        analytics.trackAppLaunch("app_launch_access_granted", currentServer());
    }

    @Override
    public void onStart() {
        analytics.trackAppLaunch("app_launch_start", currentServer());
    }

    @Override
    public void onLoginScreen(String username) {
        analytics.trackAppLaunch("app_launch_login_screen_show", username);
    }

    @Override
    public void onServerScreen() {
        // Taken from the stored account repository rather than the live session, so this event
        // does not depend on a current session existing.
        String username =  sessionInfo.getLastServer();
        analytics.trackAppLaunch("app_launch_server_screen_show", username);
    }

    @Override
    public void onBiometricScreen() {

        analytics.trackAppLaunch("app_launch_biometric_screen_show", currentServer());
    }

    @Override
    public void onServerConnect(String intent) {
        analytics.trackAppLaunch("app_launch_server_screen_connect", intent);
    }

    public final String currentServer() {
        // With no current session the event is still sent, with a null server, instead of failing.
        if (accountSession.getCurrentSession() == null) return null;
        return accountSession.getCurrentSession().getTokenData().getServer();

    }

}
