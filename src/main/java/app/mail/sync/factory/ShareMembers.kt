/*
 * Adds recipients by email as members of a folder with a given role, after checking the network
 * and the addresses. The offline and all-invalid cases fail at once with a ready Single. Otherwise
 * the valid emails are tracked and sent to the member service when the returned Single is
 * subscribed.
 */
package app.mail.sync.factory

import app.analytics2.AnalyticsTracker
import app.member.service.MemberService
import app.model.MailRecipient
import app.platform.NetworkMonitor
import app.platform.NetworkMonitor.NetworkType
import app.ui.common.validation.ClockProvider
import app.util.result.Result
import com.garrito.kiteworks.domain.entity.FolderEntity
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe

class ShareMembers(
    private val networkStateDataSource: NetworkMonitor,
    private val analyticsService: AnalyticsTracker,
    private val memberService: MemberService,
    private val emailValidation: ClockProvider
) {

    fun addMembers(
        members: List<MailRecipient>,
        role: Int,
        folderId: String
    ): Single<Result<Void, out InviteMembersError>> {
        if (networkStateDataSource.currentType() == NetworkType.OFFLINE) {
            return Single.just(Result.failure(InviteMembersError.Offline))
        }

        val emails = members.map { it.email }
        val validEmails = emails.filter { emailValidation.validate(it).isValid() }

        // Only valid addresses are added; it fails only when none of them is valid.
        return if (validEmails.isEmpty()) {
            // When this branch runs, no email passed, so every member lands here. An empty members
            // list also takes this path and yields an empty invalid list.
            val invalidRecipients: List<MailRecipient> = members.filter { !emailValidation.validate(it.email).isValid() }
            Single.just(Result.failure(InviteMembersError.InvalidRecipientsError(invalidRecipients)))
        } else {
            addMembersByEmail(validEmails, role, folderId)
        }
    }

    private fun addMembersByEmail(emails: List<String>, role: Int, folderId: String): Single<Result<Void, out InviteMembersError>> {
        return Single.create(SingleOnSubscribe<Result<Void, out InviteMembersError>> { emitter ->
            val folderEntity = FolderEntity()
            folderEntity.id = folderId
            analyticsService.trackFolderEvent("file_ops_share", folderEntity.id, (folderEntity.userRoleEntry?.name))
            memberService.updateMembers(folderId, emails.toTypedArray(), null, role, true)
            emitter.onSuccess(Result.success(null))
        })
    }
}
