/*
 * Shows one file's details and its action menu. The file from the intent is passed to
 * FileDetailsViewModel. Each value the view model emits goes to bindFile, which stores it as the
 * current file and fills every block. Menu choices go to two action view models, whose pending
 * actions are dispatched through contentListPresenter and fileRouter. Both of those have this
 * activity set as host first.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.details.filedetails;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.AuthorizedActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.details.folderdetails.FolderDetailsActivity;

import app.dialog.ConfirmationDialog;
import app.file.actions.ActionDispatcher;
import app.file.actions.ActionDispatcherFactory;
import app.file.actions.FileActionPresenter;
import app.file.actions.FileActionPresenterFactory;
import app.filedetails.FileDetailsViewModel;
import app.filedetails.FileDetailsViewModelFactory;
import app.folder.list.presenter.BaseRouter;
import app.folder.list.presenter.FileRouter;
import app.folder.list.presenter.FolderContentListPresenter;
import app.menu.sheet.BaseBottomSheetFragment;
import app.menu.sheet.MenuItemListener;
import app.model.FileItem;
import app.platform.NetworkMonitor;
import app.ui.bottomsheet.menu.file.RestrictedFileMenu;
import app.ui.common.DateUtils;
import app.ui.common.DeviceUtils;
import app.ui.common.FileIconResolver;
import app.ui.common.FileUtils;
import app.ui.menu.file.FileBottomSheet;
import app.ui.snackbar.SnackbarMessage;
import app.view.binding.FileDetailsBinding;

import java.util.Date;

/**
 * Shows one file's properties (name, size and place, expiration, link, updated and created) and
 * offers its menu. The file comes in the "file" extra; FileDetailsViewModel reloads it.
 */
public class FileDetailsActivity extends AuthorizedActivity
        implements MenuItemListener<FileItem>, BaseRouter.RouterHost {

    public FileRouter fileRouter;
    public ActionDispatcherFactory actionViewModelFactory;
    public RestrictedFileMenu fileMenu;
    public FileDetailsViewModelFactory detailsViewModelFactory;
    public NetworkMonitor networkMonitor;
    public FolderContentListPresenter contentListPresenter;
    public FileActionPresenterFactory fileActionPresenterFactory;

    public FileDetailsBinding binding;
    public FileItem file;

    public static Intent createIntent(@NonNull Context context, FileItem file) {
        return new Intent(context, FileDetailsActivity.class).putExtra("file", file);
    }

    @Override
    public void onAuthorizedCreate(@Nullable Bundle savedInstanceState) {
        // The component is built and injected before super.onAuthorizedCreate, so the injected
        // fields are set from the start. The storage callback leads to onMenuDismissed, and the
        // network callback passes its error to onError3.
        getAppComponent()
                .getFileDetailsComponentBuilder()
                .setStorageModule((tag, status) -> onMenuDismissed())
                .setNetworkModule((tag, error, config) -> onError3(error))
                .build()
                .inject(this);
        super.onAuthorizedCreate(savedInstanceState);
        binding = FileDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        FileItem file = getIntent().getParcelableExtra("file");
        // The screen cannot work without a file, so a missing extra fails creation.
        if (file == null) {
            throw new RuntimeException("FileItem is required");
        }

        // Each emission rebinds the whole screen, which also sets the file field used by the menu,
        // refresh and copy actions.
        createViewModel(detailsViewModelFactory, FileDetailsViewModel.class)
                .loadFolder(file).observe(this, this::bindFile);

        // The host is set before observing, so a pending action delivered at once already has
        // somewhere to go.
        contentListPresenter.setHost(this);
        createViewModel(fileActionPresenterFactory, FileActionPresenter.class)
                .getPendingAction()
                .observe(this, contentListPresenter::dispatch);

        fileRouter.setHost(this);
        createViewModel(actionViewModelFactory, ActionDispatcher.class)
                .getPendingAction()
                .observe(this, fileRouter::dispatch);

        onToolbarItemSelected(binding.toolbarBlock.toolbar, 12);
        // Refresh passes the file last stored by bindFile. bindFile also stops the spinner when
        // the reloaded file arrives.
        binding.swipeRefresh.setOnRefreshListener(() -> getViewModel(FileDetailsViewModel.class).refreshFolder(this.file));
        binding.linkBlock.copyLinkButton.setOnClickListener(this::onCopyLinkClicked);
    }

    @Override
    public boolean inflateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.workspace_details_menu, menu);
        return super.inflateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_bottomSheet:
                // Opens the bottom sheet for the file last bound, with the restricted file menu.
                FileBottomSheet.newInstance(fileMenu, file, false)
                        .show(getSupportFragmentManager(), BaseBottomSheetFragment.TAG);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMenuItemClick(int action, @Nullable Bundle extras, @NonNull FileItem... items) {
        // Both view models receive every action, and each one decides whether the action concerns
        // it.
        getViewModel(FileActionPresenter.class).performAction(action, extras, items);
        getViewModel(ActionDispatcher.class).performAction(action, extras, items);
    }

    public final void bindFile(FileItem file) {
        this.file = file;

        // Reuses the folder-name title string with "File" as its argument.
        binding.nameBlock.titleText.setText(getString(R.string.folderDetails_title_folder_name, "File"));
        binding.nameBlock.fileNameText.setText(file.getName());
        binding.nameBlock.fileIcon.setImageResource(FileIconResolver.getFileIcon(file.getName()));

        // FileMapper keeps the file size in modifiedTime.
        binding.metadataBlock.sizeText.setText(FileUtils.formatBytesLocalized(this, file.getModifiedTime()));
        // An empty path hides the row instead of showing a blank value.
        if (TextUtils.isEmpty(file.getPath())) {
            binding.metadataBlock.pathText.setVisibility(View.GONE);
        } else {
            binding.metadataBlock.pathText.setVisibility(View.VISIBLE);
            binding.metadataBlock.pathText.setText(FolderDetailsActivity.buildFolderPath(this, file));
        }
        // Access role and workspace icons never apply to a file and are always hidden.
        binding.metadataBlock.accessRoleLayout.setVisibility(View.GONE);
        binding.metadataBlock.workspaceMetadataIcons.setVisibility(View.GONE);

        // FileMapper keeps the expiration time in createdTime; 0 means never.
        if (file.isEnterprise()) {
            // Enterprise files show no expiration at all. Other files hide the folder expiration
            // row and show only the file expiration.
            binding.expirationBlock.expirationGroup.setVisibility(View.GONE);
        } else {
            binding.expirationBlock.expirationGroup.setVisibility(View.VISIBLE);
            binding.expirationBlock.folderExpirationLayout.setVisibility(View.GONE);
            // A value of 0 shows the "never" string. Any other value is formatted with the "MMM
            // dd, yyyy" pattern in the device locale.
            binding.expirationBlock.filesExpirationText.setText(file.getCreatedTime() == 0
                    ? getString(R.string.createFolder_never)
                    : DateUtils.formatDate("MMM dd, yyyy", new Date(file.getCreatedTime()), DeviceUtils.getLocale(this)));
        }

        // FileMapper keeps the permalink in mimeType.
        if (TextUtils.isEmpty(file.getMimeType())) {
            // With no link value the whole link group, including the copy button, is hidden.
            binding.linkBlock.linkGroup.setVisibility(View.GONE);
        } else {
            binding.linkBlock.linkGroup.setVisibility(View.VISIBLE);
            binding.linkBlock.linkContentText.setText(file.getMimeType());
        }

        // A 0 timestamp hides the updated row. Otherwise FolderDetailsActivity formats the time
        // together with the modifier.
        if (file.getModified() == 0) {
            binding.updatedBlock.group.setVisibility(View.GONE);
        } else {
            binding.updatedBlock.group.setVisibility(View.VISIBLE);
            binding.updatedBlock.contentText.setText(FolderDetailsActivity.formatDate(file.getModified(), file.getModifier(), this));
        }
        // The created row follows the same rule, using the creator.
        if (file.getCreated() == 0) {
            binding.createdBlock.group.setVisibility(View.GONE);
        } else {
            binding.createdBlock.group.setVisibility(View.VISIBLE);
            binding.createdBlock.contentText.setText(FolderDetailsActivity.formatDate(file.getCreated(), file.getCreator(), this));
        }
        binding.swipeRefresh.setRefreshing(false);
    }

    private void onCopyLinkClicked(View view) {
        // Copies the same value shown in the link row, labelled with the file name, and then
        // confirms with a snackbar.
        ClipData clip = ClipData.newPlainText(file.getName(), file.getMimeType());
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(clip);
        showMessage(new SnackbarMessage(R.string.fileDetails_LinkCopied, 4));
    }

    @Override
    public void showMessage2(@NonNull SnackbarMessage snackbarMessage) {
        // Routes router messages into the activity's own snackbar display.
        showMessage(snackbarMessage);
    }

    @Override
    public void showDialog(@NonNull ConfirmationDialog.ConfirmationDialogBuilder builder) {
        // The dialog is shown through the support fragment manager.
        builder.build().showDialog(getSupportFragmentManager());
    }
}
