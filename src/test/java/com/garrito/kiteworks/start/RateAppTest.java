package com.garrito.kiteworks.start;

import static com.garrito.kiteworks.start.AppDriver.*;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;

import java.util.Collections;

import stubserver.Store;
import stubserver.StubServer;

/** The rate-app prompt: with the remote config allowing it, the tenth counted action (a folder added to the favorites) asks the user to rate the app. */
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1600dp") // a tall screen: the ten folders all show
public class RateAppTest extends AppTest {

    @Test
    public void theTenthActionAsksToRateTheApp() {
        Store store = StubServer.store();
        Store.User user = store.addUser("User", "user@example.com");
        for (int i = 0; i < 10; i++) store.createFolder(user, user.myDirId, "Folder " + (char) ('A' + i));
        Activity main = SignIn.signIn(server);
        // the remote config, as the periodic fetch would bring it, allows the prompt
        Task<Void> config = FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("androidRateAppIsEnabled", 1L));
        await("the remote config", config::isComplete);

        view(main, "files_navigation_bottom_tab").performClick();
        tapText(main, "stub");
        tapText(main, "My Folder");
        for (int i = 0; i < 10; i++) {
            folderMenu(main, "Folder " + (char) ('A' + i), "Add to favorites");
            int favorites = i + 1;
            await("the favorite", () -> store.favoritesOf(user).size() == favorites);
        }
        await("the rate-app prompt", () -> findText(main, app().getString(
                app().getResources().getIdentifier("dialog_rate_app_title", "string", app().getPackageName()))));
        snap(main, "rate-app-01-prompt");
    }

    static void folderMenu(Activity main, String name, String entry) {
        View row = await(name, () -> findText(main, name));
        while (row.findViewById(id("workspace_entry_actions_menu")) == null) row = (View) row.getParent();
        row.findViewById(id("workspace_entry_actions_menu")).performClick();
        tapText(main, entry);
    }
}
