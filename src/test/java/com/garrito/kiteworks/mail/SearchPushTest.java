/*
 * Robolectric tests of three mail paths: the search box, with its server query and highlight; an
 * FCM push message, through the posted notification, to the mail's details; and the tracking
 * screen of a sent mail with its report. Each test seeds a fresh Mails store, signs in through
 * SignIn and drives the UI with the Mails helpers. Server effects are checked against
 * StubServer.log or the store. queryListener reads the SearchView's private listener by
 * reflection, so the search test types only once the box has its listener.
 */
package com.garrito.kiteworks.mail;

import static com.garrito.kiteworks.mail.Mails.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.garrito.kiteworks.start.AppDriver;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

import java.util.List;

import stubserver.StubServer;
import stubserver.Store;

/** Searching mail, tracking a sent mail and the new-mail push notification. */
public class SearchPushTest extends MailTest {

    @Test
    public void searchMail() {
        Mails m = new Mails();
        m.fromBob("Invoice March");
        m.fromBob("Lunch");
        m.fromBob("İstanbul invoice");
        Activity main = SignIn.signIn(server);
        openMail(main, "Lunch");
        menu(main, "action_search");
        // AppDriver.view looks the view up by resource name; await retries until the search action
        // has inflated it.
        androidx.appcompat.widget.SearchView search = await(main, "the search box", () -> AppDriver.view(main, "search_input"));
        await(main, "the search box ready for typing", () -> queryListener(search)); // set once the screen is restored
        // a busy device: the computation threads are taken for 2 s, so the search box's query comes before they are free
        for (int i = 0; i < 4 * Runtime.getRuntime().availableProcessors(); i++) {
            // RxJava's computation pool is by default as large as the processor count, so four
            // tasks per processor keep every one of its threads busy for the two seconds.
            io.reactivex.schedulers.Schedulers.computation().scheduleDirect(() -> android.os.SystemClock.sleep(2000));
        }
        // Passing true submits the query as well as setting its text.
        search.setQuery("invoice", true);
        awaitText(main, "Invoice March");
        // behind a dotted capital I (Turkish names) the highlight still covers the match, and only it
        Spanned subject = await(main, "the highlighted result", () -> {
            // Only a subject whose text is already a Spanned counts, so this waits for the
            // highlight to be applied, not just for the row.
            View row = find(main, v -> v.getId() == AppDriver.id("tv_mail_subject") && isText(v, "İstanbul invoice")
                    && ((TextView) v).getText() instanceof Spanned);
            return row == null ? null : (Spanned) ((TextView) row).getText();
        });
        BackgroundColorSpan[] marks = subject.getSpans(0, subject.length(), BackgroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals("invoice", subject.subSequence(subject.getSpanStart(marks[0]), subject.getSpanEnd(marks[0])).toString());
        // Some logged call must carry both searchType=m and the query text.
        assertTrue(StubServer.log().stream().anyMatch(c -> c.contains("searchType=m") && c.contains("invoice")));
    }

    @Test
    public void newMailPushOpensTheMail() throws Exception {
        Mails m = new Mails();
        SignIn.signIn(server);
        // notifications turned on when the app first asks
        AppDriver.view(started("com.garrito.kiteworks.presentation.cleanPresentation.promo.push.PushPromoActivity"), "buttonOk").performClick();
        m.fromBob("Pushed news");
        // pushesFor lists the short links the store made for m.ann's new mails; the first one's
        // type and ref go into the push data.
        Store.ShortLink link = m.store.pushesFor(m.ann).get(0);
        android.os.Bundle fcm = new android.os.Bundle(); // as FCM delivers the server's push
        fcm.putString("from", "1234567890");
        fcm.putString("type", link.pushType);
        fcm.putString("ref", link.ref);
        fcm.putString("title", "New mail");
        fcm.putString("body", "Bob sent you a mail");
        // setupService creates the service through its lifecycle; onMessageReceived is then called
        // directly with a RemoteMessage built from the bundle.
        org.robolectric.Robolectric.setupService(com.garrito.kiteworks.presentation.android.service.PushService.class)
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage(fcm));
        android.app.NotificationManager nm = AppDriver.app().getSystemService(android.app.NotificationManager.class);
        // The condition yields null while no notification has been posted, so the wait goes on
        // until one is.
        android.app.Notification shown = AppDriver.await("the notification", () ->
                shadowOf(nm).getAllNotifications().isEmpty() ? null : shadowOf(nm).getAllNotifications().get(0));
        // what the user reads: the sender, then the subject
        assertEquals(String.format(string("android_notification_new_message"), "bob@example.com"),
                String.valueOf(shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)));
        // EXTRA_TEXT_LINES holds the inbox-style lines; the first one is the mail's subject.
        assertEquals("Pushed news", String.valueOf(shown.extras.getCharSequenceArray(android.app.Notification.EXTRA_TEXT_LINES)[0]));
        // Sending the content intent starts the deep-link start-up activity, picked up by started,
        // which leads on to the main screen.
        shown.contentIntent.send();
        started("com.garrito.kiteworks.presentation.cleanPresentation.startup.StartUpExternalDeepLinkToMainActivity");
        Activity main = AppDriver.follow(SignIn.MAIN);
        await(main, "the pushed mail's details", () -> find(main, v -> v.getId() == AppDriver.id("subject") && isText(v, "Pushed news")));
    }

    /**
     * The field is set by setOnQueryTextListener and is null before that, so as an await condition
     * it waits until the screen has given the box its listener.
     */
    private static Object queryListener(androidx.appcompat.widget.SearchView search) {
        try {
            java.lang.reflect.Field f = androidx.appcompat.widget.SearchView.class.getDeclaredField("mOnQueryChangeListener");
            f.setAccessible(true);
            return f.get(search);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test at once, with the reflective error as the cause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void trackASentMailAndSendTheReport() throws Exception {
        Mails m = new Mails();
        Store.Mail mail = m.store.sendMail(m.ann, List.of(m.bob.email), "Figures", "<p>body of Figures</p>", m.report.id);
        // Thirty days ahead in epoch seconds: 30 * 86400 = 2,592,000 s added to the current
        // second.
        mail.expire = System.currentTimeMillis() / 1000 + 30 * 86400;
        // Bob downloads the attachment from the server
        java.net.HttpURLConnection get = (java.net.HttpURLConnection) new java.net.URL("https://" + StubServer.address()
                + "/rest/mail/" + mail.id + "/attachments/" + mail.attachments.get(0).id + "/content").openConnection();
        // The bearer token is issued for m.bob, so the stub server counts this download as the
        // recipient's, the event the tracking screen later lists.
        get.setRequestProperty("Authorization", "Bearer " + m.store.issueToken(m.bob.id, null, null).access);
        // The body must equal the bytes of the report file that Mails creates.
        assertEquals("quarterly", new String(get.getInputStream().readAllBytes()));
        Activity main = SignIn.signIn(server);
        main.findViewById(AppDriver.id("mail_navigation_bottom_tab")).performClick();
        tapText(main, string("toolbar_title_sent"));
        openRow(main, "Figures");
        // Track is an entry of the sent mail's "more" sheet; tapping it starts the tracking
        // activity picked up on the next line.
        more(main, "mailDetails_actionTrack");
        Activity track = started("com.garrito.kiteworks.presentation.cleanPresentation.main.mail.fragment.tabs.sent.track.MailTrackActivity");
        // Both must show together: the recipient's address and a line starting with "Downloaded
        // file".
        await(track, "Bob's download", () -> AppDriver.texts(track).contains("bob@example.com")
                && AppDriver.texts(track).stream().anyMatch(t -> t.startsWith("Downloaded file")) ? true : null);
        tapText(track, string("email_track_send_report"));
        // A logged call naming sendTrackingReport shows that the report request reached the stub
        // server.
        await(track, "the report sent", () -> StubServer.log().stream().anyMatch(c -> c.contains("sendTrackingReport")) ? true : null);
    }
}
