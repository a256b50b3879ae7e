package app.di.members

import app.avatar.AvatarSource
import app.folder.members.MembersViewModel
import app.mapper.MemberMapper
import app.member.service.MemberService
import app.userrole.mapping.UserRoleMapper

/**
 * Factory class for creating an instance of [MembersViewModel].
 *
 * @property folderId The identifier of the folder passed to the view model.
 */
class SelneRaFactory(private val folderId: String) {

    /**
     * Creates an instance of [MembersViewModel] with the given dependencies.
     */
    fun createSelneRa(
        memberService: MemberService,
        memberEntryModelMapper: MemberMapper,
        userRoleEntryModelMapper: UserRoleMapper,
        settingsService: AvatarSource,
    ) = MembersViewModel(
        memberService = memberService,
        folderId = folderId,
        memberEntryModelMapper = memberEntryModelMapper,
        userRoleEntryModelMapper = userRoleEntryModelMapper,
        settingsService = settingsService
    )

}
