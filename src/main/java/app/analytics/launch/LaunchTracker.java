/*
 * Callbacks for the app-launch steps, from start through login and server connection.
 */
package app.analytics.launch;

public interface LaunchTracker {
    void onAccessGranted();
    void onStart();
    void onLoginScreen(String username);
    void onServerScreen();
    void onBiometricScreen();
    void onServerConnect(String server);
}
