/*
 * Video review screen: builds a VideoReviewWrapper, replaces the base back behaviour with a
 * leave-confirmation dialog, and keeps the wrapper informed of orientation changes and lifecycle
 * steps. The dialog uses id 1; its positive button goes through the base onPositive, and onResult
 * handles result code 0 by closing with RESULT_CANCELED. lastOrientation is recorded on start and
 * compared on each configuration change, and the pause hook clears the orientation flag and
 * releases player state.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.camera.review;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.garrito.kiteworks.R;

import app.di.screens.camera.CameraComponent;
import app.camera.review.media.VideoReviewWrapper;
import app.dialog.ConfirmationDialog;
import app.ui.common.MailSettings;
import app.ui.common.layout.LayoutUtils;

public class ReviewVideoActivity extends BaseReviewMediaActivity<VideoReviewWrapper>
        implements ConfirmationDialog.OnResultListener {

    public MailSettings nameValidator;

    /**
     * Stays UNDEFINED until onAuthorizedStart records the real orientation.
     */
    private int lastOrientation = Configuration.ORIENTATION_UNDEFINED;

    @Override
    public VideoReviewWrapper createWrapper() {
        return new VideoReviewWrapper(this, mediaEntry, mediaDestination, nameValidator);
    }

    @Override
    public void injectComponent(CameraComponent component) {
        component.inject(this);
        addCallback(eventBus);
    }

    @Override
    public void onResult(int id, int resultCode, Bundle args) {
        if (id == 1 && resultCode == 0) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The base onBackPressed is not called, so the name field stays visible; retake, which
        // calls onBackPressed, also asks first.
        String title = getString(R.string.camera_dialog_leaving_confirmation_title);
        String message = getString(R.string.camera_dialog_leaving_confirmation_message);
        String positiveText = getString(R.string.camera_dialog_leaving_confirmation_positive);
        String negativeText = getString(R.string.camera_dialog_leaving_confirmation_negative);
        ConfirmationDialog.ConfirmationDialogBuilder builder = new ConfirmationDialog.ConfirmationDialogBuilder(
                1, title, message, positiveText);
        builder.setNegativeText(negativeText);
        builder.build().showDialog(getSupportFragmentManager());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // True whenever the new orientation differs from the last seen orientation, in either
        // direction.
        boolean landscape = (lastOrientation != newConfig.orientation);
        lastOrientation = newConfig.orientation;
        getPresenter().setOrientationChanged(landscape);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onAuthorizedStart() {
        super.onAuthorizedStart();
        lastOrientation = getResources().getConfiguration().orientation;
        LayoutUtils.isTallDisplay(this);
    }

    @Override
    public void onAuthorizedResume() {
        super.onAuthorizedResume();
        getPresenter().restorePosition();
    }

    @Override
    public void onAuthorizedPause() {
        super.onAuthorizedPause();
        getPresenter().setOrientationChanged(false);
        // isFinishing tells the wrapper whether this pause ends the screen or a resume will follow
        // and call restorePosition.
        getPresenter().releasePlayerState(isFinishing());
    }
}
