/*
 * Shows the role editor for one shared member of a folder and reports the outcome to the caller as
 * an activity result. The folder id and member arrive as intent extras. The view wrapper forwards
 * role taps and the delete tap through the MemberRoleView methods, which start background tasks on
 * the injected TaskManager. Results return through two listeners registered when the component is
 * ready: a role update refreshes the member and the selected row, and a removal result finishes
 * the activity at once. Whether any role change happened survives recreation through the
 * saved-state bundle.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.selnera.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.presentation.uicore.activities.base.InjectedControllerActivity;

import app.avatar.AvatarSource;
import app.di.screens.selneRa.EditMemberRoleComponent;
import app.selnera.edit.MemberRoleView;
import app.model.Permission;
import app.model.SharedMember;
import app.folder.task.move.MoveFileTask;
import app.folder.task.move.UpdateCountTask;
import app.task.manager.TaskManager;
import app.userrole.mapping.UserRoleMapper;
import app.ui.common.CollectionUtils;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class EditMemberRoleActivity extends InjectedControllerActivity<EditMemberRoleWrapper, EditMemberRoleComponent> implements MemberRoleView {

	public static final String EXTRA_FOLDER_ID = "extra_folder_id";
	public static final String EXTRA_MEMBER_ENTRY = "extra_member_entry";
	public static final String EXTRA_IS_MEMBER_LIST_CHANGED = "extra_is_member_list_changed";
	public static final String EXTRA_MODIFIED_MEMBER = "extra_modified_user";
	public static final String EXTRA_IS_DELETED = "extras_is_deleted";

	/**
	 * Becomes true only in the role-update listener on a non-null result, or when restored from
	 * saved state; it decides between RESULT_OK and RESULT_CANCELED when the screen closes.
	 */
	public boolean memberListChanged = false;

	@Inject
	public TaskManager taskManager;

	@Inject
	public UserRoleMapper userRoleMapper;

	@Inject
	public AvatarSource roleSource;

	public String folderId;
	public SharedMember memberEntry;

	public static Intent newIntent(Context context, String folderId, SharedMember memberEntry) {
		Intent intent = new Intent(context, EditMemberRoleActivity.class);
		intent.putExtra(EXTRA_FOLDER_ID, folderId);
		intent.putExtra(EXTRA_MEMBER_ENTRY, memberEntry);
		return intent;
	}

	private void addMemberDeleteListener() {
		// Every result delivered for MoveFileTask, null or not, ends the screen with
		// EXTRA_IS_DELETED true and the member as last known here.
		taskManager.addResultListener(MoveFileTask.class, (event, result) -> {
			Bundle bundle = new Bundle();
			bundle.putBoolean(EXTRA_IS_DELETED, true);
			bundle.putParcelable(EXTRA_MODIFIED_MEMBER, memberEntry);

			setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
			finish();
		});
	}

	@Override
	public void onComponentReady() {
		super.onComponentReady();
		// Listeners are added only once the component is ready, since taskManager is injected and
		// null before then.
		addMemberDeleteListener();
		addMemberUpdateRoleListener();
	}

	@Override
	public EditMemberRoleComponent createComponent() {
		return getAppComponent().editMemberRoleBuilder()
			.setNetworkModule(createErrorCallback())
			.setStorageModule(createDefaultResultCallback())
			.build();
	}

	@NonNull
	@Override
	public EditMemberRoleWrapper createPresenter() {
		folderId = getIntent().getStringExtra(EXTRA_FOLDER_ID);
		memberEntry = getIntent().getParcelableExtra(EXTRA_MEMBER_ENTRY);
		// Roles are mapped, stripped of null entries and then sorted, so the adapter's positions
		// follow the comparator's order.
		List<Permission> userRoles = userRoleMapper.toOutputList(roleSource.getUserRoles());
		CollectionUtils.removeNullElements(userRoles);
		Collections.sort(userRoles, new Permission.PermissionComparator());
		return new EditMemberRoleWrapper(this, memberEntry, userRoles);
	}

	@Override
	public void injectComponent(EditMemberRoleComponent component) {
		component.inject(this);
		// Registers the task manager only after inject has filled it; swapping these two lines
		// would pass null.
		addCallback(taskManager);
	}

	/**
	 * Example: after one confirmed role change memberListChanged is true, so the caller gets
	 * RESULT_OK with EXTRA_IS_DELETED false and the updated member. With no change it gets
	 * RESULT_CANCELED and no data.
	 */
	public final void finishWithResult(boolean isModified) {
		if (isModified) {
			Bundle bundle = new Bundle();
			bundle.putBoolean(EXTRA_IS_DELETED, false);
			bundle.putParcelable(EXTRA_MODIFIED_MEMBER, memberEntry);

			setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
		}
		else {
			setResult(Activity.RESULT_CANCELED);
		}
		finish();
	}

	//
	// MemberRoleView implements
	//

	@Override
	public void onRoleSelected(int role) {
		// The chosen role is sent together with the folder and member ids; the screen changes
		// nothing itself until the task's result reaches the update listener.
		taskManager.startTaskByClass(UpdateCountTask.class, new UpdateCountTask.UpdateParams(folderId, memberEntry.getItemIdentifier(), role));
	}

	@Override
	public void onSaveSucceeded() {
		taskManager.startTaskByClass(MoveFileTask.class, new MoveFileTask.MoveParams(folderId, memberEntry.getItemIdentifier()));
	}

	@Override
	public void close() {
		finishWithResult(memberListChanged);
	}

	@Override
	public void onAuthorizedCreate(Bundle savedInstanceState) {
		super.onAuthorizedCreate(savedInstanceState);
		if (savedInstanceState != null) {
			memberListChanged = savedInstanceState.getBoolean(EXTRA_IS_MEMBER_LIST_CHANGED);
		}
	}

	@Override
	public void onBackPressed() {
		finishWithResult(memberListChanged);
	}

	@Override
	public void onAuthorizedSaveState(Bundle outState) {
		super.onAuthorizedSaveState(outState);
		outState.putBoolean(EXTRA_IS_MEMBER_LIST_CHANGED, memberListChanged);
	}

	private void addMemberUpdateRoleListener() {
		taskManager.addResultListener(UpdateCountTask.class, (event, result) -> {
			// A null result leaves both the member and the changed flag untouched.
			if (result == null) {
				return;
			}
			memberListChanged = true;

			memberEntry.setLinkCount(result);
			getPresenter().updateMember(memberEntry);
		});
	}

}
