/*
 * Shows a captured photo for review in a zoomable PhotoView. attachMediaContent inflates the image
 * layout and binds photoView, and it must run before initializeViews, because initializeViews
 * decodes the host's stream for the item's caption straight into that view and would fail on a
 * null photoView. For images, refreshContent and showMessageView do nothing.
 */
package app.camera.review.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.camera.review.wrapper.BaseReviewMediaWrapper;
import com.github.chrisbanes.photoview.PhotoView;

import app.camera.mode.CameraMediaItem;
import app.camera.mode.CameraMode;
import app.camera.review.controls.MediaReviewHost;
import app.ui.common.MailSettings;

import java.io.FileInputStream;
import java.io.IOException;

public class ImageReviewWrapper extends BaseReviewMediaWrapper {
    public PhotoView photoView;

    public ImageReviewWrapper(
            MediaReviewHost host,
            CameraMediaItem mediaItem,
            CameraMode cameraMode,
            MailSettings settings
    ) {
        super(host, mediaItem, cameraMode, settings);
    }

    @Override
    public void refreshContent() {
    }

    @Override
    public void showMessageView(View messageView) {
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void initializeViews() {
        // If the host returns no stream, the view is simply left empty and no error is raised.
        FileInputStream reviewFile = bridge.openMediaStream(mediaEntry.getCaption());
        if (reviewFile != null) {
            try {
                // If the data cannot be decoded, decodeStream returns null and the view ends up
                // with no image.
                Bitmap bitmap = BitmapFactory.decodeStream(reviewFile);
                photoView.setImageBitmap(bitmap);
            } finally {
                // The stream is closed even when decoding throws, and any failure while closing it
                // is ignored.
                try {
                    reviewFile.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public void attachMediaContent(FrameLayout container) {
        View contentView = inflateContentView(container);
        photoView = contentView.findViewById(R.id.camera_review_image);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.camera_review_image_content;
    }
}
