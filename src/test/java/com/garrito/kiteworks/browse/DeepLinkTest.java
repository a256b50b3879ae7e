package com.garrito.kiteworks.browse;

import static com.garrito.kiteworks.browse.Browse.*;
import static com.garrito.kiteworks.start.AppDriver.nextStarted;

import android.app.Activity;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

import stubserver.Store;

/** Links opened from outside the app (a browser, a mail): a folder link shows the folder. */
public class DeepLinkTest extends AppTest {

    @Test
    public void linkToFolderOpensIt() {
        Browse b = new Browse();
        SignIn.signIn(server);
        Activity linked = openLink(server, b.store.addShortLink(1, "folder", Integer.parseInt(b.projects.id)));
        awaitText(linked, "plan.txt");
    }

    /** A link to a file opens the file, over its folder. */
    @Test
    public void linkToFileOpensItInItsFolder() {
        Browse b = new Browse();
        Store.Node photo = b.store.createFile(b.ann, b.projects.id, "photo.png", new byte[]{1, 2, 3});
        SignIn.signIn(server);
        Activity linked = openLink(server, b.store.addShortLink(1, "file", Integer.parseInt(photo.id)));
        nextStarted("com.garrito.kiteworks.presentation.cleanPresentation.preview.PreviewActivity");
        awaitText(linked, "plan.txt");
    }
}
