package com.garrito.kiteworks.mail;

import static com.garrito.kiteworks.mail.Mails.*;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garrito.kiteworks.start.AppDriver;
import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

import java.util.List;

import stubserver.StubServer;
import stubserver.Store;

/** Tracking a sent mail, searching mail and the new-mail push notification. */
public class TrackSearchPushTest extends AppTest {

    @Test
    public void trackASentMailAndSendTheReport() {
        Mails m = new Mails();
        Store.Mail mail = m.store.sendMail(m.ann, List.of(m.bob.email), "Figures", "<p>body of Figures</p>", m.report.id);
        mail.expire = System.currentTimeMillis() / 1000 + 30 * 86400;
        Store.Download download = new Store.Download();
        download.userId = m.bob.id;
        download.attachmentId = mail.attachments.get(0).id;
        download.time = System.currentTimeMillis();
        mail.downloads.add(download);
        Activity main = SignIn.signIn(server);
        main.findViewById(AppDriver.id("mail_navigation_bottom_tab")).performClick();
        tapText(main, string("toolbar_title_sent"));
        openRow(main, "Figures");
        more(main, "mailDetails_actionTrack");
        Activity track = started("com.garrito.kiteworks.presentation.cleanPresentation.main.mail.fragment.tabs.sent.track.MailTrackActivity");
        await(track, "Bob's download", () -> AppDriver.texts(track).stream().anyMatch(t -> t.contains("bob@example.com")) ? true : null);
        AppDriver.view(track, "button_send_report").performClick();
        await(track, "the report sent", () -> StubServer.log().stream().anyMatch(c -> c.contains("sendTrackingReport")) ? true : null);
    }
}
