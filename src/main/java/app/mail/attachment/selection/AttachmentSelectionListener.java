/*
 * Callback told which mail attachment a user selected.
 */
package app.mail.attachment.selection;

import app.model.MailAttachment;

public interface AttachmentSelectionListener {

    void onAttachmentSelected(MailAttachment attachment);
}
