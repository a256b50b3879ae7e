package app.session.listener;

import androidx.appcompat.widget.Toolbar;

import app.lifecycle.ViewWrapper;

/**
 * The feedback screen's contract: the form hands over its text and whether the logs go with it.
 */
public interface FeedbackListener extends ViewWrapper.WrapperBridge {
    void onSendFeedback(String message, boolean isAttachLogs);

    void setSupportActionBar(Toolbar toolbar);
}
