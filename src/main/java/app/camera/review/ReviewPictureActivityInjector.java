/*
 * Assigns the given MailSettings instance to the nameValidator field of a ReviewPictureActivity.
 */
package app.camera.review;

import com.garrito.kiteworks.presentation.cleanPresentation.camera.review.ReviewPictureActivity;

import app.ui.common.MailSettings;

public final class ReviewPictureActivityInjector {
    public static void injectPictureSession(ReviewPictureActivity viewActivity, MailSettings session) {
        viewActivity.nameValidator = session;
    }
}
