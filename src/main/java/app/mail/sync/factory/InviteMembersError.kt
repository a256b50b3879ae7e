/*
 * Ways adding members can fail: no network, or recipients rejected by validation.
 */
package app.mail.sync.factory

import app.model.MailRecipient

sealed class InviteMembersError {
    object Offline : InviteMembersError()
    class InvalidRecipientsError(val invalidRecipients: List<MailRecipient>) : InviteMembersError()
}
