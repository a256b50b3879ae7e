package com.garrito.kiteworks.browse;

import static com.garrito.kiteworks.browse.Browse.*;
import static com.garrito.kiteworks.start.AppDriver.app;
import static com.garrito.kiteworks.start.AppDriver.nextStarted;
import static com.garrito.kiteworks.start.AppDriver.start;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

import stubserver.Store;

/** A link to a folder, opened from outside the app (a browser, a mail), shows that folder. */
public class DeepLinkTest extends AppTest {

    @Test
    public void linkToFolderOpensIt() {
        Browse b = new Browse();
        Activity main = SignIn.signIn(server);
        Store.ShortLink link = b.store.addShortLink(1, "folder", Integer.parseInt(b.projects.id));
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + server + "/w/?ref=" + link.ref)).setPackage(app().getPackageName());
        android.content.pm.ActivityInfo target = app().getPackageManager().resolveActivity(view, 0).activityInfo;
        view.setClassName(target.packageName, target.name);
        start(view);
        Activity linked = start(nextStarted(SignIn.MAIN)).get();
        awaitText(linked, "plan.txt");
    }
}
