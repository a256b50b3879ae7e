/*
 * Member injector that assigns a PushHandler to the push service's pushController field.
 */
package service.injection;

import app.push.handler.PushHandler;

import com.garrito.kiteworks.presentation.android.service.PushService;

public final class PushServiceInjector {
    public static void injectPushHandler(PushService target, PushHandler pushSettings) {
        target.pushController = pushSettings;
    }
}
