package com.garrito.kiteworks.mail;

import static com.garrito.kiteworks.mail.Mails.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrito.kiteworks.start.AppDriver;
import com.garrito.kiteworks.start.SignIn;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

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
        for (int i = 1; i <= 25; i++) m.fromBob("Mail " + i);
        Activity main = SignIn.signIn(server);
        openMail(main, "Mail 25");
        RecyclerView list = (RecyclerView) find(main, v -> v.getId() == android.R.id.list && v.isShown());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        awaitScrolledTo(main, list, "Mail 1");
        assertTrue(StubServer.log().stream().anyMatch(call -> call.contains("bucket=inbox") && call.contains("date:lt=")));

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
