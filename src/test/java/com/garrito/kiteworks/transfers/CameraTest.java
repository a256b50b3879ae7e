/*
 * Builds a fake back camera and a JPEG frame for HostCamera to hand back as the capture, then
 * signs in. It goes from My Folder's add button through take-photo, the camera screen and the
 * review screen, and checks the bytes that reach the stub store. The device setup must come before
 * signIn so the camera, the frame and the permissions exist when the camera screen opens. Media's
 * store is both the source of the folder listing and the place the upload lands.
 */
package com.garrito.kiteworks.transfers;

import static com.garrito.kiteworks.transfers.Media.*;
import static com.garrito.kiteworks.start.AppDriver.app;
import static com.garrito.kiteworks.start.AppDriver.await;
import static com.garrito.kiteworks.start.AppDriver.id;
import static com.garrito.kiteworks.start.AppDriver.view;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.garrito.kiteworks.start.AppDriver.tap;
import static com.garrito.kiteworks.start.AppDriver.tapText;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import android.view.TextureView;
import android.view.View;

import com.garrito.kiteworks.start.AppTest;
import com.garrito.kiteworks.start.HostCamera;
import com.garrito.kiteworks.start.SignIn;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.io.ByteArrayOutputStream;

import stubserver.Store;

/** Take a photo from a folder's add button, review it (name, destination) and upload it. */
public class CameraTest extends AppTest {

    @Test
    public void takePhotoReviewAndUpload() throws Exception {
        Media m = new Media();
        // The folder needs one row so that openMyFolder's wait for "readme.txt" can end.
        m.file("readme.txt", new byte[]{1});
        // The device: a back camera giving 640x480 JPEGs, half red and half blue (HostCamera plays its capture).
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics traits = Shadow.extract(back);
        traits.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // BACKWARD_COMPATIBLE marks the camera as usable for ordinary capture.
        traits.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[]{CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        traits.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        // The same 640x480 size is offered for the default output format and for BLOB, so both
        // preview and JPEG capture can pick it.
        traits.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(new Size(640, 480)).addOutputSize(0x21 /* BLOB, as JPEG is kept */, new Size(640, 480)).build());
        shadowOf(app().getSystemService(CameraManager.class)).addCamera("0", back);
        Bitmap scene = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        scene.eraseColor(Color.RED);
        // The rectangle covers x 320 to 640, so the left half stays red and the right half turns
        // blue.
        new android.graphics.Canvas(scene).drawRect(320, 0, 640, 480, paint(Color.BLUE));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // At quality 90, JPEG shifts colours slightly, which is why near() is used when the pixels
        // are checked.
        scene.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        HostCamera.photo = jpeg.toByteArray();
        // Granting camera and audio up front keeps any runtime permission request from
        // interrupting the flow.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);

        Activity main = SignIn.signIn(server);
        openMyFolder(main, "readme.txt");
        // The lookup is retried until the floating action button exists and is shown, then it is
        // tapped.
        tap(await("the add button", () -> find(main, v -> v instanceof FloatingActionButton && v.isShown())));
        tapText(main, string("fab_menu_take_photo"));
        Activity camera = follow(CP + "camera.takemedia.TakeMediaActivity");
        // The preview's texture is made when a device's compositor first draws the view; the host has none.
        TextureView preview = view(camera, "camera_media_surface");
        SurfaceTexture texture = new SurfaceTexture(false);
        preview.setSurfaceTexture(texture);
        // This call relies on the camera screen having already set a listener on the view; it is
        // passed the view's current size.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, preview.getWidth(), preview.getHeight());
        View shutter = view(camera, "camera_take_media");
        // The shutter is tapped only once the screen enables it, that is, once the camera is ready
        // for capture.
        tap(await("the shutter ready", () -> shutter.isEnabled() ? shutter : null));

        Activity review = follow(CP + "camera.review.ReviewPictureActivity");
        android.widget.EditText name = await("the name field", () -> view(review, "camera_review_media_file_name"));
        // A name of only spaces must count as blank, so save stays disabled.
        name.setText("   ");
        assertFalse("save offered for a blank name", review.findViewById(id("btn_camera_review_save")).isEnabled());
        name.setText("whiteboard"); // the review keeps the photo's extension
        tap(review.findViewById(id("btn_camera_review_save")));
        // The expected name is "whiteboard" plus the photo's extension, giving "whiteboard.jpeg".
        Store.Node uploaded = await("the photo uploaded", () -> m.store.childNamed(m.ann.myDirId, "whiteboard.jpeg"));
        Bitmap photo = BitmapFactory.decodeByteArray(uploaded.content, 0, uploaded.content.length);
        assertEquals(640, photo.getWidth());
        assertEquals(480, photo.getHeight());
        // Both sample points are at mid-height (y 240). x 100 falls in the red half (0 to 319),
        // and x 540 falls in the blue half (320 to 639).
        assertEquals(Color.RED, near(photo.getPixel(100, 240)));
        assertEquals(Color.BLUE, near(photo.getPixel(540, 240)));
    }

    private static android.graphics.Paint paint(int color) {
        android.graphics.Paint p = new android.graphics.Paint();
        p.setColor(color);
        return p;
    }

    /** The pure colour a JPEG pixel stands for. */
    private static int near(int pixel) {
        // Each channel above 200 becomes 255 and the rest become 0. For example, a decoded pixel
        // of (250, 12, 5) maps to (255, 0, 0), which is Color.RED.
        return Color.rgb(Color.red(pixel) > 200 ? 255 : 0, Color.green(pixel) > 200 ? 255 : 0, Color.blue(pixel) > 200 ? 255 : 0);
    }
}
