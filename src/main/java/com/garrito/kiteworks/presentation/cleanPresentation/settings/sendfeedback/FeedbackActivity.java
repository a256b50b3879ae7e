/*
 * Hosts the send-feedback screen. FeedbackViewWrapper forwards user actions to the
 * FeedbackListener methods here. onSendFeedback checks the network state and the input, then
 * starts ComposeLogsTask, and the result listener registered in onAuthorizedCreate closes the
 * activity with RESULT_OK when that task reports. Pressing back with text typed opens a discard
 * confirmation, and its positive answer performs the real back press.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.settings.sendfeedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.uicore.activities.base.InjectedControllerActivity;

import app.dialog.ConfirmationDialog;
import app.di.screens.settings.FeedbackComponent;
import app.logs.task.ComposeLogsTask;
import app.platform.NetworkMonitor;
import app.session.listener.FeedbackListener;
import app.session.prefs.UserSession;
import app.task.manager.TaskManager;
import javax.inject.Inject;

public class FeedbackActivity extends InjectedControllerActivity<FeedbackViewWrapper, FeedbackComponent> implements FeedbackListener, ConfirmationDialog.OnPositiveListener {

    @Inject public TaskManager eventBus;
    @Inject public UserSession fileInfo;

    public static Intent createIntent(Context context) {
        return new Intent(context, FeedbackActivity.class);
    }

    @Override
    public FeedbackComponent createComponent() {
        // The network and storage modules receive this activity's error callback and default
        // result callback.
        return getAppComponent()
                .feedbackBuilder()
                .setNetworkModule(createErrorCallback())
                .setStorageModule(createDefaultResultCallback())
                .build();
    }

    @NonNull
    @Override
    public FeedbackViewWrapper createPresenter() {
        return new FeedbackViewWrapper(this);
    }

    @Override
    public void injectComponent(FeedbackComponent component) {
        component.inject(this);
        // eventBus is injected by the line above, so it is registered with the activity only after
        // component.inject has run.
        addCallback(eventBus);
    }

    @Override
    public void onAuthorizedCreate(Bundle savedInstanceState) {
        super.onAuthorizedCreate(savedInstanceState);
        // Any ComposeLogsTask result finishes the screen with RESULT_OK, and both callback
        // arguments are ignored.
        eventBus.addResultListener(ComposeLogsTask.class, (p1, p2) -> {
            setResult(RESULT_OK);
            finish();
        });
        // The logs switch is turned on only when ".txt" is absent from the session's excluded
        // extensions; for example, a list that contains ".txt" leaves the switch unchecked and
        // disabled.
        getPresenter().setIncludeLogs(!fileInfo.getExcludedFileExtensions().contains(".txt"));
    }

    @Override
    public void onBackPressed() {
        if (getPresenter().hasMessage()) {
            ConfirmationDialog.ConfirmationDialogBuilder builder = new ConfirmationDialog.ConfirmationDialogBuilder(10001,
                    getString(R.string.settings_feedback_form_discarding_confirmation),
                    getString(R.string.settings_feedback_form_discard));
            builder.setNegativeText(getString(R.string.simple_dialog_button_cancel));
            builder.show(getSupportFragmentManager());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSendFeedback(String message, boolean isAttachLogs) {
        // Offline is checked first, so an offline send with no text shows the offline message, not
        // the validation error.
        if (networkState == NetworkMonitor.NetworkType.OFFLINE) {
            getPresenter().showMessageRes(R.string.notification_action_could_not_performed_in_offline, 1);
        } else if (TextUtils.isEmpty(message) && !isAttachLogs) {
            getPresenter().showMessageRes(R.string.settings_feedback_form_validation_error, 2);
        } else {
            eventBus.startTaskByClass(ComposeLogsTask.class, new ComposeLogsTask.LogParams(message, isAttachLogs));
        }
    }

    @Override
    public void onPositive(int context, Bundle params) {
        super.onPositive(context, params);
        // Calling super.onBackPressed bypasses this class's override, so the dialog is not shown
        // again and the screen closes even though text remains.
        super.onBackPressed();
    }
}
