/*
 * Builds the role editor screen: a toolbar titled with the member's name, a role list with the
 * member's current role selected, and a delete link. Role taps, the home button and the delete tap
 * are passed to the MemberRoleView bridge. The activity calls updateMember after a role change is
 * confirmed.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.selnera.edit;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.uicore.adapters.role.RoleAdapter;

import app.selnera.edit.MemberRoleView;
import app.model.Permission;
import app.model.SharedMember;
import app.lifecycle.ViewWrapper;

import java.util.List;

public class EditMemberRoleWrapper extends ViewWrapper<MemberRoleView> implements RoleAdapter.OnRoleSelectedListener {

	@BindView(R.id.toolbar) public Toolbar toolbar;
	@BindView(R.id.editMemberRole_recyclerView) public RecyclerView rolesList;
	@BindView(R.id.editMemberRole_deleteMemberClickableText) public TextView deleteMember;

	public SharedMember memberEntry;
	public List<Permission> roles;

	public RoleAdapter roleAdapter;

	public EditMemberRoleWrapper(MemberRoleView activity, SharedMember memberEntry, List<Permission> roles) {
		super(activity);
		this.memberEntry = memberEntry;
		this.roles = roles;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_edit_member_role_layout;
	}

	@Override
	public void onRoleSelected(int role) {
		bridge.onRoleSelected(role);
	}

	@Override
	public void bindViews(View view) {
		super.bindViews(view);

		toolbar.setTitle(memberEntry.getTitle());
		bridge.onToolbarItemSelected(toolbar, 12);

		roleAdapter = new RoleAdapter(getContext(), roles, this);
		rolesList.setAdapter(roleAdapter);
		// The member's link count is what picks the adapter position to select, both here and in
		// updateMember.
		roleAdapter.setSelectedPosition(memberEntry.getLinkCount());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Returning true marks the home press as handled; the close result depends on
				// whether a role change succeeded.
				bridge.close();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void updateMember(SharedMember memberEntry) {
		roleAdapter.setSelectedPosition(memberEntry.getLinkCount());
	}

	@OnClick(R.id.editMemberRole_deleteMemberClickableText)
	public void deleteMemberClicked(View view) {
		// This tap only asks the activity to start the member removal task; the screen stays open
		// until that task reports back.
		bridge.onSaveSucceeded();
	}

}
