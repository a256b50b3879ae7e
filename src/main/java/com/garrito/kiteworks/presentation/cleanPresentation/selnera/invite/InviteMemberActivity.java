/*
 * Runs the invite-members screen for one folder: the user types or picks email recipients, chooses
 * a role and sends invitations. User events from the view wrapper arrive through the
 * InviteMemberView methods and are handed to an InviteMembersViewModel. The view model's LiveData
 * streams for recipients, selected role, invite result and contact suggestions are observed here
 * and pushed back into the wrapper. The view model is created in onAuthorizedCreate, so every
 * method that calls it relies on that having run first. Server errors with known codes become
 * messages or a dialog; all others go to the base class.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.selnera.invite;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;
import com.garrito.kiteworks.presentation.uicore.activities.base.InjectedControllerActivity;

import app.session.prefs.UserSession;
import app.avatar.AvatarSource;
import app.di.screens.selneRa.MemberComponent;
import app.di.members.SelneRaFactory;
import app.selnera.invite.InviteMemberView;
import app.selnera.invite.InviteMembersViewModel;
import app.selnera.invite.InviteMembersViewModelFactory;
import app.model.MailRecipient;
import app.model.Permission;
import app.ui.search.source.SuggestionResults;
import app.dialog.ConfirmationDialog;
import app.dialog.MembersHelpDialog;
import app.userrole.mapping.UserRoleMapper;
import app.ui.snackbar.SnackbarMessage;
import app.action.base.ActionResult;
import app.ui.common.CollectionUtils;
import app.ui.common.KeyboardVisibilityHelper;
import app.ui.common.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class InviteMemberActivity extends InjectedControllerActivity<InviteMemberWrapper, MemberComponent> implements InviteMemberView {

	@Inject
	public UserRoleMapper userRoleMapper;

	@Inject
	public AvatarSource roleSource;

	@Inject
	public InviteMembersViewModelFactory inviteViewModelFactory;

	@Inject
	public UserSession settings;

	private static final String EXTRA_FOLDER_ID = "extra_folder_id";
	private static final String EXTRA_FOLDER_NAME = "extra_folder_name";

	/**
	 * Email addresses of the current recipients, rebuilt on each recipient change and read only by
	 * buildInvalidUsersMessage to tell a lone invalid recipient apart from one of several.
	 */
	public List<String> selectedEmails;

	public InviteMembersViewModel viewModel;

	public static Intent newIntent(Context context, String folderId, String folderName) {
		Intent intent = new Intent(context, InviteMemberActivity.class);
		intent.putExtra(EXTRA_FOLDER_ID, folderId);
		intent.putExtra(EXTRA_FOLDER_NAME, folderName);
		return intent;
	}

	@Override
	public void showLoading() {
		// Only hides the keyboard; the wrapper calls this before a role change and before closing.
		KeyboardVisibilityHelper.hideKeyboard(this);
	}

	@Override
	public void showEmptyState() {
		KeyboardVisibilityHelper.hideKeyboard(this);
		// The keyboard is hidden before the view model's invite starts; the outcome arrives later
		// through handleInviteResult.
		viewModel.inviteMembers();
	}

	@Override
	public void hideLoading() {
		// Reached when the chip input reports updated suggestions, and switches the view model to
		// its LDAP search.
		viewModel.switchToLdapSearch();
	}

	@Override
	public void showError(int role) {
		// Reached when a role row is tapped; the wrapper has already highlighted the row before
		// this call.
		viewModel.selectRole(role);
	}

	@Override
	public void onComponentReady() {
		super.onComponentReady();
	}

	@Override
	public void onEmailEntered(String searchText) {
		viewModel.onSearchInputChanged(searchText);
	}

	@Override
	public MemberComponent createComponent() {
		return getAppComponent().selneRaBuilder()
			.setMemberModule(new SelneRaFactory(getIntent().getStringExtra(EXTRA_FOLDER_ID)))
			.setStorageModule(createDefaultResultCallback())
			.setNetworkModule(createErrorCallback())
			.build();
	}

	@NonNull
	@Override
	public InviteMemberWrapper createPresenter() {
		String folderName = getIntent().getExtras().getString(EXTRA_FOLDER_NAME);
		List<Permission> roles = userRoleMapper.toOutputList(roleSource.getUserRoles());
		Collections.sort(roles, new Permission.PermissionComparator());
		CollectionUtils.removeNullElements(roles);
		boolean ldapSearchEnabled = settings.isLdapUserSearchEnabled();
		return new InviteMemberWrapper(this, folderName, roles, ldapSearchEnabled);
	}

	@Override
	public void showContact(MailRecipient contact) {
		// Reached when the chip input adds a recipient.
		viewModel.addRecipient(contact);
	}

	@Override
	public void injectComponent(MemberComponent component) {
		component.inject(this);
	}

	public final void handleInviteResult(ActionResult<List<MailRecipient>> result) {
		if (result == null) {
			return;
		}

		// Only ids 1 to 3 are expected and any other id throws, so a new result kind needs a case
		// here first.
		switch (result.getActionId()) {
			case 1:
				setResult(RESULT_OK, getIntent());
				finish();
				break;

			case 2:
				getPresenter().showMessageRes(R.string.notification_action_could_not_performed_in_offline, 1);
				break;

			case 3:

				showInvalidEmailError(result.getModel());
				break;

			default:
				throw new IllegalStateException("Unexpected value: " + result);
		}
	}

	public final void onRecipientsChanged(List<MailRecipient> recipients) {
		List<String> emails = new ArrayList<>();
		for (MailRecipient recipient : recipients) {
			emails.add(recipient.getEmail());
		}
		// The list is replaced, not appended to, so it mirrors the latest recipient list.
		selectedEmails = emails;

		getPresenter().setRecipients(recipients);
	}

	@Override
	public void onPermissionsDenied(int code, String[] deniedPermissions) {
		super.onPermissionsDenied(code, deniedPermissions);
		viewModel.disableContactsLoading();
	}

	public final void onContactsStateChanged(SuggestionResults result) {
		// Empty suggestions are taken as the cue to ask for READ_CONTACTS; if the user refuses,
		// onPermissionsDenied turns contact loading off in the view model.
		if (result instanceof SuggestionResults.EmptyResults) {
			checkAndRequestPermissions(Manifest.permission.READ_CONTACTS);
		}
		else {
			getPresenter().setSuggestions(result);
		}
	}

	@Override
	public void onSendInvite() {
		MembersHelpDialog dialog = new MembersHelpDialog();
		dialog.show(getSupportFragmentManager(), MembersHelpDialog.TAG);
	}

	public final void handleRoleSelected(Integer role) {
		if (role == null) {
			return;
		}
		getPresenter().setSelectedRole(role);
	}

	/**
	 * Example: one recipient and one invalid email gives the single-user text. Three recipients
	 * with one invalid email, or two invalid emails, give the multiple-users text listing them as
	 * "a, b". With no invalid emails the generic text stays.
	 */
	public final String buildInvalidUsersMessage(final String[] invalidEmails) {
		String message = getString(R.string.alert_message_invite_member_can_not_identify_users);

		boolean isSingle = invalidEmails.length == 1 && selectedEmails.size() == invalidEmails.length;
		boolean isMultiple = invalidEmails.length >= 1;
		if (isSingle) {
			message = getString(R.string.alert_message_invite_member_single_user);
		}
		else if (isMultiple) {
			message = String.format(getString(R.string.alert_message_invite_member_multiple_users), StringUtils.join(", ", invalidEmails));
		}
		return message;
	}

	public final void showInvalidEmailError(List<MailRecipient> invalidEmails) {
		String title = getString(R.string.error_no_valid_email_title);
		String message = getString(R.string.error_no_valid_email_message_many);
		if (invalidEmails.isEmpty()) {
			message = getString(R.string.error_no_valid_email_message_none);
		}
		else if (invalidEmails.size() == 1) {
			message = getString(R.string.error_no_valid_email_message_one, invalidEmails.get(0).getEmail());
		}
		showMessage(new SnackbarMessage(title, message, 5));
	}

	@Override
	public void onError3(Throwable exception) {
		// Only ApiExceptionEntity errors with one of the four codes below are handled here; other
		// codes and other exception types fall through to the base handler.
		if (exception instanceof ApiExceptionEntity) {
			ApiExceptionEntity ex = (ApiExceptionEntity) exception;
			if (ex.hasCode("ERR_USER_TYPE_NO_ACCESS")) {
				// Example: failed ids a and b become "a, b" in the message.
				String failedEmails = TextUtils.join(", ", ex.getFailedIds());
				getPresenter().showMessage(getString(R.string.inviteMembers_failed_user_is_blacklisted, failedEmails), 2);
				return;
			}
			else if (ex.hasCode("ERR_ENTITY_EXISTS")) {
				String failedEmails = TextUtils.join(", ", ex.getFailedIds());
				getPresenter().showMessage(getString(R.string.inviteMembers_failed_user_is_already_a_member, failedEmails), 2);
				return;
			}
			else if (ex.hasCode("ERR_ENTITY_USER_HAS_INSUFFICIENT_PERMISSIONS")) {
				String failedEmails = TextUtils.join(", ", ex.getFailedIds());
				getPresenter().showMessage(getString(R.string.inviteMembers_failed_profiles_not_allow_for_collaboration, failedEmails), 2);
				return;
			}
			else if (ex.hasCode("ERR_PROFILE_COLLABORATION_DISABLED")) {
				// Only this code gets a confirmation dialog, and its text depends on how many
				// recipients were selected.
				String message = buildInvalidUsersMessage(ex.getFailedIds());

				new ConfirmationDialog.ConfirmationDialogBuilder(223344, getString(R.string.alert_title_invite_member), message, getString(R.string.okbutton))
					.build()
					.showDialog(getSupportFragmentManager());
				return;
			}

		}

		super.onError3(exception);
	}

	@Override
	public void onAuthorizedCreate(Bundle savedInstanceState) {
		super.onAuthorizedCreate(savedInstanceState);

		// The folder id is set right after creation, so the view model has its folder before any
		// user event reaches it.
		viewModel = createViewModel(inviteViewModelFactory, InviteMembersViewModel.class);
		viewModel.setFolderId(getIntent().getStringExtra(EXTRA_FOLDER_ID));

		// These observers are tied to this activity's lifecycle, so they receive updates only
		// while it is active and are removed when it is destroyed.
		viewModel.getRecipients().observe(this, this::onRecipientsChanged);
		viewModel.getSelectedRoleId().observe(this, this::handleRoleSelected);
		viewModel.getInviteResult().observe(this, this::handleInviteResult);
		viewModel.getSuggestions().observe(this, this::onContactsStateChanged);
	}

	@Override
	public void onContactSelected(MailRecipient contact) {
		// The chip input reports a removed recipient through this method, and the view model drops
		// that recipient.
		viewModel.removeRecipient(contact);
	}

}
