/*
 * Shows the members of one folder in a swipe-to-refresh list and opens the invite and edit-role
 * screens for results. createIntent writes the folder id and name as extras, and the id is given
 * to the DI component before injection. The view model's member list feeds the adapter, and its
 * state turns the refresh spinner on and off. OK results from the child screens refresh, remove or
 * update members in the view model, show a snackbar and set this screen's own result to OK.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.selnera.manage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.AuthorizedActivity
import com.garrito.kiteworks.presentation.cleanPresentation.selnera.edit.EditMemberRoleActivity
import com.garrito.kiteworks.presentation.cleanPresentation.selnera.invite.InviteMemberActivity
import app.di.members.SelneRaFactory
import app.dialog.MembersHelpDialog
import app.folder.members.MembersViewModel as ManageMemberViewModel
import app.folder.members.MembersViewModel.MembersState
import app.folder.members.MembersViewModelFactory
import app.selnera.adapter.MemberListAdapter
import app.selnera.adapter.OnHeaderInfoClickListener
import app.menu.callback2.MenuOptionListener
import app.model.SharedMember
import app.session.UserSession
import app.ui.snackbar.SnackbarMessage
import javax.inject.Inject

class ManageMemberActivity : AuthorizedActivity(), MenuOptionListener, OnHeaderInfoClickListener {
    @BindView(R.id.manageMember_swipeRefresh)
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.manageMember_list)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.toolbar)
    lateinit var membersToolbar: Toolbar

    @Inject
    lateinit var manageMemberViewModelFactory: MembersViewModelFactory

    @Inject
    lateinit var session: UserSession

    private lateinit var folderId: String

    private lateinit var folderName: String

    private lateinit var adapter: MemberListAdapter

    /**
     * Assigned at the end of onAuthorizedCreate; handleActivityResult and onRefresh both use it,
     * so they must not run before creation finishes.
     */
    lateinit var manageMemberViewModel: ManageMemberViewModel

    override fun inflateOptionsMenu(menu: Menu): Boolean {
        super.inflateOptionsMenu(menu)
        menuInflater.inflate(R.menu.manage_members, menu)
        return true
    }

    /**
     * Only RESULT_OK is handled. An invite result reloads the list and clears dialog state, and an
     * edit result with extras removes or updates the returned member. Any OK result, whatever its
     * request code, sets this screen's result to OK.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.handleActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            var messageText: String? = null
            if (INVITE_MEMBER_ACTIVITY_REQUEST_CODE == requestCode) {
                messageText = getString(R.string.inviteMembers_successfullyDone, folderName)
                manageMemberViewModel.refresh()
                clearDialogState()
            } else if (EDIT_MEMBER_ACTIVITY_REQUEST_CODE == requestCode && intent?.extras != null) {
                val isDeleted = intent.extras!!.getBoolean(IS_MEMBER_DELETED)
                val member = intent.extras!!.getParcelable<SharedMember>(MODIFIED_USER_KEY)

                if (null != member) {
                    if (isDeleted) {
                        manageMemberViewModel.removeMember(member)
                    } else {
                        manageMemberViewModel.updateMember(member)
                    }
                }

                // A deletion message names the folder, and an edit message names the member's
                // title, which is null when no member came back.
                messageText = if (isDeleted) {
                    getString(R.string.manageMembersScreen_successfullyDeleted, folderName)
                } else {
                    val entityTitle = member?.title
                    getString(R.string.manageMembersScreen_successfullyEdited, entityTitle)
                }
            }
            // messageText stays null for OK results with other request codes, or for an edit
            // result without extras, and then no snackbar appears.
            if (!TextUtils.isEmpty(messageText)) {
                showMessage(SnackbarMessage(messageText, 3))
            }
            setResult(Activity.RESULT_OK)
        }
    }

    override fun onAuthorizedCreate(savedInstanceState: Bundle?) {
        super.onAuthorizedCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_members)

        // Both extras are required; !! throws if the screen was not started through createIntent.
        folderId = intent.extras!!.getString(FOLDER_ID_ARG)!!
        folderName = intent.extras!!.getString(FOLDER_NAME_ARG)!!

        // The folder id reaches the component through setMemberModule; the factory and session can
        // be used only after inject returns.
        appComponent
            .selneRaBuilder()
            .setMemberModule(SelneRaFactory(folderId))
            .setNetworkModule { _, _, _ -> }
            .build()
            .inject(this)
        membersToolbar.setNavigationIcon(R.drawable.ic_tool_close_blue_normal)
        onToolbarItemSelected(membersToolbar, 12)

        // Uses the injected session, so it must follow injection; setHeaderListener sends header
        // info clicks to onInfoClick.
        adapter = MemberListAdapter(this, session.user.userId, this).also { recyclerView.adapter = it }
        adapter.setHeaderListener(this)

        swipeRefreshLayout.setOnRefreshListener { onRefresh() }

        // The list observer replaces the adapter's members on every emission, and the state
        // observer drives the refresh spinner.
        manageMemberViewModel = createViewModel(manageMemberViewModelFactory, ManageMemberViewModel::class.java).also {
            it.membersLiveData.observe(this, Observer { data -> submitMembers(data) })
            it.stateLiveData.observe(this, Observer { state -> applyViewAction(state) })
        }
    }

    /**
     * Home finishes the screen but still returns false, and the invite action opens
     * InviteMemberActivity. The result of super is ignored, so every other item returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.inviteMembers_inviteNewMenuAction -> {
                openInviteMember()
                return true
            }
        }
        return false
    }

    override fun onInfoClick() {
        showFolderMenu()
    }

    /**
     * The edit screen's result comes back to handleActivityResult under
     * EDIT_MEMBER_ACTIVITY_REQUEST_CODE, carrying the deleted flag and the member.
     */
    override fun onOptionSelected(memberEntryModel: SharedMember) {
        startActivityForResult(
            EditMemberRoleActivity.newIntent(this, folderId, memberEntryModel),
            EDIT_MEMBER_ACTIVITY_REQUEST_CODE
        )
    }

    private fun openInviteMember() {
        startActivityForResult(
            InviteMemberActivity.newIntent(this, folderId, folderName),
            INVITE_MEMBER_ACTIVITY_REQUEST_CODE
        )
    }

    /**
     * Only LoadedState and LoadingState change the spinner; any other state leaves it as it is.
     */
    private fun applyViewAction(action: MembersState) {
        if (action == MembersState.LoadedState) {
            swipeRefreshLayout.isRefreshing = false
        } else if (action == MembersState.LoadingState) {
            swipeRefreshLayout.isRefreshing = true
        }
    }

    private fun submitMembers(data: List<SharedMember>) {
        adapter.setMembers(data)
    }

    private fun showFolderMenu() {
        MembersHelpDialog().show(supportFragmentManager, MembersHelpDialog.TAG)
    }

    /**
     * Called from the swipe gesture; the spinner turns off only when LoadedState arrives.
     */
    fun onRefresh() {
        manageMemberViewModel.reloadMembers()
    }

    companion object {
        private const val INVITE_MEMBER_ACTIVITY_REQUEST_CODE = 1
        private const val EDIT_MEMBER_ACTIVITY_REQUEST_CODE = 2

        private const val FOLDER_ID_ARG = "extra_folder_id"
        private const val FOLDER_NAME_ARG = "extra_folder_name"
        /**
         * Keys read from the edit screen's result extras; EditMemberRoleActivity's result must use
         * the same keys.
         */
        private const val IS_MEMBER_DELETED = "extras_is_deleted"
        private const val MODIFIED_USER_KEY = "extra_modified_user"

        @JvmStatic
        fun createIntent(context: Context, folderId: String, folderName: String): Intent {
            return Intent(context, ManageMemberActivity::class.java).apply {
                putExtra(FOLDER_ID_ARG, folderId)
                putExtra(FOLDER_NAME_ARG, folderName)
            }
        }
    }
}
