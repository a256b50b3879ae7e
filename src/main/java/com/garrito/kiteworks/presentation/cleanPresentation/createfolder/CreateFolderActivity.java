/*
 * Runs the create-or-edit folder screen. It builds the injected component, hands the parent folder
 * id to a CreateFolderViewWrapper, and answers that wrapper's callbacks. On open, the intent
 * extras decide between three cases: edit mode, a subfolder that inherits the parent's expiration
 * and restricted settings, or a folder directly under the session source. The two expiration
 * pickers return through handleActivityResult into the wrapper's model. Saving starts a
 * CreateFolderTask, and its result listener returns the new folder to the caller and finishes.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.createfolder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiErrorEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;
import com.garrito.kiteworks.domain.entity.exception.RenameWorkspaceExceptionEntity;
import com.garrito.kiteworks.presentation.cleanPresentation.createfolder.expiration.FolderExpirationSettingsActivity;
import com.garrito.kiteworks.presentation.uicore.activities.base.InjectedControllerActivity;

import app.di.screens.createFolder.CreateFolderComponent;
import app.createfolder.CreateFolderView;
import app.createfolder.FolderProperties;
import app.task.core.TaskTag;
import app.folder.task.CreateFolderTask;
import app.task.manager.TaskManager;
import app.mapper.FolderMapper;
import app.model.FolderItem;
import app.session.prefs.UserSession;
import app.platform.NetworkMonitor.NetworkType;
import app.ui.common.validation.AppException;
import app.ui.snackbar.SnackbarMessage;

import java.util.Date;

import javax.inject.Inject;

public class CreateFolderActivity extends InjectedControllerActivity<CreateFolderViewWrapper, CreateFolderComponent> implements CreateFolderView {

    public static final int EXPIRATION_FOLDER_RESULT_CODE = 100;
    public static final int EXPIRATION_FILE_RESULT_CODE = 101;

    /**
     * The parent goes under "folder_parent", which both createPresenter and onAuthorizedCreate
     * read. Edit mode also needs a "folder" extra, which this builder does not add.
     */
    public static Intent createIntent(@NonNull Context context, FolderItem folderItem) {
        return new Intent(context, CreateFolderActivity.class)
                .putExtra("folder_parent", folderItem);
    }

    @Inject
    public UserSession session;
    @Inject
    public TaskManager taskManager;
    @Inject
    public FolderMapper folderMapper;
    public FolderItem parentFolder;

    /**
     * First set from the intent's parent in createPresenter, then replaced in edit mode by the
     * edited folder's parent id. It is the id sent with CreateFolderTask.
     */
    public String parentId;

    @Override
    public CreateFolderComponent createComponent() {
        return getAppComponent().createFolderComponentBuilder()
                .setNetworkModule(createErrorCallback())
                .setStorageModule(createDefaultResultCallback())
                .build();
    }

    @Override
    public void injectComponent(CreateFolderComponent component) {
        // Injection must come first, because addCallback receives the injected taskManager, which
        // is still null before it.
        component.inject(this);
        addCallback(taskManager);
    }

    @NonNull
    @Override
    public CreateFolderViewWrapper createPresenter() {

        FolderItem parentFolder = getIntent().getParcelableExtra("folder_parent");
        if (parentFolder != null) parentId = parentFolder.getId();

        // The wrapper keeps this id for its lifetime, so later changes to parentId in edit mode do
        // not reach it.
        return new CreateFolderViewWrapper(this, parentId);
    }

    @Override
    public void onComponentReady() {
        super.onComponentReady();
        // Routes every finished CreateFolderTask to onFolderCreated.
        taskManager.addResultListener(CreateFolderTask.class, this::onFolderCreated);
    }

    @Override
    public void onAuthorizedCreate(Bundle savedInstanceState) {
        super.onAuthorizedCreate(savedInstanceState);
        parentFolder = getIntent().getParcelableExtra("folder_parent");
        FolderItem folderItem = getIntent().getParcelableExtra("folder");

        // True when the parent is the session source itself; this line needs the "folder_parent"
        // extra.
        boolean isToRoot = session.getSource().getId().equals(parentFolder.getId());

        if (folderItem != null) {
            setTitle(R.string.edit_folder_properties);
            parentId = folderItem.getParentId();
            getPresenter().bindFolder(folderItem);
        } else if(!isToRoot) {
            parentId = parentFolder.getId();
            getPresenter().initFromFolder(parentFolder);
        }

        // The restricted option is offered only for folders whose parent is the session source.
        if(!parentId.equals(session.getSource().getId())){
            getPresenter().hideRestrictedSection();
        }
    }

    private void onFolderCreated(TaskTag tag, FolderEntity folderEntity) {
        onMenuDismissed();
        Intent intent = new Intent();
        // Callers read the created folder from the "folder" extra of a RESULT_OK result.
        intent.putExtra("folder", folderMapper.toOutput(folderEntity));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Errors that match none of these types go to the default handler.
     */
    @Override
    public void onError3(Throwable error) {
        if (error instanceof AppException) {
            getPresenter().showInfoSnackbar(error.getMessage());
        } else if (error instanceof RenameWorkspaceExceptionEntity) {
            showMessage(new SnackbarMessage(error.getMessage(), 2));
        } else if (error instanceof ApiExceptionEntity) {
            // The first error with the base-directory restriction code gets its own message and
            // stops here. An ApiExceptionEntity without that code falls through to the default
            // handler.
            for (ApiErrorEntity entity : ((ApiExceptionEntity) error).getErrors()) {
                if (TextUtils.equals("ERR_PROFILE_CREATE_IN_BASE_DIR_RESTRICTED", entity.getCode())) {
                    getPresenter().showMessageRes(R.string.createFolder_createInRootRestricted, 2);
                    return;
                }
            }
            super.onError3(error);
        } else {
            super.onError3(error);
        }
    }

    @Override
    public UserSession getUserSession() {
        return session;
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);
        // super sees every result first; a cancelled picker leaves the model untouched.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case EXPIRATION_FOLDER_RESULT_CODE:
                Date folderResultExpiration = (Date) data.getSerializableExtra("folder_result_expiration");
                int fileResultExpiration = data.getIntExtra("file_result_expiration", 0);

                // Applies the folder date first. clampFileExpiration then lowers the file lifetime
                // to the returned days when a folder date is set and the current value is larger.
                getPresenter().applyFolderExpiration(folderResultExpiration);
                getPresenter().clampFileExpiration(fileResultExpiration);
                break;
            case EXPIRATION_FILE_RESULT_CODE:
                int parentRevision = parentFolder.getRevision();
                int fileExpiration = data.getIntExtra("file_result_expiration", 0);
                // The parent's revision caps the file lifetime, and 0 means no cap. Parent 30 with
                // chosen 45 shows the warning and applies 30; chosen 20 applies 20; parent 0 with
                // chosen 45 applies 45.
                if (parentRevision != 0 && fileExpiration > parentRevision) {
                    showMessage(new SnackbarMessage(R.string.createFolder_title_fileExpirationExceeded, R.string.createFolder_message_fileExpirationExceeded,
                            R.string.simple_dialog_button_close, 5));
                } else {
                    parentRevision = fileExpiration;
                }
                getPresenter().applyFileExpiration(parentRevision);
                break;
        }
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void showProperties(FolderProperties model) {

        // networkState is inherited. When offline, saving only shows a message and starts no task.
        if (networkState == NetworkType.OFFLINE) {
            getPresenter().showMessage(getString(R.string.notification_action_could_not_performed_in_offline), 1);
            return;
        }

        // Edit mode starts the same task, using the edited folder's parent id.
        taskManager.startTaskByClass(CreateFolderTask.class, new Pair<>(parentId, model));
    }

    @Override
    public void finishScreen() {
        // Opens the folder expiration picker seeded with the current folder date; the result
        // arrives under EXPIRATION_FOLDER_RESULT_CODE.
        Intent intent = FolderExpirationSettingsActivity.createFolderExpirationIntent(getContext(), getPresenter().getFolderExpiration());
        startActivityForResult(intent, EXPIRATION_FOLDER_RESULT_CODE);
    }

    @Override
    public void showLoading() {
        // Opens the file expiration picker with both current values; the result arrives under
        // EXPIRATION_FILE_RESULT_CODE.
        Intent intent = FolderExpirationSettingsActivity.createFileExpirationIntent(getContext(),
                getPresenter().getFolderExpiration(), getPresenter().getFileExpiration());
        startActivityForResult(intent, EXPIRATION_FILE_RESULT_CODE);
    }
}
