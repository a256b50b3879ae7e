/*
 * Shows the details of one folder passed in the launching Intent, and lets the user manage its
 * members and run folder actions. Creation injects dependencies whose task status and error
 * callbacks point back into this activity. It then observes two view models, one for the folder
 * and one for its member list, and each emission redraws the matching screen blocks. Menu clicks
 * and member taps are sent as numeric actions to two dispatcher view models. Their pending actions
 * are observed and forwarded to the list presenter or the router. Activity results and
 * swipe-to-refresh show a snackbar where needed and reload the folder and its members.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.details.folderdetails;

import android.animation.LayoutTransition;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;
import com.garrito.kiteworks.domain.entity.mapper.UserRoleKWMapper;
import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.AuthorizedActivity;

import app.dialog.ConfirmationDialog;
import app.file.actions.FileActionPresenter;
import app.file.actions.FileActionPresenterFactory;
import app.file.actions.MemberActionsDispatcher;
import app.file.actions.MemberActionsDispatcherFactory;
import app.folder.details.members.SelneRaViewModel;
import app.folder.details.members.SelneRaViewModelFactory;
import app.folder.details.members.FolderInfoViewModel;
import app.folder.details.members.FolderInfoViewModelFactory;
import app.folder.details.members.adapter.SelneRaAdapter;
import app.folder.list.presenter.BaseRouter;
import app.folder.list.presenter.FolderContentListPresenter;
import app.folder.list.presenter.FolderRouter;
import app.menu.sheet.BaseBottomSheetFragment;
import app.menu.sheet.MenuItemListener;
import app.model.FolderItem;
import app.model.ItemBase;
import app.model.SharedMember;
import app.model.WorkspaceItem;
import app.session.UserSession;
import app.task.core.TaskTag;
import app.task.manager.base.ErrorCallback;
import app.task.manager.base.StatusCallback;
import app.task.oneshot.DefaultOneShotTask;
import app.task.oneshot.OneShotTask;
import app.ui.bottomsheet.menu.folder.LimitedFolderMenu;
import app.ui.common.DeviceUtils;
import app.ui.common.FileIconResolver;
import app.ui.menu.folder.FolderBottomSheet;
import app.ui.snackbar.SnackbarMessage;
import app.view.binding.BadgeDetailsItemBinding;
import app.view.binding.FolderDetailsBinding;
import app.workspace.entry.badge.StatusBadge;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

public class FolderDetailsActivity
        extends AuthorizedActivity
        implements MenuItemListener<FolderItem>, BaseRouter.RouterHost {

    /**
     * Menu definition handed to the bottom sheet in showBottomSheet, together with the currently
     * bound folder.
     */
    @Inject
    public LimitedFolderMenu menu;
    /**
     * Assigned in onAuthorizedCreate right after injection; every bind and setup method below
     * reads its child blocks, so none of them may run before it is inflated.
     */
    public FolderDetailsBinding binding;
    /**
     * Latest folder delivered by the folder view model. Only bindFolder assigns it; the local
     * variable of the same name in onAuthorizedCreate does not. The snackbar text, bottom sheet,
     * copy-link and member handlers all read this field.
     */
    public FolderItem folder;

    @Inject
    public FolderInfoViewModelFactory folderInfoFactory;
    @Inject
    public SelneRaViewModelFactory membersFactory;
    @Inject
    public FileActionPresenterFactory fileActionFactory;
    @Inject
    public MemberActionsDispatcherFactory memberActionFactory;

    /**
     * Receives actions emitted by the FileActionPresenter view model; its host is set to this
     * activity before the observer is attached.
     */
    @Inject
    public FolderContentListPresenter listPresenter;
    /**
     * Receives actions emitted by the MemberActionsDispatcher view model, with this activity as
     * host.
     */
    @Inject
    public FolderRouter router;
    @Inject
    public UserSession session;
    /* Fields */
    public SelneRaAdapter membersAdapter;

    /* Lifecycle */
    @Override
    public void onAuthorizedCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before the superclass call and before any injected field is used. The two
        // callbacks passed to the builder route background task status and errors to onTaskResult
        // and onTaskError.
        getAppComponent()
                .folderDetailsComponentBuilder()
                .setStorageModule(statusCallback())
                .setNetworkModule(errorCallback())
                .build()
                .inject(this);
        super.onAuthorizedCreate(savedInstanceState);
        binding = FolderDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The key must match the one written by createIntent; a missing extra stops creation with
        // an exception instead of showing an empty screen.
        FolderItem folder = getIntent().getParcelableExtra("folder");

        if (folder == null) {
            throw new RuntimeException("FileEntryModel is required");
        }

        // Each emission replaces the folder field and redraws every folder block through
        // bindFolder.
        createViewModel(folderInfoFactory, FolderInfoViewModel.class)
                .observeFolder(folder).observe(this, this::bindFolder);

        createViewModel(membersFactory, SelneRaViewModel.class)
                .observeMembers(folder)
                .observe(this, this::bindMembers);

        listPresenter.setHost(this);
        // Both action view models are created here so that onMenuItemClick and the member handlers
        // can later fetch them with getViewModel.
        createViewModel(fileActionFactory, FileActionPresenter.class)
                .getPendingAction()
                .observe(this, listPresenter::dispatch);

        router.setHost(this);
        createViewModel(memberActionFactory, MemberActionsDispatcher.class)
                .getPendingAction()
                .observe(this, router::dispatch);

        // Views are set up after the observers are registered. The members adapter is created in
        // setupViews, and bindMembers needs it once member data arrives.
        setupViews();
        setupRefresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item closes the screen, and the bottom-sheet item opens the folder
        // menu; any other item is left to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
            case R.id.action_bottomSheet: {
                showBottomSheet();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean inflateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.workspace_details_menu, menu);
        return super.inflateOptionsMenu(menu);
    }

    @Override
    public void onMenuItemClick(
            int action,
            @Nullable Bundle extras,
            @NonNull FolderItem... items
    ) {
        // Each click goes to both dispatchers with the same action code, extras and items, so each
        // one decides for itself whether it handles that action.
        getViewModel(FileActionPresenter.class).performAction(action, extras, items);
        getViewModel(MemberActionsDispatcher.class).performAction(action, extras, items);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK is ignored, whatever its request code.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Request code 3 only reloads the member list, 2 shows the edit outcome and reloads
        // everything, and 3000 shows the invite outcome; other codes do nothing here.
        switch (requestCode) {
            case 3: {
                refreshMembers();
                break;
            }
            case 2: {
                handleMembersEdited(data);
                break;
            }
            case 3000: {
                handleInviteResult(resultCode, data);
                break;
            }
        }
    }

    public final void handleMembersEdited(Intent data) {
        if (data == null || data.getExtras() == null) {
            return;
        }

        // A missing "extras_is_deleted" flag reads as false, which selects the edited message.
        // That branch casts the "extra_modified_user" parcelable to SharedMember and shows its
        // title.
        boolean isLeaved = data.getExtras().getBoolean("extras_is_deleted");

        String message = isLeaved
                ? getString(R.string.manageMembersScreen_successfullyDeleted, folder.getName())
                : getString(
                        R.string.manageMembersScreen_successfullyEdited,
                        ((SharedMember) data.getExtras()
                                .getParcelable("extra_modified_user"))
                                .getTitle()
        );

        showMessage(new SnackbarMessage(message, 3));
        // Turns the swipe spinner on; it is turned off again in bindFolder once the reloaded
        // folder arrives.
        setRefreshing(true);
        refreshAll();
    }

    public final void handleInviteResult(int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data.getExtras() == null) {
            return;
        }

        // The snackbar names the folder from the result extras, not from the bound folder field.
        String completeText = getString(R.string.inviteMembers_successfullyDone,
                data.getExtras().getString("extra_folder_name"));
        showMessage(new SnackbarMessage(completeText, 3));
        setRefreshing(true);
        refreshAll();
        refreshMembers();
    }

    @Override
    public void showDialog(@NonNull ConfirmationDialog.ConfirmationDialogBuilder builder) {
        builder.build().showDialog(getSupportFragmentManager());
    }

    @Override
    public void showMessage2(@NonNull SnackbarMessage snackbarMessage) {
        showMessage(snackbarMessage);
    }

    public final void setRefreshing(boolean isRefreshing) {
        binding.swipeRefresh.setRefreshing(isRefreshing);
    }

    /**
     * Called for every folder emission; it ends by stopping the refresh spinner, which closes any
     * refresh started by swipe or by an activity result.
     */
    public final void bindFolder(FolderItem folder) {
        this.folder = folder;

        bindName(folder);
        bindCounts(folder);

        bindDescription(folder);
        bindExpiration(folder);
        bindUpdated(folder);
        bindCreated(folder);

        bindLink(folder);

        bindAddMemberButton(folder);
        setRefreshing(false);
    }

    public final void bindName(FolderItem folder) {
        if (folder.getName() == null) {
            binding.nameBlock.group.setVisibility(View.GONE);
        } else {
            // The title string is formatted with the literal "Folder" as its argument.
            String titleName = getResources().getString(R.string.folderDetails_title_folder_name, "Folder");
            binding.nameBlock.titleText.setText(titleName);
            binding.nameBlock.fileNameText.setText(folder.getName());
            // The icon choice depends on the folder's favorite flag.
            binding.nameBlock.fileIcon.setImageResource(FileIconResolver.getFolderIcon(folder.isFavorite()));
        }
    }

    public final void bindCounts(FolderItem folder) {

        // File and folder counts fill the size line, which is then hidden for enterprise folders.
        String childrenCount = getString(R.string.folderDetails_children, folder.getFileCount(), folder.getFolderCount());
        binding.metadataBlock.sizeText.setText(childrenCount);
        if (folder.isEnterprise()) {
            binding.metadataBlock.sizeText.setVisibility(View.GONE);
        }
        bindPath(folder);
        bindAccess(folder);
        bindBadges(folder);
    }

    public final void bindPath(FolderItem folder) {
        if (TextUtils.isEmpty(folder.getPath())) {
            binding.metadataBlock.pathText.setVisibility(View.GONE);
        } else {
            binding.metadataBlock.pathText.setVisibility(View.VISIBLE);
            String path = buildFolderPath(this, folder);
            binding.metadataBlock.pathText.setText(path);
        }
    }

    public final void bindAccess(FolderItem folder) {
        // A workspace takes priority and shows the user email under the access-role title.
        // Otherwise a nonzero sort order is mapped to a role name by UserRoleKWMapper, and zero
        // hides the whole row.
        if (folder.getWorkspace() != null) {
            binding.metadataBlock.accessRoleLayout.setVisibility(View.VISIBLE);

            binding.metadataBlock.accessRoleTitle.setText(getResources().getString(R.string.folderDetails_title_access_role));
            binding.metadataBlock.accessRoleText.setText(folder.getWorkspace().getUserEmail());
        } else {
            if (folder.getSortOrder() != 0) {
                binding.metadataBlock.accessRoleLayout.setVisibility(View.VISIBLE);
                binding.metadataBlock.accessRoleTitle.setText(getResources().getString(R.string.folderDetails_title_permission));
                binding.metadataBlock.accessRoleText.setText(UserRoleKWMapper.getRoleNameById(folder.getSortOrder()));
            } else {
                binding.metadataBlock.accessRoleLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void bindBadges(FolderItem folder) {
        // An empty list hides the container but leaves any earlier badge views in place.
        List<StatusBadge> badges = buildStatusBadges(folder);
        if (badges.isEmpty()) {
            binding.metadataBlock.workspaceMetadataIcons.setVisibility(View.GONE);
        } else {
            // Old badge views are removed first, so a repeated emission does not add the same
            // badges twice.
            binding.metadataBlock.workspaceMetadataIcons.removeAllViews();
            binding.metadataBlock.workspaceMetadataIcons.setVisibility(View.VISIBLE);
            for (StatusBadge badge : badges) {
                binding.metadataBlock.workspaceMetadataIcons.addView(createBadgeView(badge));
            }
        }
    }

    public final List<StatusBadge> buildStatusBadges(FolderItem folder) {
        // Badges are added in a fixed order (locked, secured, favorite), and that order is the
        // display order. Each has its own numeric first argument and label resource.
        List<StatusBadge> badges = new ArrayList<>();
        if (folder.isLocked()) {
            String label = getResources().getString(R.string.details_title_marked_as_favorite_folder);

            badges.add(new StatusBadge(128, 0, label));
        }

        if (folder.isSecured()) {
            String label = getResources().getString(R.string.details_title_restricted_folder);
            badges.add(new StatusBadge(8, 0, label));
        }

        if (folder.isFavorite()) {
            String label = getResources().getString(R.string.details_title_shared_folder);
            badges.add(new StatusBadge(256, 0, label));
        }

        return badges;
    }

    public final View createBadgeView(StatusBadge badge) {
        // Inflated with no parent and no attach; bindBadges attaches the returned root with
        // addView.
        BadgeDetailsItemBinding binding = BadgeDetailsItemBinding.inflate(getLayoutInflater(), null, false);
        Drawable drawable = badge.loadIcon(this);
        binding.ivBadgeIcon.setImageDrawable(drawable);
        binding.tvTitleBadge.setText(badge.getLabel());
        return binding.getRoot();
    }

    public final void bindDescription(FolderItem folder) {
        // The description block shows getFolderPath; TextUtils.isEmpty treats both null and "" as
        // absent and hides the block.
        if (TextUtils.isEmpty(folder.getFolderPath())) {
            binding.descriptionBlock.group.setVisibility(View.GONE);
        } else {
            binding.descriptionBlock.group.setVisibility(View.VISIBLE);
            binding.descriptionBlock.contentText.setText(folder.getFolderPath());
        }
    }

    public final void bindLink(FolderItem folder) {
        // The parent path is both the link text shown here and the text copied by
        // onCopyLinkClicked.
        if (TextUtils.isEmpty(folder.getParentPath())) {
            binding.linkBlock.linkGroup.setVisibility(View.GONE);
        } else {
            binding.linkBlock.linkGroup.setVisibility(View.VISIBLE);
            binding.linkBlock.linkContentText.setText(folder.getParentPath());
        }
    }

    public final void bindExpiration(FolderItem folder) {
        // Enterprise folders hide the expiration block. Other folders show file expiration from
        // formatExpiration and folder expiration from formatUpdated.
        if (folder.isEnterprise()) {
            binding.expirationBlock.expirationGroup.setVisibility(View.GONE);
        } else {
            binding.expirationBlock.expirationGroup.setVisibility(View.VISIBLE);
            binding.expirationBlock.filesExpirationText.setText(formatExpiration(folder));
            binding.expirationBlock.folderExpirationText.setText(formatUpdated(folder));
        }
    }

    public final void bindAddMemberButton(FolderItem folder) {
        if (folder.isEnterprise()) {
            binding.membersBlock.inviteButton.setVisibility(View.GONE);
        } else {
            boolean addPermission = folder.getPermissionChecker().canInvitePeople();
            // A user without invite permission gets INVISIBLE, which keeps the button's space,
            // while enterprise folders get GONE, which removes it from the layout.
            binding.membersBlock.inviteButton.setVisibility(addPermission ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public final void bindUpdated(FolderItem folder) {
        // A timestamp of 0 counts as unknown and hides the block; the same rule applies to the
        // created block.
        if (folder.getModified() == 0) {
            binding.updatedBlock.group.setVisibility(View.GONE);
        } else {
            binding.updatedBlock.group.setVisibility(View.VISIBLE);
            String updatedValue = formatDate(folder.getModified(), folder.getModifier(), this);
            binding.updatedBlock.contentText.setText(updatedValue);
        }
    }

    public final void bindCreated(FolderItem folder) {
        if (folder.getCreated() == 0) {
            binding.createdBlock.group.setVisibility(View.GONE);
        } else {
            binding.createdBlock.group.setVisibility(View.VISIBLE);
            String createdValue = formatDate(folder.getCreated(), folder.getCreator(), this);
            binding.createdBlock.contentText.setText(createdValue);
        }
    }

    public final void bindMembers(List<SharedMember> members) {
        // An empty list hides the members group and leaves the adapter's previous items untouched.
        if (members.isEmpty()) {
            binding.membersBlock.membersGroup.setVisibility(View.GONE);
        } else {
            binding.membersBlock.membersGroup.setVisibility(View.VISIBLE);
            // The whole list is replaced and redrawn with notifyDataSetChanged instead of
            // item-level updates.
            membersAdapter.setItems(members, true);
            membersAdapter.notifyDataSetChanged();
        }
    }

    public final void setupViews() {
        // The content layout must already carry a LayoutTransition, because the result is used
        // directly. Enabling CHANGING animates the layout while blocks are shown or hidden.
        binding.contentLayout
                .getLayoutTransition()
                .enableTransitionType(LayoutTransition.CHANGING);
        onToolbarItemSelected(binding.toolbarBlock.toolbar, 12);
        setupClickListeners();
        setupMembersList();
    }

    public final void setupRefresh() {
        binding.swipeRefresh.setOnRefreshListener(this::refreshAll);
    }

    public final void setupMembersList() {
        // Nested scrolling is turned off so the member list scrolls with the page instead of on
        // its own.
        binding.membersBlock.membersList.setNestedScrollingEnabled(false);

        // Member taps call onMemberSelected, which forwards them to the member actions dispatcher.
        membersAdapter = new SelneRaAdapter(this, session, this::onMemberSelected);
        binding.membersBlock.membersList.setAdapter(membersAdapter);
    }

    public final void setupClickListeners() {
        binding.membersBlock.inviteButton.setOnClickListener(this::onAddMemberClicked);
        binding.linkBlock.copyLinkButton.setOnClickListener(this::onCopyLinkClicked);
    }

    public void showBottomSheet() {
        // Uses the folder field, so it shows whatever folder was bound last.
        FolderBottomSheet
                .newInstance(menu, folder, false)
                .show(getSupportFragmentManager(), BaseBottomSheetFragment.TAG);
    }

    /* Actions */
    public final void refreshAll() {
        // Also used as the swipe listener. The spinner stops only when the folder view model emits
        // again, not when members arrive.
        refreshFolder();
        refreshMembers();
    }

    public final void refreshFolder() {
        getViewModel(FolderInfoViewModel.class).loadFolder();
    }

    public final void refreshMembers() {
        getViewModel(SelneRaViewModel.class).refresh();
    }

    private void onMemberSelected(SharedMember member) {
        Bundle bundle = new Bundle();
        // The selected member travels in the extras under "arg_member", together with action 259
        // and the bound folder.
        bundle.putParcelable("arg_member", member);

        getViewModel(MemberActionsDispatcher.class)
                .performAction(259, bundle, folder);
    }

    private void onAddMemberClicked(View view) {
        // Action 257 is sent with no extras; the dispatcher's pending action then reaches the
        // router.
        getViewModel(MemberActionsDispatcher.class)
                .performActionWithoutExtras(257, folder);
    }

    private void onCopyLinkClicked(View view) {
        // The clip label is the folder name and the clip text is the parent path, which is the
        // same value bindLink shows.
        ClipData clip = ClipData.newPlainText(folder.getName(), folder.getParentPath());
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(clip);
        showMessage(new SnackbarMessage(R.string.fileDetails_LinkCopied, 4));
    }

    public final String formatExpiration(FolderItem folder) {
        // A revision of 0 gives the "never" text; any other value fills the days string, so 30 is
        // formatted into it as 30.
        if (folder.getRevision() == 0) {
            return getString(R.string.createFolder_never);
        } else {
            return getString(R.string.createFolder_days, folder.getRevision());
        }
    }

    public final String formatUpdated(FolderItem folder) {
        // The time zone is fixed to GMT+00 and getTotalSize is read as epoch milliseconds. For
        // example, 86400000 formats as "Jan 2, 1970 at 00:00 AM" in an English locale, while 0
        // gives the "never" text.
        SimpleDateFormat dateFormat =
                new SimpleDateFormat("MMM d, yyyy 'at' HH:mm aaa", DeviceUtils.getLocale(this));
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00"));

        return folder.getTotalSize() == 0
                ? getString(R.string.createFolder_never)
                : dateFormat.format(new Date(folder.getTotalSize()));
    }

    private void onTaskError(TaskTag taskTag, Throwable e, Object extra) {
        // Any task error first clears the progress state through onMenuDismissed and then passes
        // the throwable to onError3.
        onMenuDismissed();
        onError3(e);
    }

    private void onTaskResult(TaskTag taskTag, Object taskData) {
        // One-shot tasks report their loading state to toggle the progress indicator
        if (DefaultOneShotTask.class.isAssignableFrom(taskTag.getTaskClass())) {
            // For one-shot tasks the status payload is cast to OneShotTaskConfig; any other
            // payload type would fail at this cast.
            OneShotTask.OneShotTaskConfig config = (OneShotTask.OneShotTaskConfig) taskData;
            if (config.isLoading()) {
                onMenuSelected(null);
            } else {
                onMenuDismissed();
            }
        } else {
            // Status from any task that is not one-shot always clears the progress state.
            onMenuDismissed();
        }
    }

    /**
     * Handed to the component builder in onAuthorizedCreate as a method reference bound to this
     * activity.
     */
    public ErrorCallback errorCallback() {
        return this::onTaskError;
    }

    public StatusCallback statusCallback() {
        return this::onTaskResult;
    }

    public static Intent createIntent(@NonNull Context context, FolderItem folder) {
        Intent intent = new Intent(context, FolderDetailsActivity.class);
        // Written under the "folder" key that onAuthorizedCreate reads back with
        // getParcelableExtra.
        intent.putExtra("folder", folder);
        return intent;
    }

    public static String formatDate(long time, ItemBase itemBase, Context context) {
        // The user name is the title, or the owner when the title is null. With a null item, or an
        // empty name, only the formatted date is returned.
        String user = "";
        if (itemBase != null) {
            user = itemBase.getTitle();
            user = user == null ? itemBase.getOwner() : user;
        }

        // No time zone is set here, so the device default is used, unlike the fixed GMT+00 in
        // formatUpdated.
        SimpleDateFormat dateFormat =
                new SimpleDateFormat("MMM d, yyyy 'at' HH:mm aaa", DeviceUtils.getLocale(context));
        String updated = dateFormat.format(new Date(time));
        return !TextUtils.isEmpty(user)
                ? context.getResources().getString(R.string.folderDetails_by, updated, user)
                : updated;
    }

    public static String buildFolderPath(Context context, WorkspaceItem item) {
        String filesLabel = context.getResources().getString(R.string.folderDetails_kiteworks_prefixes);
        String path;
        if (item.getEntityType() == WorkspaceEntity.EntityType.FOLDER) {
            // For folders every occurrence of the name is removed from the path. For example,
            // "Docs/Reports/Q1" with name "Q1" becomes "Docs/Reports/", and split drops the
            // trailing empty piece.
            path = item.getPath().replace(item.getName(), "");
        } else {
            path = item.getPath();
        }
        // An empty path returns the prefix label alone, even for enterprise items.
        if (TextUtils.isEmpty(path)) {
            return filesLabel;
        }
        StringBuilder pathBuilder = new StringBuilder();
        ArrayList<String> parts = new ArrayList<>(Arrays.asList(path.split("/")));
        // Only non-enterprise items get the prefix label. The example above then becomes the label
        // followed by " > Docs > Reports", with no separator after the last part.
        pathBuilder.append(item.isEnterprise() ? "" : filesLabel + " > ");

        for (int i = 0; i < parts.size(); i++) {
            String part = parts.get(i);
            pathBuilder.append(part);
            pathBuilder.append(i == parts.size() - 1 ? "" : " > ");
        }

        return pathBuilder.toString();
    }
}
