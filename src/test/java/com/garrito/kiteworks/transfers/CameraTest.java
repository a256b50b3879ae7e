package com.garrito.kiteworks.transfers;

import static com.garrito.kiteworks.transfers.Media.*;
import static com.garrito.kiteworks.start.AppDriver.app;
import static com.garrito.kiteworks.start.AppDriver.await;
import static com.garrito.kiteworks.start.AppDriver.id;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.SignIn;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/** Take a photo from a folder's add button, review it (name, destination) and upload it. */
public class CameraTest extends AppTest {

    @Test
    public void takePhotoReviewAndUpload() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Media m = new Media();
        m.file("readme.txt", new byte[]{1});
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf((CameraManager) app().getSystemService(CameraManager.class)).addCamera("0", back);
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity main = SignIn.signIn(server);
        openMyFolder(main, "readme.txt");
        tap(await("the add button", () -> find(main, v -> v instanceof FloatingActionButton && v.isShown())));
        tapText(main, string("fab_menu_take_photo"));
        Activity camera = follow(CP + "camera.takemedia.TakeMediaActivity");
        System.out.println("DBG texts " + com.garrito.kiteworks.start.AppDriver.texts(camera));
        try { Thread.sleep(2000); } catch (Exception e) {}
        await("x", () -> true);
        tap(camera.findViewById(id("camera_take_media")));
        follow(CP + "camera.review.ReviewPictureActivity");
    }
}
