/*
 * Turns action results for workspace items into feedback for the user: snackbar texts after an
 * action succeeds, confirmation dialogs before it runs, failure messages, and screens launched for
 * send and rename. Each handler switches on the result's action id, and ids without a case get
 * only the BaseRouter call. All text comes from contextProvider and everything is shown through
 * host. notifyPrimary calls the base class first, while the other three handlers do their own work
 * and then call it.
 */
package app.folder.list.presenter;

import android.content.Intent;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;
import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.compose.ComposeMailActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.rename.RenameActivity;

import app.action.base.ActionResult;
import app.dialog.ConfirmationDialog;
import app.model.FileItem;
import app.model.WorkspaceItem;
import app.resource.ResourceProvider;
import app.ui.snackbar.SnackbarMessage;

public class FolderContentListPresenter extends BaseRouter<WorkspaceItem> {

    public FolderContentListPresenter(ResourceProvider contextProvider) {
        super(contextProvider);
    }

    @Override
    public void notifyPrimary(ActionResult<? extends WorkspaceItem> result) {
        // The base handling runs before the message is built here, which is the reverse of the
        // order in the other handlers.
        super.notifyPrimary(result);
        WorkspaceItem[] items = result.getModels();
        switch (result.getActionId()) {
            case 1: // delete
                // Although declared under case 1, this variable is scoped by Java to the whole
                // switch block, so the later cases assign and reuse it, and each assigns it before
                // reading.
                String notificationText;
                // One item is named in the text, while larger counts show only the number; an
                // empty array also goes to the count branch, with 0.
                if (items.length == 1) {
                    WorkspaceItem item = items[0];
                    // The entity type chooses between the file and folder plural, with the
                    // quantity fixed at 1 and the item name as the format argument.
                    if (item.getEntityType() == WorkspaceEntity.EntityType.FILE) {
                        notificationText = contextProvider.getFormattedQuantityString(R.plurals.notification_file_removed, 1, item.getName());
                    } else {
                        notificationText = contextProvider.getFormattedQuantityString(R.plurals.notification_folder_removed, 1, item.getName());
                    }
                } else {
                    // For example, three deleted items give folder_content_list_items_deleted
                    // formatted with 3.
                    notificationText = contextProvider.getFormattedString(R.string.folder_content_list_items_deleted, items.length);
                }
                host.showMessage2(new SnackbarMessage(notificationText, 4));
                break;
            case 2: // make available for sync
                if (items.length == 1) {
                    notificationText = contextProvider.getFormattedString(R.string.folder_content_list_file_available_for_sync, items[0].getName());
                } else {
                    notificationText = contextProvider.getFormattedString(R.string.folder_content_list_files_available_for_sync, items.length);
                }
                host.showMessage2(new SnackbarMessage(notificationText, 4));
                break;
            case 3: // disable for sync
                if (items.length == 1) {
                    notificationText = contextProvider.getFormattedString(R.string.folder_content_list_file_disabled_for_sync, items[0].getName());
                } else {
                    notificationText = contextProvider.getFormattedString(R.string.folder_content_list_files_disabled_for_sync, items.length);
                }
                host.showMessage2(new SnackbarMessage(notificationText, 4));
                break;
            case 7: // lock
                if (items.length == 1) {
                    // This single-item branch takes the name from result.getModel(), not items[0].
                    notificationText = contextProvider.getFormattedString(R.string.folder_content_list_file_locked, result.getModel().getName());
                } else {
                    notificationText = contextProvider.getFormattedString(R.string.folder_content_list_files_locked, items.length);
                }
                host.showMessage2(new SnackbarMessage(notificationText, 4));
                break;
            case 8: // unlock
                if (items.length == 1) {
                    // As in the lock case, the single-item unlock text takes its name from
                    // result.getModel().
                    notificationText = contextProvider.getFormattedString(R.string.folder_content_list_file_unlocked, result.getModel().getName());
                } else {
                    notificationText = contextProvider.getFormattedString(R.string.folder_content_list_files_unlocked, items.length);
                }
                host.showMessage2(new SnackbarMessage(notificationText, 4));
                break;
        }
    }

    @Override
    public void handleTypeTwo(ActionResult<? extends WorkspaceItem> result) {
        // These cases only open a confirmation dialog carrying the action id, and the base handler
        // is called afterwards for any id.
        switch (result.getActionId()) {
            case 1: // delete
                showDeleteDialog(result.getActionId(), result.getModels().length);
                break;
            case 2: // make available for sync
                // A missing extra reads as false, which selects the dialog with a counted title, a
                // message and a cancel button.
                boolean ecConfirmation = result.getExtras().getBoolean("ec_files_make_offline_confirmation", false);
                showMakeOfflineDialog(result.getActionId(), result.getModels().length, ecConfirmation);
                break;
            case 4: // send
                showSendDialog(result.getActionId());
                break;
            case 8: // unlock
                showUnlockDialog(result.getActionId());
                break;
        }
        super.handleTypeTwo(result);
    }

    @Override
    public void handleTypeFour(ActionResult<? extends WorkspaceItem> result) {
        WorkspaceItem[] items = result.getModels();
        String notificationText;
        switch (result.getActionId()) {
            case 4: // send
                Throwable throwable = result.getError();
                if (throwable != null) {
                    // This dialog appears only when the result carries an error, and it is built
                    // with a fixed id instead of the action id, with the error's message as its
                    // text.
                    host.showDialog(new ConfirmationDialog.ConfirmationDialogBuilder(257, throwable.getMessage()));
                }
                break;
            case 7: // lock
                if (items.length == 1) {
                    // The single-item failure text has no format argument, so unlike the success
                    // text it does not name the item.
                    notificationText = contextProvider.getString(R.string.folder_content_list_file_locked_failed);
                } else {
                    notificationText = contextProvider.getFormattedString(R.string.folder_content_list_files_locked_failed, items.length);
                }
                host.showMessage2(new SnackbarMessage(notificationText, 4));
                break;
            case 8: // unlock
                if (items.length == 1) {
                    notificationText = contextProvider.getString(R.string.folder_content_list_file_unlocked_failed);
                } else {
                    notificationText = contextProvider.getFormattedString(R.string.folder_content_list_files_unlocked_failed, items.length);
                }
                host.showMessage2(new SnackbarMessage(notificationText, 4));
                break;
        }
        super.handleTypeFour(result);
    }

    @Override
    public void notifySecondary(ActionResult<? extends WorkspaceItem> result) {
        switch (result.getActionId()) {
            case 4: // send
                WorkspaceItem[] items = result.getModels();
                // The models are copied one by one into a FileItem array because the mail intent
                // takes FileItem[], and any model that is not a FileItem throws ClassCastException
                // during the copy.
                FileItem[] fileItems = new FileItem[items.length];
                for (int i = 0; i < fileItems.length; i++) {
                    fileItems[i] = (FileItem) items[i];
                }
                Intent intent = ComposeMailActivity.newSendInnerFileIntent(contextProvider.getContext(), fileItems);
                host.startActivityForResult(intent, 334);
                break;
            case 10: // rename
                // Rename uses only result.getModel(), however many models the result holds.
                WorkspaceItem item = result.getModel();
                Intent renameIntent = RenameActivity.Companion.newIntent(contextProvider.getContext(), item);
                host.startActivityForResult(renameIntent, 4444);
                break;
        }
        super.notifySecondary(result);
    }

    public final void showUnlockDialog(int action) {
        ConfirmationDialog.ConfirmationDialogBuilder builder = new ConfirmationDialog.ConfirmationDialogBuilder(action, contextProvider.getString(R.string.folder_content_list_files_unlock_title),
                contextProvider.getString(R.string.folder_content_list_files_unlock_message),
                contextProvider.getString(R.string.folder_content_list_files_unlock_agree));
        builder.setNegativeText(contextProvider.getString(R.string.simple_dialog_button_cancel));
        host.showDialog(builder);
    }

    public final void showDeleteDialog(int action, int itemsCount) {
        // The count serves as both the plural quantity and its format argument, so 3 selects the
        // plural form for 3 and prints 3.
        ConfirmationDialog.ConfirmationDialogBuilder builder = new ConfirmationDialog.ConfirmationDialogBuilder(action, contextProvider.getFormattedQuantityString(R.plurals.workspaceDelete_action, itemsCount, itemsCount),
                contextProvider.getString(R.string.dialog_button_delete));
        builder.setNegativeText(contextProvider.getString(R.string.simple_dialog_button_cancel));
        host.showDialog(builder);
    }

    public final void showMakeOfflineDialog(int action, int itemsCount, boolean ecConfirmation) {
        // With the extra set, the dialog gets only a message and no cancel text; otherwise it gets
        // a counted title, a message, a continue button and a cancel button.
        if (ecConfirmation) {
            host.showDialog(new ConfirmationDialog.ConfirmationDialogBuilder(action, contextProvider.getString(R.string.dialog_workspace_mark_offline_ec_message)));
        } else {
            ConfirmationDialog.ConfirmationDialogBuilder builder = new ConfirmationDialog.ConfirmationDialogBuilder(action,
                    contextProvider.getFormattedQuantityString(R.plurals.workspaceMakeOffline_action, itemsCount, itemsCount),
                    contextProvider.getString(R.string.dialog_workspace_mark_offline_message),
                    contextProvider.getString(R.string.dialog_button_continue));
            builder.setNegativeText(contextProvider.getString(R.string.simple_dialog_button_cancel));
            host.showDialog(builder);
        }

    }

    public final void showSendDialog(int action) {
        ConfirmationDialog.ConfirmationDialogBuilder builder = new ConfirmationDialog.ConfirmationDialogBuilder(action, contextProvider.getString(R.string.dialog_workspace_send_tile),
                contextProvider.getString(R.string.dialog_workspace_send_message), contextProvider.getString(R.string.dialog_button_continue));
        builder.setNegativeText(contextProvider.getString(R.string.simple_dialog_button_cancel));
        host.showDialog(builder);
    }

}
