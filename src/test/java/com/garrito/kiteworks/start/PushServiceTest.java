package com.garrito.kiteworks.start;

import static com.garrito.kiteworks.start.AppDriver.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;

import com.garrito.kiteworks.presentation.android.service.PushService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import stubserver.Store;
import stubserver.StubServer;

/** PushService, as Firebase messaging runs it (push turned on): a new token is registered with the server, a push about a new mail is notified. */
public class PushServiceTest extends AppTest {

    @Test
    public void aNewTokenIsRegisteredAndAMailPushIsNotified() {
        Store store = StubServer.store();
        Store.User user = store.addUser("User", "user@example.com");
        Store.User ann = store.addUser("Ann", "ann@example.com");
        SignIn.signIn(server);
        // push notifications turned on in the promo the main screen opens
        view(start(nextStarted(PromosTest.PROMO + "push.PushPromoActivity")).get(), "buttonOk").performClick();
        PushService service = Robolectric.buildService(PushService.class).create().get();

        service.onNewToken("device-token-1");
        await("the token registered", () -> user.pushTokens.contains("device-token-1"));

        store.sendMail(ann, Collections.singletonList("user@example.com"), "Hello", "Body");
        Store.ShortLink push = store.pushesFor(user).get(0);
        // the message as Firebase delivers the server's push: sender id, title, body, type and the short link
        android.os.Bundle message = new android.os.Bundle();
        message.putString("from", "1234567890");
        message.putString("google.message_id", "0:1");
        message.putString("title", "New mail");
        message.putString("body", "Ann sent you a mail");
        message.putString("type", push.pushType);
        message.putString("ref", push.ref);
        String ref = push.ref;
        service.onMessageReceived(new RemoteMessage(message));
        NotificationManager notifications = app().getSystemService(NotificationManager.class);
        await("the notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        assertTrue(StubServer.log().stream().anyMatch(c -> c.contains("shortLinks/pushNotifData/" + ref)));
    }
}
