/*
 * Routes mail actions for MailMessage models and uses all four hooks of the base router. Primary
 * results for forward, reply and reply-all open the compose screen with request code 333 before
 * the primary listener is told. Type-two results save attachments, pick a destination, or raise
 * delete, withdraw and save confirmation dialogs; type-four results raise folder-access dialogs.
 * Secondary results first reach the listener, then open the compose, preview, open-in or save
 * screens. Attachments and flags travel in the result's extras bundle under fixed keys.
 */
package app.folder.list.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.download.DownloadContentToShareActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.compose.ComposeMailActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.openinapp.OpenInActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.preview.PreviewActivity;
import com.garrito.kiteworks.presentation.uicore.activities.folder.picker.ContentPickerActivity;

import app.action.base.ActionResult;
import app.dialog.ConfirmationDialog;
import app.model.FileMetaData;
import app.model.MailAttachment;
import app.model.MailMessage;
import app.resource.ResourceProvider;

import java.util.Collections;
import java.util.List;

public class MailRouter extends BaseRouter<MailMessage> {


    public MailRouter(ResourceProvider contextProvider) {
        super(contextProvider);
    }

    @Override
    public void notifyPrimary(ActionResult<? extends MailMessage> actionResult) {

        // Forward needs only the message key, while reply and reply-all also pass the message's
        // box. All three use request code 333.
        switch (actionResult.getActionId()) {
            case 384:
                host.startActivityForResult(
                        ComposeMailActivity.newForwardIntent(contextProvider.getContext(), actionResult.getModel().getMessageKey()),
                        333);
                break;
            case 391:
                host.startActivityForResult(
                        ComposeMailActivity.newReplyIntent(contextProvider.getContext(),
                                actionResult.getModel().getMessageKey(),
                                actionResult.getModel().getBox()),
                        333);
                break;
            case 392:
                host.startActivityForResult(
                        ComposeMailActivity.newReplyAllIntent(contextProvider.getContext(),
                                actionResult.getModel().getMessageKey(),
                                actionResult.getModel().getBox()),
                        333);
                break;
            default:
        }

        // Called after the switch, so the primary listener is told about every primary result,
        // including ids not listed.
        super.notifyPrimary(actionResult);
    }

    @Override
    public void handleTypeTwo(ActionResult<? extends MailMessage> actionResult) {
        switch (actionResult.getActionId()) {
            case 400:
                // Case 400 expects non-null extras holding "mail_attachment". The attachment and
                // message go to the download-to-share screen with request code 1236, the same
                // route the secondary path takes when no open-in metadata is present.
                MailAttachment attachment = actionResult.getExtras().getParcelable("mail_attachment");
                Intent save = DownloadContentToShareActivity.createAttachmentIntent(contextProvider.getContext(), actionResult.getModel(), attachment);
                host.startActivityForResult(save, 1236);
                break;
            case 389:
                // Defaults to false, so a missing bundle or a missing flag goes straight to the
                // picker.
                boolean hasNoSecurityFile = false;
                Bundle bundle = actionResult.getExtras();
                if (bundle != null) {
                    hasNoSecurityFile = bundle.getBoolean("mail_attachments_has_no_security_file", false);
                }

                if (hasNoSecurityFile) {
                    showSaveAttachmentsDialog(actionResult.getActionId(), bundle);
                } else {
                    // The picker's request code is the action id itself, 389, not a separate
                    // constant.
                    host.startActivityForResult(
                            ContentPickerActivity.getPickerIntentFromSource(contextProvider.getContext(), 11, null, false),
                            actionResult.getActionId());
                }
                break;
            case 388:
                // Action 1 below raises the same delete dialog.
                showDeleteMailDialog(actionResult.getActionId());
                break;
            case 387:
                // Counts attachments for the plural strings: a "mail_attachments" list wins,
                // otherwise a single "mail_attachment" counts as one, otherwise the count is zero.
                // For example, extras holding a list of 3 give 3, a single attachment gives 1, and
                // null extras give 0.
                List<MailAttachment> mailAttachments = null;
                if (actionResult.getExtras() != null) {
                    if (actionResult.getExtras().containsKey("mail_attachments")) {
                        mailAttachments = actionResult.getExtras().getParcelableArrayList("mail_attachments");
                    } else if(actionResult.getExtras().containsKey("mail_attachment")) {
                        mailAttachments = Collections.singletonList(actionResult.getExtras().getParcelable("mail_attachment"));
                    }

                }
                showWithdrawDialog(actionResult.getActionId(), mailAttachments == null ? 0 : mailAttachments.size());
                break;
            case 1:
                this.showDeleteMailDialog(actionResult.getActionId());
                break;
        }
        super.handleTypeTwo(actionResult);
    }

    @Override
    public void handleTypeFour(ActionResult<? extends MailMessage> actionResult) {
        // Both folder-access cases show a dialog with only a close button.
        switch (actionResult.getActionId()) {
            case 398:
                this.showFolderInaccessibleDialog(actionResult.getActionId());
                break;
            case 399:
                this.showFolderNoPermissionDialog(actionResult.getActionId());
                break;
        }

        super.handleTypeFour(actionResult);
    }

    @Override
    public void notifySecondary(ActionResult<? extends MailMessage> actionResult) {
        // Unlike FileRouter and FolderRouter, this router tells the listener before the navigation
        // starts.
        super.notifySecondary(actionResult);
        switch (actionResult.getActionId()) {
            case 401:
                // Puts one attachment from the extras into a new compose message keyed by the
                // original message; this needs non-null extras.
                Intent i = ComposeMailActivity.newSendAttachmentIntent(contextProvider.getContext(),
                        actionResult.getModel().getMessageKey(),
                        (MailAttachment) actionResult.getExtras().getParcelable("mail_attachment"));
                host.startActivityForResult(i, 333);
                break;
            case 393:
                MailAttachment attachment = actionResult.getExtras().getParcelable("mail_attachment");
                Intent details = PreviewActivity.createAttachmentIntent(contextProvider.getContext(), true, attachment, actionResult.getModel().getMessageKey());
                // Preview opens with startActivity and the flag true, so no result comes back to
                // the host.
                host.startActivity(details);
                break;
            case 400:
                // Open-in metadata takes priority. Without it, the attachment is saved through the
                // download-to-share flow, which then needs non-null extras holding
                // "mail_attachment".
                if (actionResult.getExtras() != null && actionResult.getExtras().containsKey("arg_mail_open_in_meta_data")) {
                    FileMetaData meta = actionResult.getExtras().getParcelable("arg_mail_open_in_meta_data");
                    Intent i2 = OpenInActivity.newIntent(contextProvider.getContext(), meta, false);
                    host.startActivityForResult(i2, 1234);
                } else {
                    MailAttachment attachmentToSave = actionResult.getExtras().getParcelable("mail_attachment");
                    Intent save = DownloadContentToShareActivity.createAttachmentIntent(contextProvider.getContext(), actionResult.getModel(), attachmentToSave);
                    host.startActivityForResult(save, 1236);
                }

                break;
            default:
                // no-op
        }
    }

    /**
     * OK confirms and Cancel is set as the negative button; the action id goes into the builder
     * along with the texts.
     */
    private void showDeleteMailDialog(int actionId) {
        ConfirmationDialog.ConfirmationDialogBuilder dialog = new ConfirmationDialog.ConfirmationDialogBuilder(
                actionId,
                contextProvider.getString(R.string.dialog_mail_delete_mail),
                contextProvider.getString(R.string.dialog_mail_delete_mail_question),
                contextProvider.getString(R.string.simple_dialog_button_ok));

        dialog.setNegativeText(contextProvider.getString(R.string.simple_dialog_button_cancel));
        host.showDialog(dialog);
    }

    /**
     * Shares its title and close button with the no-permission dialog; only the message string
     * differs.
     */
    private void showFolderInaccessibleDialog(int actionId) {
        ConfirmationDialog.ConfirmationDialogBuilder dialog = new ConfirmationDialog.ConfirmationDialogBuilder(
                actionId,
                contextProvider.getString(R.string.mailDetails_folderIsNotAccessible_Title),
                contextProvider.getString(R.string.mailDetails_folderWasDeleted_Message),
                contextProvider.getString(R.string.simple_dialog_button_close));

        host.showDialog(dialog);
    }

    /**
     * The title, message and button label are all plural strings chosen by the attachment count,
     * and cancel is the negative button.
     */
    private void showWithdrawDialog(int actionId, int attachments) {
        ConfirmationDialog.ConfirmationDialogBuilder dialog = new ConfirmationDialog.ConfirmationDialogBuilder(
                actionId,
                contextProvider.getQuantityString(R.plurals.sentMail_withdraw_confirmation_plural_title, attachments),
                contextProvider.getQuantityString(R.plurals.sentMail_withdraw_confirmation_plural_message, attachments),
                contextProvider.getQuantityString(R.plurals.sentMail_withdraw_confirmation_plural, attachments));

        dialog.setNegativeText(contextProvider.getString(R.string.cancelbutton));
        host.showDialog(dialog);
    }

    private void showFolderNoPermissionDialog(int actionId) {

        ConfirmationDialog.ConfirmationDialogBuilder dialog = new ConfirmationDialog.ConfirmationDialogBuilder(
                actionId,
                contextProvider.getString(R.string.mailDetails_folderIsNotAccessible_Title),
                contextProvider.getString(R.string.mailDetails_folderNoPermission_Message),
                contextProvider.getString(R.string.simple_dialog_button_close));

        host.showDialog(dialog);
    }

    /**
     * Uses the three-argument builder, with no separate description, and attaches the caller's
     * bundle as the dialog's args.
     */
    private void showSaveAttachmentsDialog(int actionId, Bundle bundle) {

        ConfirmationDialog.ConfirmationDialogBuilder dialog = new ConfirmationDialog.ConfirmationDialogBuilder(
                actionId,
                contextProvider.getString(R.string.dialog_mail_save_attachments_save_no_security_files),
                contextProvider.getString(R.string.simple_dialog_button_ok));

        dialog.setArgs(bundle);

        host.showDialog(dialog);
    }
}
