package com.garrito.kiteworks.browse;

import com.garrito.kiteworks.start.AppDriver;
import static com.garrito.kiteworks.start.AppDriver.app;
import static com.garrito.kiteworks.start.AppDriver.await;
import static org.robolectric.Shadows.shadowOf;
import static com.garrito.kiteworks.start.AppDriver.tap;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import stubserver.StubServer;
import stubserver.Store;

/**
 * The user's moves in the browse screens (tabs, rows, menus found by their text) and the seed:
 * Ann (who signs in) with a folder Projects holding plan.txt, and report.txt in My Folder; Bob.
 */
final class Browse {

    final Store store = StubServer.store();
    final Store.User ann = store.addUser("Ann", "ann@example.com");
    final Store.User bob = store.addUser("Bob", "bob@example.com");
    final Store.Node projects = store.createFolder(ann, ann.myDirId, "Projects");
    final Store.Node report = store.createFile(ann, ann.myDirId, "report.txt", "quarterly".getBytes());
    final Store.Node plan = store.createFile(ann, projects.id, "plan.txt", "steps".getBytes());

    /** The device on Wi-Fi (Robolectric's default network is mobile, where the app's Wi-Fi-only setting holds transfers). */
    static void wifi() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
    }

    /** From the main screen: the files tab, the user's own source, My Folder, then Projects. */
    static void openProjects(Activity main) {
        tap(com.garrito.kiteworks.start.AppDriver.view(main, "files_navigation_bottom_tab"));
        tapText(main, "stub");
        tapText(main, "My Folder");
        tapText(main, "Projects");
    }

    /** Signs in, opens photo.png (added to Projects) on this device, then shows the home tab's recent files. */
    Activity openPhotoThenRecent(String server) {
        store.createFile(ann, projects.id, "photo.png", new byte[]{1, 2, 3});
        wifi();
        Activity main = com.garrito.kiteworks.start.SignIn.signIn(server);
        openProjects(main);
        tapText(main, "photo.png");
        AppDriver.nextStarted("com.garrito.kiteworks.presentation.cleanPresentation.preview.PreviewActivity");
        tap(AppDriver.view(main, "home_navigation_bottom_tab"));
        tapText(main, string("homeContent_tab_headerRecent"));
        return main;
    }

    /** The shown list of the screen (the folder's rows). */
    static androidx.recyclerview.widget.RecyclerView list(Activity screen) {
        return (androidx.recyclerview.widget.RecyclerView) await("a list", () -> find(screen,
                v -> v instanceof androidx.recyclerview.widget.RecyclerView && v.isShown() && v.getId() == com.garrito.kiteworks.start.AppDriver.id("folder_content_list")));
    }

    /** Taps the toolbar action (shown or in the overflow) with that id. */
    static void menuAction(Activity screen, String idName) {
        int id = com.garrito.kiteworks.start.AppDriver.id(idName);
        androidx.appcompat.widget.Toolbar bar = (androidx.appcompat.widget.Toolbar) await(idName, () -> find(screen,
                v -> v instanceof androidx.appcompat.widget.Toolbar && v.isShown() && ((androidx.appcompat.widget.Toolbar) v).getMenu().findItem(id) != null));
        bar.getMenu().performIdentifierAction(id, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Opens the menu sheet of the shown row named name and taps the entry with that string resource. */
    static void rowAction(Activity screen, String name, String entry) {
        int nameId = com.garrito.kiteworks.start.AppDriver.id("workspace_entry_name");
        int menuId = com.garrito.kiteworks.start.AppDriver.id("workspace_entry_actions_menu");
        String label = string(entry);
        long[] next = {0};
        // A row busy with a transfer opens no menu: tap its menu button again until the entry shows.
        tap(awaitShown(screen, name + " with " + label, () -> {
            View found = find(screen, v -> isText(v, label));
            if (found == null && System.currentTimeMillis() > next[0]) {
                View row = find(screen, v -> v.getId() == nameId && isText(v, name));
                while (row != null && row.findViewById(menuId) == null) row = (View) row.getParent();
                if (row != null) row.findViewById(menuId).performClick();
                next[0] = System.currentTimeMillis() + 1000;
            }
            return found;
        }));
    }

    /** Pulls the shown list down to refresh it (runs the refresh listener, as the gesture does). */
    static void refresh(Activity screen) {
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) await("the list",
                () -> find(screen, v -> v instanceof androidx.swiperefreshlayout.widget.SwipeRefreshLayout && v.isShown()));
        try {
            java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The link as the system hands it to the app (a VIEW intent of an https address), and the main screen it leads to. */
    static Activity openLink(String server, Store.ShortLink link) {
        android.content.Intent view = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://" + server + "/w/?ref=" + link.ref)).setPackage(app().getPackageName());
        android.content.pm.ActivityInfo target = app().getPackageManager().resolveActivity(view, 0).activityInfo;
        view.setClassName(target.packageName, target.name);
        com.garrito.kiteworks.start.AppDriver.start(view);
        return com.garrito.kiteworks.start.AppDriver.start(com.garrito.kiteworks.start.AppDriver.nextStarted(com.garrito.kiteworks.start.SignIn.MAIN)).get();
    }

    static String string(String name) {
        return app().getString(app().getResources().getIdentifier(name, "string", app().getPackageName()));
    }

    /** Taps the shown view (or its clickable parent) whose text is text, in the screen or a dialog. */
    static void tapText(Activity screen, String text) {
        tap(awaitText(screen, text));
    }

    static View awaitText(Activity screen, String text) {
        return awaitShown(screen, text, () -> find(screen, v -> isText(v, text)));
    }

    /** Waits for the view; if it never comes, prints what the screen shows and draws it (failed.png). */
    static View awaitShown(Activity screen, String what, java.util.function.Supplier<View> view) {
        try {
            return await(what, view);
        } catch (AssertionError e) {
            List<String> shown = new ArrayList<>();
            find(screen, v -> { if (v instanceof TextView && v.isShown()) shown.add(((TextView) v).getText().toString()); return false; });
            System.out.println("SHOWN: " + shown);
            com.garrito.kiteworks.start.AppDriver.snap(screen, "failed");
            throw e;
        }
    }

    static void awaitGone(Activity screen, String text) {
        await(text + " gone", () -> find(screen, v -> isText(v, text)) == null);
    }

    /** Long-presses the shown row (or other long-clickable parent) of the text. */
    static void longTap(Activity screen, String text) {
        View target = awaitText(screen, text);
        while (!target.isLongClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performLongClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static boolean isText(View v, String text) {
        return AppDriver.isText(v, text);
    }

    static View find(Activity screen, Predicate<View> match) {
        // A frame passes, so windows just shown (sheets, dialogs) get their layout.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17));
        return AppDriver.find(screen, match);
    }
}
