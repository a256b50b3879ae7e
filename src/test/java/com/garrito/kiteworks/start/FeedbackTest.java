/*
 * Opens the feedback form from the accounts screen and sends it with the toolbar's send action. A
 * filled message must close the form, post to the mail sendFile action and leave a stored mail
 * whose body carries the message. An empty message with logs switched off must keep the form open,
 * show the validation error and post nothing.
 */
package com.garrito.kiteworks.start;

import static com.garrito.kiteworks.start.AppDriver.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;

import stubserver.StubServer;

/** Send feedback (accounts screen): the message goes to support as a mail, and the form closes. */
public class FeedbackTest extends AppTest {

    @Test
    public void theMessageIsMailedToSupport() {
        Activity accounts = AccountsTest.openAccounts(SignIn.signIn(server));
        view(accounts, "tv_settings_send_feedback").performClick();
        Activity feedback = start(nextStarted("com.garrito.kiteworks.presentation.cleanPresentation.settings.sendfeedback.FeedbackActivity")).get();
        ((EditText) view(feedback, "messageEditText")).setText("The app works");
        snap(feedback, "feedback-01-form");
        tapToolbarItem(feedback, "action_send");

        await("the form to close", feedback::isFinishing);
        // Both the request log and the store's mails are checked, so a request that stored nothing
        // would still fail the test.
        assertTrue(StubServer.log().stream().anyMatch(c -> c.startsWith("POST") && c.contains("mail/actions/sendFile")));
        assertTrue(StubServer.store().mails.values().stream().anyMatch(m -> m.body != null && m.body.contains("Message: The app works")));
    }

    @Test
    public void anEmptyMessageWithoutLogsIsRefused() {
        Activity accounts = AccountsTest.openAccounts(SignIn.signIn(server));
        view(accounts, "tv_settings_send_feedback").performClick();
        Activity feedback = start(nextStarted("com.garrito.kiteworks.presentation.cleanPresentation.settings.sendfeedback.FeedbackActivity")).get();
        ((android.widget.CompoundButton) view(feedback, "includeLogsSwitch")).setChecked(false);
        tapToolbarItem(feedback, "action_send");

        String refusal = feedback.getString(feedback.getResources().getIdentifier("settings_feedback_form_validation_error", "string", feedback.getPackageName()));
        await("the refusal", () -> findText(feedback, refusal));
        // The form must stay open, and no sendFile request may appear anywhere in the log.
        assertTrue(!feedback.isFinishing() && StubServer.log().stream().noneMatch(c -> c.contains("mail/actions/sendFile")));
    }
}
