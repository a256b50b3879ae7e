package com.garrito.kiteworks.mail;

import static com.garrito.kiteworks.start.AppDriver.await;
import static com.garrito.kiteworks.start.AppDriver.id;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.Predicate;

import stubserver.StubServer;
import stubserver.Store;

/** The user's moves in the mail screens. Seeds Ann (who signs in) and Bob, who writes to her. */
final class Mails {

    final Store store = StubServer.store();
    final Store.User ann = store.addUser("Ann", "ann@example.com");
    final Store.User bob = store.addUser("Bob", "bob@example.com");

    Store.Mail fromBob(String subject) {
        return store.sendMail(bob, List.of(ann.email), subject, "<p>body of " + subject + "</p>");
    }

    /** From the main screen: the mail tab, waiting for the inbox to show the text. */
    static void openMail(Activity main, String shown) {
        main.findViewById(id("mail_navigation_bottom_tab")).performClick();
        try { awaitText(main, shown); } catch (AssertionError e) { com.garrito.kiteworks.start.AppDriver.snap(main, "fail-open"); System.out.println("TEXTS " + com.garrito.kiteworks.start.AppDriver.texts(main) + "\nLOG " + StubServer.log()); throw e; }
    }

    static String string(String name) {
        android.content.Context c = com.garrito.kiteworks.start.AppDriver.app();
        return c.getString(c.getResources().getIdentifier(name, "string", c.getPackageName()));
    }

    /** Opens the mail of the box row with that subject; its details page shows the subject. */
    static void openRow(Activity main, String subject) {
        tapText(main, subject);
        await("the details of " + subject, () -> find(main, v -> v.getId() == id("subject") && isText(v, subject)));
    }

    /** The details' toolbar entry (action_delete, action_replay, ...), or an entry of its "more" sheet. */
    static void menu(Activity main, String item) {
        shadowOf(main).clickMenuItem(id(item));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void more(Activity main, String entry) {
        menu(main, "action_menu_more");
        tapText(main, string(entry));
    }

    static void awaitText(Activity screen, String text) {
        await(text, () -> find(screen, v -> isText(v, text)));
    }

    static void tapText(Activity screen, String text) {
        tap(await(text, () -> find(screen, v -> isText(v, text))));
    }

    static void tap(View v) {
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static boolean isText(View v, String text) {
        return v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString());
    }

    static View find(Activity screen, Predicate<View> match) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            View found = d.isShowing() ? find(d.getWindow().getDecorView(), match) : null;
            if (found != null) return found;
        }
        return find(screen.getWindow().getDecorView(), match);
    }

    private static View find(View v, Predicate<View> match) {
        if (match.test(v)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }
}
