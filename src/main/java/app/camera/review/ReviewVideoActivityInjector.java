/*
 * Assigns the given MailSettings instance to the nameValidator field of a ReviewVideoActivity, as
 * the picture injector does.
 */
package app.camera.review;

import com.garrito.kiteworks.presentation.cleanPresentation.camera.review.ReviewVideoActivity;

import app.ui.common.MailSettings;

public final class ReviewVideoActivityInjector {
    public static void injectVideoSession(ReviewVideoActivity viewActivity, MailSettings session) {
        viewActivity.nameValidator = session;
    }
}
