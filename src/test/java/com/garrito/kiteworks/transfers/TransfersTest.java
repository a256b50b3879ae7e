package com.garrito.kiteworks.transfers;

import static com.garrito.kiteworks.transfers.Media.*;
import static com.garrito.kiteworks.start.AppDriver.await;
import static com.garrito.kiteworks.start.AppDriver.id;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import org.junit.Test;

/** The transfers queue, opened from the home toolbar: an upload's row, its menu, removing it. */
public class TransfersTest extends AppTest {

    @Test
    public void finishedUploadIsListedThenRemoved() throws Exception {
        Media m = new Media();
        SignIn.signIn(server);
        uploadTo(shareIn("holiday.jpg", "sun".getBytes()), "My Folder");
        Activity main = follow(SignIn.MAIN);
        await("the upload", () -> m.store.childNamed(m.ann.myDirId, "holiday.jpg"));
        Activity transfers = openTransfers(main);
        View name = await("the upload's row", () -> find(transfers, v -> isText(v, "holiday.jpg")));
        View row = name;
        while (row.findViewById(id("action_more")) == null) row = (View) row.getParent();
        tap(row.findViewById(id("action_more")));
        tapText(transfers, string("bottomSheetMenu_remove_from_transfer"));
        await("the row gone", () -> find(transfers, v -> isText(v, "holiday.jpg")) == null);
    }
}
