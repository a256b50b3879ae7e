/*
 * Keeps one folder's member list and a loading state for the UI. Members come from
 * memberService.observeMembers(folderId). They are mapped to SharedMember, get a permission
 * through applyUserRoles and are posted to membersLiveData. The init load retries; reloadMembers
 * does not retry, and it brackets its load with Loading and Loaded states. removeMember and
 * updateMember only rewrite the list already held and never call the service.
 */
package app.folder.members

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.avatar.AvatarSource
import app.mapper.MemberMapper
import app.member.service.MemberService
import app.model.SharedMember
import app.rateapp.BaseViewModel
import app.ui.livedata.SingleLiveEvent
import app.userrole.mapping.UserRoleMapper
import com.garrito.kiteworks.domain.entity.MemberEntity

class MembersViewModel(
    private val memberService: MemberService,
    private val folderId: String,
    private val memberEntryModelMapper: MemberMapper,
    private val userRoleEntryModelMapper: UserRoleMapper,
    private val settingsService: AvatarSource
) : BaseViewModel() {

    init {
        // The first load runs on the io scheduler with retrySingle, and a null result posts
        // nothing.
        rxTransformers.subscribeSingle(memberService.observeMembers(folderId)
            .compose(retrySingle())
            .compose(rxTransformers.singleOn(io.reactivex.schedulers.Schedulers.io())), {
            it?.let {
                publishMembers(it)
            }
        })
    }

    private val membersMutableLiveData = MutableLiveData<List<SharedMember>>()

    private val state = SingleLiveEvent<MembersState>()
    val stateLiveData: LiveData<MembersState>
        get() = state

    val membersLiveData: LiveData<List<SharedMember>>
        get() = membersMutableLiveData

    fun publishMembers(members: List<MemberEntity>) {
        val memberEntryModels = memberEntryModelMapper.toOutputList(members)
        applyUserRoles(memberEntryModels)
        membersMutableLiveData.postValue(memberEntryModels)
    }

    fun reloadMembers() {
        state.postValue(MembersState.LoadingState)
        // Both outcomes post LoadedState, so every LoadingState from this method is followed by a
        // LoadedState; failures also go to onError3.
        rxTransformers.subscribeSingleWithError(
            memberService.observeMembers(folderId)
                .compose(rxTransformers.singleOn(io.reactivex.schedulers.Schedulers.io())),
            { memberEntities ->
                memberEntities?.let { publishMembers(it) }
                state.postValue(MembersState.LoadedState)
            }, {
                onError3(it)
                state.postValue(MembersState.LoadedState)
            })
    }

    /**
     * Mutates the given models in place: each member gets the first role whose roleId equals its
     * linkCount, and members with no match keep their current permission. Example: with roles 1
     * and 2 and a member whose linkCount is 2, the member gets role 2.
     */
    fun applyUserRoles(memberEntryModels: List<SharedMember>) {
        val userRoles = userRoleEntryModelMapper.toOutputList(settingsService.userRoles)
        memberEntryModels.forEach { memberModel ->
            for (userRole in userRoles) {
                if (userRole.roleId == memberModel.linkCount) {
                    memberModel.permission = userRole
                    break
                }
            }
        }
    }

    fun removeMember(memberEntryModel: SharedMember) {
        val removedList =
            membersMutableLiveData.value?.filter { it.itemId != memberEntryModel.itemId }
        membersMutableLiveData.postValue(removedList)
    }

    fun updateMember(editedMemberEntryModel: SharedMember) {
        val currentList = membersMutableLiveData.value?.toMutableList()
        if (currentList != null) {
            val index: Int = currentList.indexOfFirst {
                it.itemId == editedMemberEntryModel.itemId
            }
            // An unknown itemId leaves the list as it is, but roles are still reapplied and the
            // list is posted again.
            if (index != -1) {
                currentList[index] = editedMemberEntryModel
            }
            applyUserRoles(currentList)
            membersMutableLiveData.postValue(currentList)
        }
    }

    fun refresh() {
        reloadMembers()
    }

    sealed class MembersState {
        object LoadingState : MembersState()
        object LoadedState : MembersState()
    }
}
