/*
 * Performs alert actions that need UI: an archive confirmation dialog shown from a fragment, a
 * compose-mail screen for sending an alert, and the system share chooser for plain text. It keeps
 * no state of its own.
 */
package app.alert2

import android.app.Activity
import androidx.core.app.ShareCompat
import androidx.core.os.bundleOf
import app.dialog.ConfirmationDialog
import app.ui.mvvm.MvvmFragment
import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.compose.ComposeMailActivity

class AlertsMenuConsumer {

    /**
     * The dialog returns requestCode and the uuid under "alert_uuid" to the positive listener.
     * AlertDetailsFragment.onPositive checks that id and reads that key.
     */
    fun showArchiveConfirmation(fragment: MvvmFragment, requestCode: Int, alertUuid: String) {
        val title = fragment.getString(R.string.alerts_screen_alert_archive_title)
        val message = fragment.getString(R.string.alerts_screen_alert_archive_message)
        val confirmText = fragment.getString(R.string.alerts_screen_alert_archive_action_confirm)
        val cancelText = fragment.getString(R.string.alerts_screen_alert_archive_action_cancel)
        val builder = ConfirmationDialog.ConfirmationDialogBuilder(requestCode, title, message, confirmText)
        builder.setNegativeText(cancelText)
        builder.setArgs(bundleOf(
            "alert_uuid" to alertUuid
        ))
        // The dialog is shown with the fragment's child fragment manager, so the fragment hosts
        // it.
        builder.build()
            .showDialog(fragment.childFragmentManager)
    }

    fun launchComposeMail(launchingActivity: Activity, subject: String, body: String) {
        // newSendAlertIntent takes the body before the subject, the reverse of this method's
        // parameter order.
        val intent = ComposeMailActivity.newSendAlertIntent(launchingActivity, body, subject)
        launchingActivity.startActivity(intent)
    }

    fun shareAsText(launchingActivity: Activity, subject: String, body: String) {
        // startChooser shows the app picker every time, with the subject and body as the shared
        // plain text.
        ShareCompat.IntentBuilder.from(launchingActivity)
            .setType("text/plain")
            .setSubject(subject)
            .setText(body)
            .startChooser()
    }

    companion object {
        /**
         * Equals the literal key used in showArchiveConfirmation and in
         * AlertDetailsFragment.onPositive.
         */
        const val ALERT_UUID = "alert_uuid"
    }
}
