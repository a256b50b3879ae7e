/*
 * Reasons a request to save mail attachments can be refused.
 */
package app.mail.attachments

enum class AttachmentSaveError {
    HAS_QUARANTINED_FILE,
    NO_AVAILABLE_ATTACHMENTS_TO_SAVE,
    HAS_DPL_LOCKED_FILE
}
