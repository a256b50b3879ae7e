package com.garrito.kiteworks.transfers;

import static com.garrito.kiteworks.transfers.Media.*;
import static com.garrito.kiteworks.start.AppDriver.app;
import static com.garrito.kiteworks.start.AppDriver.await;
import static com.garrito.kiteworks.start.AppDriver.id;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertArrayEquals;
import static com.garrito.kiteworks.start.AppDriver.tap;
import static com.garrito.kiteworks.start.AppDriver.tapText;

import android.app.Activity;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import app.camera.takemedia.viewmodel.CaptureState;
import app.camera.takemedia.viewmodel.MediaMode;
import com.garrito.kiteworks.presentation.cleanPresentation.camera.takemedia.TakeMediaActivity;
import stubserver.Store;

/** Take a photo from a folder's add button, review it (name, destination) and upload it. */
public class CameraTest extends AppTest {

    @Test
    public void takePhotoReviewAndUpload() throws Exception {
        Media m = new Media();
        m.file("readme.txt", new byte[]{1});
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity main = SignIn.signIn(server);
        openMyFolder(main, "readme.txt");
        tap(await("the add button", () -> find(main, v -> v instanceof FloatingActionButton && v.isShown())));
        tapText(main, string("fab_menu_take_photo"));
        TakeMediaActivity camera = (TakeMediaActivity) follow(CP + "camera.takemedia.TakeMediaActivity");
        // The camera is a device: the photo it saves is a file the test provides, in the cache the camera writes to,
        // handed to the review as the camera's file-saved event does (caption = the saved file).
        java.nio.file.Files.write(camera.fileStore.getCacheFile("IMG_0001.jpg").toPath(), "jpeg bytes".getBytes());
        camera.folderInfo.setCaption("IMG_0001.jpg");
        camera.openReview(new CaptureState(MediaMode.PHOTO, camera.folderInfo, camera.folderEntry));
        Activity review = follow(CP + "camera.review.ReviewPictureActivity");
        android.widget.EditText name = await("the name field", () -> com.garrito.kiteworks.start.AppDriver.view(review, "camera_review_media_file_name"));
        name.setText("whiteboard"); // the review keeps the photo's extension
        tap(review.findViewById(id("btn_camera_review_save")));
        Store.Node uploaded = await("the photo uploaded", () -> m.store.childNamed(m.ann.myDirId, "whiteboard.jpg"));
        assertArrayEquals("jpeg bytes".getBytes(), uploaded.content);
    }
}
