/*
 * Owns the feedback form views (toolbar, message field and include-logs switch) and turns toolbar
 * actions into FeedbackListener calls. The send item passes the trimmed message and the switch
 * state to onSendFeedback, and the home item calls close. The activity asks hasMessage before
 * leaving and sets the switch through setIncludeLogs after creation.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.settings.sendfeedback;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.garrito.kiteworks.R;

import app.lifecycle.ViewWrapper;
import app.session.listener.FeedbackListener;

public class FeedbackViewWrapper extends ViewWrapper<FeedbackListener> {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.messageEditText)
    public EditText messageEditText;
    @BindView(R.id.includeLogsSwitch)
    public Switch includeLogsSwitch;

    public FeedbackViewWrapper(FeedbackListener bridge) {
        super(bridge);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void bindViews(View rootView) {
        super.bindViews(rootView);
        toolbar.setTitle(R.string.settings_feedback_title);
        // Installing the toolbar as the action bar is what makes the menu inflated in
        // onCreateOptionsMenu appear on it.
        bridge.setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.send_mail_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_send:
                onSendClicked();
                break;
            // android.R.id.home is the toolbar's up button.
            case android.R.id.home:
                bridge.close();
                break;
        }

        // The superclass result is returned even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    public final void onSendClicked() {
        // Trimming means input such as "   " is sent as an empty message, which the activity
        // rejects unless logs are attached.
        String message = messageEditText.getText().toString().trim();
        boolean isAttachLogs = includeLogsSwitch.isChecked();
        bridge.onSendFeedback(message, isAttachLogs);
    }

    public boolean hasMessage() {
        String message = messageEditText.getText().toString().trim();
        return !TextUtils.isEmpty(message);
    }

    public void setIncludeLogs(boolean isIncludeLogs) {
        // Disabling the switch together with unchecking it keeps the user from turning logs on
        // when false is passed.
        includeLogsSwitch.setEnabled(isIncludeLogs);
        includeLogsSwitch.setChecked(isIncludeLogs);
    }
}
