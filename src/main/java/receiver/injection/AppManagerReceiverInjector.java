/*
 * Member injector that stores a SessionFlags into the app manager receiver's
 * deviceSettingsDataSource field.
 */
package receiver.injection;

import app.session.SessionFlags;

import com.garrito.kiteworks.presentation.android.receiver.AppManagerReceiver;

public final class AppManagerReceiverInjector {
    public static void injectManager(AppManagerReceiver target, SessionFlags manager) {
        target.deviceSettingsDataSource = manager;
    }
}
