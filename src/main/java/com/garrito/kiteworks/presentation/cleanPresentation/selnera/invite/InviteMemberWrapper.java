/*
 * Builds the invite screen's views: a highlighted title, a toolbar with the folder name, a chip
 * input for recipients and a role list. Every user event is passed to the InviteMemberView bridge,
 * while the activity pushes recipients, suggestions and the selected role back through the three
 * setters. The role adapter is created in bindViews, so setSelectedRole must not run before the
 * views are bound.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.selnera.invite;

import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.customui.views.chip.ChipInput;
import com.garrito.kiteworks.presentation.uicore.adapters.role.RoleAdapter;

import app.selnera.invite.InviteMemberView;
import app.model.MailRecipient;
import app.model.Permission;
import app.ui.search.source.SuggestionResults;
import app.lifecycle.ViewWrapper;
import app.ui.common.HighlightUtils;

import java.util.List;

public class InviteMemberWrapper extends ViewWrapper<InviteMemberView> {

	@BindView(R.id.toolbar) public Toolbar toolbar;
	@BindView(R.id.app_root_view) public ConstraintLayout rootView;
	@BindView(R.id.scrollContentLayout) public ConstraintLayout scrollContentLayout;
	@BindView(R.id.filesList) public RecyclerView recyclerView;
	@BindView(R.id.folderName) public TextView userRoleDescription;
	@BindView(R.id.inviteMembersTitle) public TextView inviteMembersTitle;
	@BindView(R.id.chipsInput) public ChipInput chipsInput;

	public String folderName;
	public List<Permission> roles;
	public final boolean ldapSearchEnabled;
	public RoleAdapter roleAdapter;

	public InviteMemberWrapper(
		InviteMemberView activity,
		String folderName,
		List<Permission> roles,
		boolean ldapSearchEnabled) {
		super(activity);

		this.folderName = folderName;
		this.roles = roles;
		this.ldapSearchEnabled = ldapSearchEnabled;
	}

	/**
	 * The keyboard is hidden first and the row is highlighted at once, and only then is the role
	 * handed on; the activity passes the view model's selected role back through setSelectedRole.
	 */
	private void onRoleSelected(int role) {
		bridge.showLoading();
		roleAdapter.setSelectedPosition(role);
		bridge.showError(role);
	}

	public void setSuggestions(SuggestionResults suggestions) {
		chipsInput.setSuggestions(suggestions);
	}

	public void setRecipients(List<MailRecipient> recipients) {
		chipsInput.setRecipients(recipients);
	}

	public void setSelectedRole(int role) {
		roleAdapter.setSelectedPosition(role);
	}

	@Override
	public void bindViews(View view) {
		super.bindViews(view);

		inviteMembersTitle.setText(buildTitle());

		chipsInput.setLdapSearchEnabled(ldapSearchEnabled);

		// Text edits, suggestion updates, added recipients and removed recipients each map to one
		// bridge call; focus changes are ignored.
		chipsInput.setChipRecipientListener(new ChipInput.ChipRecipientListener() {

			@Override
			public void onTextChanged(String text) {
				bridge.onEmailEntered(text);
			}

			@Override
			public void onSuggestionsUpdated() {
				bridge.hideLoading();
			}

			@Override
			public void onFocusGained() {

			}

			@Override
			public void onRecipientAdded(MailRecipient recipient) {
				bridge.showContact(recipient);
			}

			@Override
			public void onRecipientRemoved(MailRecipient recipient) {
				bridge.onContactSelected(recipient);
			}

		});

		toolbar.setTitle(folderName);
		bridge.onToolbarItemSelected(toolbar, 12);

		// The adapter calls the private onRoleSelected rather than the bridge directly, so the
		// keyboard is hidden and the row highlighted before the role is passed on.
		roleAdapter = new RoleAdapter(getContext(), roles, role -> onRoleSelected(role));
		recyclerView.setAdapter(roleAdapter);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_invite_members;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.invite_members, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The keyboard is hidden before the screen closes.
				bridge.showLoading();
				bridge.close();
				return true;
			case R.id.inviteAction:
				inviteAction();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	public final SpannableString buildTitle() {
		String baseString = getContext().getResources().getString(R.string.manageMembersScreen_membersListTitle);
		String highlight = getContext().getResources().getString(R.string.inviteMembers_email);

		// The occurrence of the highlight string inside the base title is coloured with the
		// section-title colour, and the rest stays plain.
		return HighlightUtils.highlightMatch(baseString, highlight, getContext().getResources().getColor(R.color.text_title_section));
	}

	public final void inviteAction() {
		// Text still in the chip field is committed first, so the invite started by showEmptyState
		// comes after it.
		chipsInput.commitIfNotEmpty();
		bridge.showEmptyState();
	}

	@OnClick(R.id.inviteMemberHelp)
	public void onShowInfoDialogClicked() {
		bridge.onSendInvite();
	}

	@Override
	public void unbindViews() {
		super.unbindViews();
	}

}
