/*
 * End-to-end Robolectric tests of the mail details screen. Each test seeds a fresh Mails store,
 * where m.bob writes to m.ann, then signs in through SignIn.signIn and drives the UI with the
 * static helpers of Mails. Most tests reach a mail with openMail and then openRow, and act on it
 * through the recipient toggle, a pager swipe, or toolbar and "more" sheet entries. The outcome is
 * then polled from the stub Store's per-user state or bucket with await rather than asserted at
 * once, since the app reaches the server asynchronously. All seeding here happens before signIn,
 * so the first inbox load already carries the mails.
 */
package com.garrito.kiteworks.mail;

import static com.garrito.kiteworks.mail.Mails.*;
import static com.garrito.kiteworks.start.AppDriver.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

import stubserver.Store;

/** Reading a mail and the actions on it: read/unread, trash, restore, delete permanently. */
public class MailReadTest extends MailTest {

    /**
     * Opening the newer mail must mark it read for m.ann. The details pager then smooth-scrolls to
     * position 1, the older mail, and viewing that one must mark it read too.
     */
    @Test
    public void readMailThenSwipeToTheNext() {
        Mails m = new Mails();
        Store.Mail older = m.fromBob("Older news");
        Store.User carol = m.store.addUser("Carol", "carol@example.com");
        Store.Mail newer = m.store.sendMail(m.bob, java.util.List.of(m.ann.email, carol.email), "Newer news", "<p>body of Newer news</p>");
        // Rewrites the stored recipient lists in the order To, Cc, Bcc: both addresses stay in To,
        // a newly added user goes to Cc and no Bcc is set, so the page has a separate Cc line to
        // show.
        m.store.setRecipients(newer, java.util.List.of(m.ann.email, carol.email), java.util.List.of(m.store.addUser("Dave", "dave@example.com").email), null);
        Activity main = SignIn.signIn(server);
        openMail(main, "Newer news");
        openRow(main, "Newer news");
        // Polls the store, not the screen: read is the per-user flag on the mail's state for
        // m.ann, set once the app reports the opening.
        await("the mail marked read", () -> newer.state(m.ann.id).read);
        // the recipients' toggle says what it does: all of them shown, then fewer
        await("carol among the recipients", () -> {
            // tapped again if the mail is bound anew (its read state coming back), which folds the list
            android.view.View all = find(main, v -> v.isShown() && isText(v, "All recipients"));
            if (all != null) com.garrito.kiteworks.start.AppDriver.touch(all);
            return find(main, v -> v instanceof android.widget.TextView && v.isShown()
                    && ((android.widget.TextView) v).getText().toString().contains("carol@example.com"));
        });
        awaitText(main, "Fewer recipients");
        awaitText(main, "Cc: dave@example.com"); // the Cc line told from the To line
        // The RecyclerView named recyclerView is the details screen's pager between mails;
        // position 1 is the mail after the opened one.
        androidx.recyclerview.widget.RecyclerView pager = com.garrito.kiteworks.start.AppDriver.view(main, "recyclerView");
        pager.smoothScrollToPosition(1);
        // Two seconds of virtual time let the smooth scroll finish and the next page bind before
        // its read state is polled.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        await("the next mail read", () -> older.state(m.ann.id).read);
    }

    /** All recipients, where a later address is part of an earlier one: each address is its own link. */
    @Test
    public void allRecipientsWhenOneAddressHoldsAnother() {
        Mails m = new Mails();
        Store.User joann = m.store.addUser("Joann", "joann@example.com");
        m.store.sendMail(m.bob, java.util.List.of(joann.email, m.ann.email), "Team news", "<p>body of Team news</p>");
        Activity main = SignIn.signIn(server);
        openMail(main, "Team news");
        openRow(main, "Team news");
        // Returns the matched TextView itself so that its spans can be read once the wait ends.
        android.widget.TextView to = await("both addresses shown", () -> {
            android.view.View all = find(main, v -> v.isShown() && isText(v, "All recipients"));
            if (all != null) com.garrito.kiteworks.start.AppDriver.touch(all);
            return (android.widget.TextView) find(main, v -> v instanceof android.widget.TextView && v.isShown()
                    && ((android.widget.TextView) v).getText().toString().contains("joann@example.com, ann@example.com"));
        });
        android.text.Spanned text = (android.text.Spanned) to.getText();
        java.util.List<String> links = new java.util.ArrayList<>();
        for (com.garrito.kiteworks.presentation.customui.views.RecipientExpandableTextView.EmailCopySpan s
                : text.getSpans(0, text.length(), com.garrito.kiteworks.presentation.customui.views.RecipientExpandableTextView.EmailCopySpan.class)) {
            links.add(text.subSequence(text.getSpanStart(s), text.getSpanEnd(s)) + "=" + s.email);
        }
        assertEquals(java.util.List.of("joann@example.com=joann@example.com", "ann@example.com=ann@example.com"), links);
    }

    /**
     * Opens an inbox mail and backs out, then opens m.ann's own sent mail from the Sent box, so
     * the details page is built after an inbox mail was shown.
     */
    @Test
    public void aSentMailOpensAfterAnInboxMail() {
        Mails m = new Mails();
        m.fromBob("From Bob");
        Store.Mail toBob = m.store.sendMail(m.ann, java.util.List.of(m.bob.email), "To Bob", "<p>body of To Bob</p>");
        // Bcc is the third list: To stays m.bob, Cc is null and a new user is the only Bcc
        // recipient.
        m.store.setRecipients(toBob, java.util.List.of(m.bob.email), null, java.util.List.of(m.store.addUser("Carol", "carol@example.com").email));
        Activity main = SignIn.signIn(server);
        openMail(main, "From Bob");
        openRow(main, "From Bob");
        main.onBackPressed();
        // string resolves the resource by name at run time, so the tap matches the Sent box title
        // the app actually shows.
        tapText(main, string("toolbar_title_sent"));
        openRow(main, "To Bob");
        awaitText(main, "Bcc: carol@example.com"); // its sender sees the Bcc line as such
    }

    @Test
    public void markUnreadThenRead() {
        Mails m = new Mails();
        Store.Mail mail = m.fromBob("Status");
        // Seeded as already read, so the first state change offered in the "more" sheet is mark as
        // unread.
        mail.state(m.ann.id).read = true;
        Activity main = SignIn.signIn(server);
        openMail(main, "Status");
        openRow(main, "Status");
        more(main, "mailDetails_actionMarkAsUnread");
        await("marked unread", () -> !mail.state(m.ann.id).read);
        // more reopens the sheet until the entry is shown, so this waits for the unread state to
        // reach the page before marking the mail read again.
        more(main, "mailDetails_actionMarkAsRead");
        await("marked read", () -> mail.state(m.ann.id).read);
    }

    @Test
    public void trashFromDetails() {
        Mails m = new Mails();
        Store.Mail mail = m.fromBob("Old offer");
        Activity main = SignIn.signIn(server);
        openMail(main, "Old offer");
        openRow(main, "Old offer");
        // action_delete is a toolbar item clicked through the shadow activity; bucket names the
        // box the store keeps the mail in for that user.
        menu(main, "action_delete");
        await("the mail in trash", () -> "trash".equals(m.store.bucket(mail, m.ann)));
    }

    @Test
    public void restoreFromTrash() {
        Mails m = new Mails();
        Store.Mail mail = m.fromBob("Lost invoice");
        // Setting trashed on m.ann's state before sign-in puts the mail in her Trash, so only the
        // Trash box lists it.
        mail.state(m.ann.id).trashed = true;
        Activity main = SignIn.signIn(server);
        // openMail is not used because its wait needs a text that the inbox shows, and this mail
        // is only in Trash.
        main.findViewById(com.garrito.kiteworks.start.AppDriver.id("mail_navigation_bottom_tab")).performClick();
        tapText(main, string("toolbar_title_trash"));
        openRow(main, "Lost invoice");
        more(main, "mailDetails_actionRestore");
        await("back in the inbox", () -> "inbox".equals(m.store.bucket(mail, m.ann)));
    }

    @Test
    public void deletePermanentlyFromTrash() {
        Mails m = new Mails();
        Store.Mail mail = m.fromBob("Spam");
        mail.state(m.ann.id).trashed = true;
        Activity main = SignIn.signIn(server);
        main.findViewById(com.garrito.kiteworks.start.AppDriver.id("mail_navigation_bottom_tab")).performClick();
        tapText(main, string("toolbar_title_trash"));
        openRow(main, "Spam");
        more(main, "mailDetails_actionPermanentlyDelete");
        // Permanent delete only drops the mail for the deleting user: bucket gives null for m.ann,
        // while the sender still has it in sent.
        await("gone for Ann", () -> m.store.bucket(mail, m.ann) == null);
        assertEquals("sent", m.store.bucket(mail, m.bob));
    }
}
