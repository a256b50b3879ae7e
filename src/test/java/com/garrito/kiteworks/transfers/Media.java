package com.garrito.kiteworks.transfers;

import static com.garrito.kiteworks.start.AppDriver.app;
import static com.garrito.kiteworks.start.AppDriver.await;
import static com.garrito.kiteworks.start.AppDriver.id;
import static com.garrito.kiteworks.start.AppDriver.nextStarted;
import static com.garrito.kiteworks.start.AppDriver.start;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import stubserver.StubServer;
import stubserver.Store;

/** A user (Ann) with files in My Folder, and the moves of the transfer and preview jobs: rows, menus, screens. */
final class Media {

    static final String CP = "com.garrito.kiteworks.presentation.cleanPresentation.";
    static final String PREVIEW = CP + "preview.PreviewActivity";

    final Store store = StubServer.store();
    final Store.User ann = store.addUser("Ann", "ann@example.com");

    Store.Node file(String name, byte[] content) {
        return store.createFile(ann, ann.myDirId, name, content);
    }

    static String string(String name) {
        return app().getString(app().getResources().getIdentifier(name, "string", app().getPackageName()));
    }

    /** From the main screen: the files tab, then My Folder, until the row named row shows. */
    static void openMyFolder(Activity main, String row) {
        main.findViewById(id("files_navigation_bottom_tab")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("DBG texts " + com.garrito.kiteworks.start.AppDriver.texts(main));
        com.garrito.kiteworks.start.AppDriver.snap(main, "p5-files");
        tapText(main, "My Folder");
        await("the folder's list", () -> find(main, v -> isText(v, row)));
    }

    static void tapText(Activity screen, String text) {
        tap(await(text, () -> find(screen, v -> isText(v, text))));
    }

    static void tap(View v) {
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Activity follow(String className) {
        return start(nextStarted(className)).get();
    }

    static boolean isText(View v, String text) {
        return v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString());
    }

    static View find(Activity screen, Predicate<View> match) {
        List<View> roots = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) roots.add(d.getWindow().getDecorView());
        roots.add(screen.getWindow().getDecorView());
        for (View root : roots) {
            View found = find(root, match);
            if (found != null) return found;
        }
        return null;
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
