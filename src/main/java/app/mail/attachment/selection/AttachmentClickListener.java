/*
 * Callback for reacting to a click on one mail attachment.
 */
package app.mail.attachment.selection;

import app.model.MailAttachment;

public interface AttachmentClickListener {
    void onAttachmentClick(MailAttachment attachment);
}
