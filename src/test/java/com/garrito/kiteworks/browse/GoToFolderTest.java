package com.garrito.kiteworks.browse;

import static com.garrito.kiteworks.browse.Browse.*;
import static com.garrito.kiteworks.start.AppDriver.nextStarted;
import static com.garrito.kiteworks.start.AppDriver.view;

import android.app.Activity;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

/** From a file listed in the home tab (recent files), "Go to folder" opens its folder in the files tab. */
public class GoToFolderTest extends AppTest {

    @Test
    public void goToTheFilesFolder() {
        Browse b = new Browse();
        b.store.createFile(b.ann, b.projects.id, "photo.png", new byte[]{1, 2, 3});
        wifi();
        Activity main = SignIn.signIn(server);
        openProjects(main);
        tapText(main, "photo.png");
        nextStarted("com.garrito.kiteworks.presentation.cleanPresentation.preview.PreviewActivity");
        tap(view(main, "home_navigation_bottom_tab"));
        tapText(main, string("homeContent_tab_headerRecent"));
        rowAction(main, "photo.png", "bottomSheetMenu_go_to_folder");
        awaitText(main, "plan.txt");
    }
}
