/*
 * Photo review screen: builds an ImageReviewWrapper from the activity's media entry, destination
 * and injected name validator, and after injection registers the task manager through addCallback.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.camera.review;

import app.di.screens.camera.CameraComponent;
import app.camera.review.media.ImageReviewWrapper;
import app.ui.common.MailSettings;

public class ReviewPictureActivity extends BaseReviewMediaActivity<ImageReviewWrapper> {

    public MailSettings nameValidator;

    @Override public ImageReviewWrapper createWrapper() {
        return new ImageReviewWrapper(this, mediaEntry, mediaDestination, nameValidator);
    }

    @Override public void injectComponent(CameraComponent component) {
        component.inject(this);
        addCallback(eventBus);
    }
}
