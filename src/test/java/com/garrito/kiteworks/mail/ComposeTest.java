package com.garrito.kiteworks.mail;

import static com.garrito.kiteworks.mail.Mails.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.garrito.kiteworks.start.AppDriver;
import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

import stubserver.Store;

/** Compose and send, drafts, replies and the compose options. */
public class ComposeTest extends AppTest {

    @Test
    public void composeAndSendWithAnAttachment() {
        Mails m = new Mails();
        Activity main = SignIn.signIn(server);
        Activity compose = compose(main);
        type(compose, "chip_group_to", "bob@example.com");
        type(compose, "subject", "Figures");
        type(compose, "message", "See the report");
        attachFromMyFolder(compose, "report.txt");
        shadowOf(compose).clickMenuItem(AppDriver.id("action_send"));
        Store.Mail sent = await(compose, "the mail sent", () -> m.store.mails.values().stream()
                .filter(x -> !x.draft && "Figures".equals(x.subject)).findFirst().orElse(null));
        assertEquals("bob", m.store.user(sent.recipients.get(0).userId).name.toLowerCase());
        assertEquals("report.txt", sent.attachments.get(0).name);
    }
}
