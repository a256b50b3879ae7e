package com.garrito.kiteworks.main;

import static com.garrito.kiteworks.start.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

import java.util.Collections;

import stubserver.Store;
import stubserver.StubServer;

/** The main screen: its tabs, the navigation modes the start screen passes, badges and promos. */
public class MainScreenTest extends AppTest {

    static Fragment shown(Activity main, String tag) {
        return await(tag + " to show", () -> {
            Fragment f = fragment(main, tag);
            return f != null && f.isVisible() ? f : null;
        });
    }

    @Test
    public void afterSignInTheMainScreenOpensItsDefaultTabAndSwitchesTabs() {
        Activity main = SignIn.signIn(server);
        BottomNavigationView tabs = view(main, "main_screen_navigation_layout");
        // home is the default tab; with no recent files on the device it hands over to files
        shown(main, "FilesHostFragment");
        assertEquals(id("files_navigation_bottom_tab"), tabs.getSelectedItemId());
        view(main, "home_navigation_bottom_tab").performClick();
        Fragment home = shown(main, "HomeHostFragment");
        snap(main, "main-01-home");
        view(main, "mail_navigation_bottom_tab").performClick();
        shown(main, "MailsHostFragment");
        snap(main, "main-02-mail");
        view(main, "home_navigation_bottom_tab").performClick();
        assertSame(home, shown(main, "HomeHostFragment"));
        assertEquals(id("home_navigation_bottom_tab"), tabs.getSelectedItemId());
    }

    /** The app opened from outside through one of its entry screens, after the sign-in. */
    static Activity openFromOutside(String entry, Intent intent) {
        start(intent.setClassName(app(), "com.garrito.kiteworks.presentation.cleanPresentation.startup." + entry));
        return start(nextStarted(SignIn.MAIN)).get();
    }

    @Test
    public void aDeepLinkOpensItsFolderInTheFilesTab() {
        Store store = StubServer.store();
        Store.User user = store.addUser("User", "user@example.com");
        Store.Node folder = store.createFolder(user, user.myDirId, "Reports");
        store.createFile(user, folder.id, "q3.txt", "numbers".getBytes());
        Store.ShortLink link = store.addShortLink(1, "object", Integer.parseInt(folder.id));
        SignIn.signIn(server);

        Activity main = openFromOutside("StartUpExternalDeepLinkToMainActivity", new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://" + server + "/l?host=" + server + "&ref=" + link.ref)));
        shown(main, "FilesHostFragment");
        await("the linked folder", () -> texts(main).contains("q3.txt"));
        assertEquals(id("files_navigation_bottom_tab"), ((BottomNavigationView) view(main, "main_screen_navigation_layout")).getSelectedItemId());
        snap(main, "main-03-deep-link");
    }

    @Test
    public void filesSharedInOpenANewMailWithThem() {
        SignIn.signIn(server);
        Uri shared = Uri.parse("content://com.example.docs/report.pdf");
        Intent send = new Intent(Intent.ACTION_SEND).setType("application/pdf");
        send.setClipData(ClipData.newRawUri("report", shared));

        start(send.setClassName(app(), "com.garrito.kiteworks.presentation.cleanPresentation.startup.StartUpExternalToComposeMailActivity"));
        Activity main = start(nextStarted(SignIn.MAIN)).get();
        Intent compose = nextStarted("com.garrito.kiteworks.presentation.cleanPresentation.main.mail.compose.ComposeMailActivity");
        assertEquals(Collections.singletonList(shared), compose.getParcelableArrayListExtra("key_external_uris"));
        assertTrue(main.isFinishing());
    }
}
