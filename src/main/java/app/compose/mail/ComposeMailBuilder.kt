/*
 * Creates MailDraft objects for a blank message, an existing entry, forwards, replies and a set of
 * shared files. Every factory fills draft.options through buildOptions, which starts from
 * defaultSettings, built from the AccessPolicy levels via ComposeMailValidator, and, when an entry
 * exists, overlays that entry's own flags through applyEntryOptions. The reply paths also pick To,
 * Cc and Bcc by comparing recipient emails with the sender address and with the policy's
 * subjectLine, which stands for the current user. Each call builds a fresh draft and options
 * object, and nothing is kept between calls.
 */
package app.compose.mail

import app.mail.counters.MailFolderUtils
import app.mapper.MailAttachmentMapper
import app.model.FileItem
import app.model.MailAttachment
import app.model.MailMessage
import app.model.MailRecipient
import com.garrito.kiteworks.domain.service.mail.MailType
import api.core.request.params.ApiVersion
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 *  Builds mail drafts from entries, files and the compose mail settings.
 */
class ComposeMailBuilder(
    private val settingsComposeMailModel: AccessPolicy,
    private val apiVersion: ApiVersion,
    private val mailAttachmentModelMapper: MailAttachmentMapper,
    private val settingsComposeMailValidator: ComposeMailValidator
) {
    /**
     * Overlays entry values onto options in place and returns the same object. Each group copies
     * one entry flag only when its enabling flag is on, which defaultSettings sets through
     * setLocked, setOtp, setPrompt and setSms: locked takes isNotify from isDeleted, otp takes
     * isDownload from isEncrypted, prompt takes isReuse from isSpam, sms takes isExpires from
     * isSigned; otherwise the policy default stays.
     */
    private fun applyEntryOptions(options: AuthOptions, entry: MailMessage): AuthOptions {
        if (options.isLocked()) {
            options.isNotify = entry.isDeleted
        }
        // The entry's revision replaces the default authType only when it is among the allowed
        // types; any other value keeps the policy's primaryRecipient.
        if (options.getAuthTypes().contains(entry.revision)) {
            options.authType = entry.revision
        }
        if (options.isOtp()) {
            options.isDownload = entry.isEncrypted
        }
        if (options.isPrompt()) {
            options.isReuse = entry.isSpam
        }
        if (options.isSms()) {
            options.isExpires = entry.isSigned
        }
        return options
    }

    /**
     * Blank draft carrying only policy defaults; the other factories start here and overwrite what
     * they need.
     */
    fun newDraft(): MailDraft {
        val draft = MailDraft()
        draft.options = buildOptions(null)
        return draft
    }

    fun createFromEntry(entry: MailMessage): MailDraft {
        val draft = MailDraft()
        // Null text fields become empty strings, and recipient lists are copied with
        // toMutableList, so editing the draft leaves the entry's lists unchanged.
        draft.subject = entry.sender ?: ""
        draft.message = entry.subject ?: ""
        draft.recipients = MailFolderUtils.excludeSpecial(entry.attachments)
        draft.to = entry.toRecipients.toMutableList()
        draft.cc = entry.ccRecipients.toMutableList()
        draft.bcc = entry.bccRecipients.toMutableList()
        draft.sender = entry.messageKey
        draft.options = buildOptions(entry)
        // Keeps the entry's own type and tracking value, so a reopened reply or forward keeps its
        // kind.
        draft.mailType = entry.mailType
        draft.trackingId = entry.signature
        return draft
    }

    fun createForwardReply(forwardReplyMailId: String, attachments: List<MailAttachment>): MailDraft {
        val draft = newDraft()
        // When apiVersion supports VERSION_14, trackingId keeps its newDraft value; only older
        // versions carry forwardReplyMailId. The given list is assigned as is, not copied.
        if (!apiVersion.supports(ApiVersion.VERSION_14)) {
            draft.trackingId = forwardReplyMailId
        }
        draft.recipients = attachments
        return draft
    }

    fun createFromFiles(listOfFiles: List<FileItem>): MailDraft {
        val draft = newDraft()
        // Files whose permissions forbid download are dropped before mapping: three files with one
        // not downloadable give two entries, and an empty input gives an empty list.
        draft.recipients = listOfFiles
            .filter { it.permissionsChecker.canDownload() }
            .map { mailAttachmentModelMapper.fromUploadModel(it) }
        return draft
    }

    private fun buildOptions(entry: MailMessage?): AuthOptions {
        val options = defaultSettings()
        // A null entry means a blank draft, so only policy defaults apply.
        if (entry == null) return options
        applyEntryOptions(options, entry)
        return options
    }

    fun createForward(entry: MailMessage): MailDraft {
        // Only message, recipients, subject, options, tracking and type are set; To, Cc and Bcc
        // keep their newDraft state, and trackingId points at the forwarded message's key.
        val draft = newDraft()
        draft.message = entry.subject
        draft.recipients = MailFolderUtils.excludeSpecial(entry.attachments)
        draft.subject = prefixedSubject(entry, "FW: ")
        draft.options = buildOptions(entry)
        draft.trackingId = entry.messageKey
        draft.mailType = MailType.FORWARD
        return draft
    }

    private fun formatQuoteHeader(date: Date, senderEmail: String, quotedText: String?): String {
        // The pattern gives weekday and month names in the device's default locale and a 12-hour
        // time with an AM/PM marker; a null quotedText leaves nothing after the <br>.
        val format = SimpleDateFormat("EEE, MMM dd, yyyy 'at' hh:mm a", Locale.getDefault())
        return String.format("On %s %s wrote:<br>%s", format.format(date), senderEmail, quotedText ?: "")
    }

    fun createReply(entryModel: MailMessage, replyAll: Boolean): MailDraft {
        val draft = newDraft()
        draft.isDraft = true
        val sender = entryModel.parentItem
        val senderEmail = sender.owner
        val date = entryModel.createdDate
        // title holds the quote header with the original text, while subject gets the RE: prefix.
        draft.title = formatQuoteHeader(date, senderEmail, entryModel.subject)
        draft.subject = prefixedSubject(entryModel, "RE: ")
        // Fresh lists, so the additions below start from empty whatever newDraft left there.
        draft.to = ArrayList()
        draft.cc = ArrayList()
        draft.bcc = ArrayList()
        val currentUserMail = settingsComposeMailModel.subjectLine
        if (replyAll) {
            // When To is non-empty and every To and Cc address equals the sender, recipients are
            // copied as they were: for sender A with To [A] and empty Cc, the reply goes to A.
            if (isOnlySelf(entryModel, senderEmail)) {
                draft.to.addAll(entryModel.toRecipients)
                draft.cc.addAll(entryModel.ccRecipients)
            } else {
                // The sender goes first unless the current user is the sender, then the other To
                // and Cc recipients without the current user; Bcc stays empty on this path.
                if (currentUserMail != senderEmail) {
                    draft.to.add(MailRecipient(sender.itemIdentifier, sender.title, senderEmail))
                }
                draft.to.addAll(excludeAddress(entryModel.toRecipients, currentUserMail))
                draft.cc.addAll(excludeAddress(entryModel.ccRecipients, currentUserMail))
            }
        } else {
            // Without replyAll the recipients come only from the entry's own To, Cc and Bcc lists;
            // the sender entry is not built here.
            addRecipientsForReplyAll(entryModel, draft, currentUserMail)
        }
        draft.options = buildOptions(entryModel)
        draft.trackingId = entryModel.messageKey
        draft.mailType = MailType.REPLY
        return draft
    }

    /**
     * Like createReply, but only the sender is addressed, unless To is non-empty and every To and
     * Cc address is the sender, in which case To and Cc are copied unchanged; the current user is
     * not filtered out here.
     */
    fun createSenderReply(entry: MailMessage): MailDraft {
        val draft = newDraft()
        draft.isDraft = true
        val sender = entry.parentItem
        val senderEmail = sender.owner
        val date = entry.createdDate
        draft.title = formatQuoteHeader(date, senderEmail, entry.subject)
        draft.subject = prefixedSubject(entry, "RE: ")
        draft.to = ArrayList()
        draft.cc = ArrayList()
        draft.bcc = ArrayList()
        if (isOnlySelf(entry, senderEmail)) {
            draft.to.addAll(entry.toRecipients)
            draft.cc.addAll(entry.ccRecipients)
        } else {
            draft.to.add(MailRecipient(sender.itemIdentifier, sender.title, senderEmail))
        }
        draft.options = buildOptions(entry)
        draft.trackingId = entry.messageKey
        draft.mailType = MailType.REPLY
        return draft
    }

    /**
     * Each of four policy levels sets two things: a boolean from isRestrictedCombo with its
     * partner value, and an enabling flag from isTypeOne. For accessLimit 1 with shareCount 0,
     * isExpires starts false and sms is on, so applyEntryOptions later takes isExpires from the
     * entry; accessLimit 2 gives isExpires true with sms off.
     */
    private fun defaultSettings(): AuthOptions {
        val options = AuthOptions()
        options.setExpiryDate(settingsComposeMailModel.expiryDate)
        options.isTracked = settingsComposeMailModel.isPasswordRequired
        options.authType = settingsComposeMailModel.primaryRecipient
        options.setAuthTypes(settingsComposeMailModel.recipients)
        options.isNotify = settingsComposeMailValidator.isRestrictedCombo(
            settingsComposeMailModel.retryCount,
            settingsComposeMailModel.deleteDays
        )
        options.setLocked(settingsComposeMailValidator.isTypeOne(settingsComposeMailModel.retryCount))
        options.isExpires = settingsComposeMailValidator.isRestrictedCombo(
            settingsComposeMailModel.accessLimit,
            settingsComposeMailModel.shareCount
        )
        options.setSms(settingsComposeMailValidator.isTypeOne(settingsComposeMailModel.accessLimit))
        options.isDownload = settingsComposeMailValidator.isRestrictedCombo(
            settingsComposeMailModel.downloadLimit,
            settingsComposeMailModel.viewLimit
        )
        options.setOtp(settingsComposeMailValidator.isTypeOne(settingsComposeMailModel.downloadLimit))
        options.isReuse = settingsComposeMailValidator.isRestrictedCombo(
            settingsComposeMailModel.warnDays,
            settingsComposeMailModel.priority
        )
        options.setPrompt(settingsComposeMailValidator.isTypeOne(settingsComposeMailModel.warnDays))
        return options
    }

    /**
     * Always returns a new list: a null input gives an empty one, and removal is an exact,
     * case-sensitive match on email that drops every copy of the address.
     */
    private fun excludeAddress(list: List<MailRecipient>?, address: String): ArrayList<MailRecipient> {
        val result = ArrayList<MailRecipient>()
        list?.let {
            result.addAll(it.filterNot { recipient -> recipient.email == address })
        }
        return result
    }

    /**
     * Both lists empty counts as a match, because all on an empty list is true.
     */
    private fun allToAndCcMatch(entry: MailMessage, address: String?): Boolean =
        allAddressesMatch(entry.toRecipients, address) && allAddressesMatch(entry.ccRecipients, address)

    private fun allAddressesMatch(list: List<MailRecipient>, address: String?): Boolean =
        list.all { address == it.email }

    /**
     * Same test as allToAndCcMatch, but false when To is empty, even if Cc holds only the address.
     */
    private fun isOnlySelf(entry: MailMessage, address: String?): Boolean =
        if (entry.toRecipients.isNotEmpty()) {
            allAddressesMatch(entry.toRecipients, address) && allAddressesMatch(entry.ccRecipients, address)
        } else false

    /**
     * If every To and Cc address is the current user, including when both are empty, To and Cc are
     * copied as they are and Bcc stays empty; otherwise all three lists are copied without the
     * current user.
     */
    private fun addRecipientsForReplyAll(entry: MailMessage, draft: MailDraft, currentUserMail: String) {
        if (allToAndCcMatch(entry, currentUserMail)) {
            draft.to.addAll(entry.toRecipients)
            draft.cc.addAll(entry.ccRecipients)
        } else {
            draft.to.addAll(excludeAddress(entry.toRecipients, currentUserMail))
            draft.cc.addAll(excludeAddress(entry.ccRecipients, currentUserMail))
            draft.bcc.addAll(excludeAddress(entry.bccRecipients, currentUserMail))
        }
    }

    /**
     * Looks for the prefix anywhere in the old text from entry.sender, ignoring case: with "RE: ",
     * "Hello" becomes "RE: Hello", "re: Hello" stays as is, and a null or empty one gives just
     * "RE: ".
     */
    private fun prefixedSubject(entry: MailMessage, prefix: String): String {
        var subject = prefix
        if (!entry.sender.isNullOrEmpty()) {
            val lowerSubject = entry.sender.lowercase()
            val lowerPrefix = prefix.lowercase()
            subject = if (!lowerSubject.contains(lowerPrefix)) prefix + entry.sender else entry.sender
        }
        return subject
    }
}
