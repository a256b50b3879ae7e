package com.garrito.kiteworks.mail;

import static com.garrito.kiteworks.mail.Mails.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrito.kiteworks.start.AppDriver;
import com.garrito.kiteworks.start.SignIn;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

import stubserver.Store;
import stubserver.StubServer;

/** The mail tab: its boxes, the inbox list (pages, refresh, load more) and the unread badge. */
public class MailListTest extends MailTest {

    @Test
    public void mailTabShowsTheBoxes() {
        Mails m = new Mails();
        m.fromBob("Quarterly numbers");
        Activity main = SignIn.signIn(server);
        openMail(main, "Quarterly numbers");
        for (String box : new String[] {"Inbox", "Sent", "Drafts", "Trash"}) awaitText(main, box);
    }

    @Test
    public void inboxLoadsMoreAndRefreshes() {
        Mails m = new Mails();
        Store.Mail[] mail = new Store.Mail[26];
        for (int i = 1; i <= 25; i++) mail[i] = m.fromBob("Mail " + i);
        // the first page (20, newest first) ends at Mail 6; Mail 5 shares its second, a little earlier in it
        long second = mail[6].date / 1000 * 1000;
        mail[5].date = second;
        mail[6].date = second + 999;
        Activity main = SignIn.signIn(server);
        openMail(main, "Mail 25");
        RecyclerView list = (RecyclerView) find(main, v -> v.getId() == android.R.id.list && v.isShown());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        awaitScrolledTo(main, list, "Mail 1");
        assertNotNull("Mail 5, of the first page's last second, listed", scrolledUpTo(list, "Mail 5"));
        assertTrue(StubServer.log().stream().anyMatch(call -> call.contains("bucket=inbox") && call.contains("date:lte=")));

        m.fromBob("Fresh news");
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) find(main, v -> v instanceof SwipeRefreshLayout && v.isShown());
        pull(swipe);
        list.scrollToPosition(0);
        awaitText(main, "Fresh news");
    }

    @Test
    public void badgeCountsUnreadMails() {
        Mails m = new Mails();
        m.fromBob("First");
        m.fromBob("Second");
        Activity main = SignIn.signIn(server);
        BottomNavigationView nav = (BottomNavigationView) find(main, v -> v instanceof BottomNavigationView);
        int tab = AppDriver.id("mail_navigation_bottom_tab");
        await(main, "badge 2", () -> nav.getBadge(tab) != null && nav.getBadge(tab).getNumber() == 2);
        openMail(main, "Second");
        android.widget.ImageView dot = (android.widget.ImageView) find(main, v -> v.getId() == AppDriver.id("iv_unread_indicator") && v.isShown());
        assertTrue("the unread dot drawn", dot.getDrawable() != null && dot.getWidth() > 0);
        openRow(main, "Second");
        await(main, "badge 1", () -> nav.getBadge(tab).getNumber() == 1);
        assertEquals(1, nav.getBadge(tab).getNumber());
    }

    /** Keeps the list at its end until the row shows (the next page comes in meanwhile). */
    private static void awaitScrolledTo(Activity main, RecyclerView list, String text) {
        await(main, text, () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return find(main, v -> isText(v, text));
        });
    }

    /** Scrolls the list up from its end a row at a time until a row shows the text; null if none does. */
    private static View scrolledUpTo(RecyclerView list, String text) {
        for (int p = list.getAdapter().getItemCount() - 1; p >= 0; p--) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            View row = find(list, v -> isText(v, text));
            if (row != null) return row;
        }
        return null;
    }

    /** The user's pull on the list: the layout's refresh listener, as its drag gesture ends. */
    private static void pull(SwipeRefreshLayout swipe) {
        try {
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
