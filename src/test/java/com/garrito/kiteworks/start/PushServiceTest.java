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

/** PushService, as Firebase messaging runs it (push turned on): a new token is registered with the server, pushes about a new mail and an added file are notified with what they tell. */
public class PushServiceTest extends AppTest {

    @Test
    public void aNewTokenIsRegisteredAndPushesAreNotified() {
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
        service.onMessageReceived(push(store.pushesFor(user).get(0), "New mail"));
        await("the mail notification", () -> notified("New message from ann@example.com"));
        // the push the server sends a folder's members when a file is added to it
        Store.ShortLink added = store.addShortLink(1, "file", 1);
        added.userId = user.id;
        added.pushType = "file";
        added.eventType = "add_file";
        added.pushData.put("username", "Ann");
        added.pushData.put("file_name", "report.txt");
        added.pushData.put("folder_name", "Shared");
        service.onMessageReceived(push(added, "File added"));
        await("the file notification", () -> notified("Ann added report.txt to Shared"));
        assertTrue(StubServer.log().stream().anyMatch(c -> c.contains("shortLinks/pushNotifData/" + added.ref)));
    }

    /** The message as Firebase delivers the server's push: sender id, title, type and the short link. */
    static RemoteMessage push(Store.ShortLink link, String title) {
        android.os.Bundle message = new android.os.Bundle();
        message.putString("from", "1234567890");
        message.putString("google.message_id", "0:" + link.ref);
        message.putString("title", title);
        message.putString("body", title);
        message.putString("type", link.pushType);
        message.putString("ref", link.ref);
        return new RemoteMessage(message);
    }

    /** A shown notification reads the text. */
    static boolean notified(String text) {
        NotificationManager notifications = app().getSystemService(NotificationManager.class);
        return shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(n -> text.equals(String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT))));
    }
}
