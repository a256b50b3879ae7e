package com.garrito.kiteworks.browse;

import static com.garrito.kiteworks.browse.Browse.*;

import android.app.Activity;

import com.garrito.kiteworks.start.AppTest;

import org.junit.Test;

/** From a file listed in the home tab (recent files), "Go to folder" opens its folder in the files tab. */
public class GoToFolderTest extends AppTest {

    @Test
    public void goToTheFilesFolder() {
        Activity main = new Browse().openPhotoThenRecent(server);
        rowAction(main, "photo.png", "bottomSheetMenu_go_to_folder");
        awaitText(main, "plan.txt");
    }
}
