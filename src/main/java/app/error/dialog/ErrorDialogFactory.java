/*
 * Maps each ActionError to a SnackbarMessage built from string resource ids plus a trailing
 * number, which is 5 for every case except OFFLINE, where it is 1. createErrorDialog covers the
 * errors whose text is fixed. createFileExistsDialog covers the one error whose message needs the
 * entry name. That second method resolves its strings through the stored application context,
 * because a name has to be formatted into the text. Both methods return null for any error they do
 * not handle, so callers must check the result before showing it.
 */
package app.error.dialog;

import android.content.Context;

import com.garrito.kiteworks.R;

import app.ui.snackbar.SnackbarMessage;
import app.move.target.ActionError;

public class ErrorDialogFactory {

    /**
     * Holds the application context rather than the one passed in, so the factory does not keep an
     * Activity reachable. It is read only by createFileExistsDialog.
     */
    public Context appContext;

    public ErrorDialogFactory(Context context) {
        this.appContext = context.getApplicationContext();
    }
    
    /**
     * Chooses a SnackbarMessage constructor by how many buttons the case needs: four arguments
     * (title, message, one button, number), three (title, message, number, no button), five (two
     * buttons) or two (OFFLINE only). Because this is a switch on an enum, a null error throws
     * NullPointerException before any case is tried.
     */
    public SnackbarMessage createErrorDialog(ActionError error) {
        switch (error) {
            // The copy and upload permission errors fall through to the same copy-permission
            // strings and the cancel button.
            case COPY_FILE_DEST_PERMISSION:
            case UPLOAD_FILE_DEST_PERMISSION:
                return new SnackbarMessage(R.string.error_copy_file_permissions_title,
                        R.string.error_copy_file_permissions_message,
                        R.string.simple_dialog_button_cancel,
                        5);
            case MOVE_FILE_DEST_PERMISSION:
                return new SnackbarMessage(R.string.error_move_file_permissions_title,
                        R.string.error_move_file_permissions_message,
                        R.string.simple_dialog_button_cancel,
                        5);
            case MOVE_FOLDER_DEST_PERMISSION:
                return new SnackbarMessage(R.string.error_move_folder_permissions_title,
                        R.string.error_move_folder_permissions_message,
                        R.string.simple_dialog_button_cancel,
                        5);
            // The deleted-source and deleted-destination cases use the three-argument form, so
            // these messages carry no button id.
            case COPY_FILE_DEST_DELETED:
                return new SnackbarMessage(R.string.error_copymove_to_deleted_folder_title,
                        R.string.error_copy_to_deleted_folder_message,
                        5);
            case COPY_FILE_SOURCE_DELETED:
                return new SnackbarMessage(R.string.error_copy_deleted_file_title,
                        R.string.error_copy_deleted_file_message,
                        5);
            // File and folder moves into a deleted folder share one message, and they share their
            // title with the copy case above.
            case MOVE_FILE_DEST_DELETED:
            case MOVE_FOLDER_DEST_DELETED:
                return new SnackbarMessage(R.string.error_copymove_to_deleted_folder_title,
                        R.string.error_move_to_deleted_folder_message,
                        5);
            case MOVE_FILE_SOURCE_DELETED:
                return new SnackbarMessage(R.string.error_move_deleted_file_title,
                        R.string.error_move_deleted_file_message,
                        5);
            case MOVE_FOLDER_SOURCE_DELETED:
                return new SnackbarMessage(R.string.error_move_deleted_folder_title,
                        R.string.error_move_deleted_folder_message,
                        5);
            // The single and multiple exclusion cases use the same title and message; only the
            // multiple case adds a continue button after cancel.
            case FILES_EXCLUDED_SINGLE:
                return new SnackbarMessage(R.string.externalUpload_upload_files,
                        R.string.externalUpload_upload_files_excluded_message,
                        R.string.simple_dialog_button_cancel,
                        5);
            case FILES_EXCLUDED_MULTIPLE:
                return new SnackbarMessage(
                        R.string.externalUpload_upload_files,
                        R.string.externalUpload_upload_files_excluded_message,
                        R.string.simple_dialog_button_cancel,
                        R.string.simple_dialog_button_continue,
                        5
                );
            case OFFLINE:
                // OFFLINE passes only a message id and 1, with no title or button.
                return new SnackbarMessage(R.string.notification_action_could_not_performed_in_offline, 1);
            case EC_TO_EC_COPY:
                return new SnackbarMessage(R.string.error_ec_to_ec_copy_title,
                        R.string.error_ec_to_ec_copy_message,
                        R.string.simple_dialog_button_cancel,
                        5);
            case EC_TO_EC_MOVE:
                return new SnackbarMessage(R.string.error_ec_to_ec_move_title,
                        R.string.error_ec_to_ec_move_message,
                        R.string.simple_dialog_button_cancel,
                        5);
            case FOLDER_TO_EC:
                return new SnackbarMessage(R.string.error_folder_to_ec_move_title,
                        R.string.error_folder_to_ec_move_message,
                        R.string.simple_dialog_button_close,
                        5);
            case MOVE_FOLDER_ROOT_PERMISSION:
                return new SnackbarMessage(R.string.error_move_folder_root_permission_title,
                        R.string.error_move_folder_root_permission_message,
                        R.string.simple_dialog_button_close,
                        5);
            case SEND_LOCAL_FILE:
                return new SnackbarMessage(R.string.error_profile_send_file_disabled_title,
                        R.string.folder_content_file_is_local,
                        R.string.simple_dialog_button_close,
                        5);
            // Every value not listed above, including FILE_EXISTS_COPYMOVE, yields null rather
            // than a generic message.
            default:
                return null;
        }
    }

    /**
     * Builds the message from resolved strings instead of resource ids, so entryName can be
     * formatted into error_file_exists_message. For example, "report.pdf" is substituted into that
     * format string. Only FILE_EXISTS_COPYMOVE produces a message; every other value returns null.
     */
    public SnackbarMessage createFileExistsDialog(ActionError value, String entryName) {
        switch(value) {
            case FILE_EXISTS_COPYMOVE:
                return new SnackbarMessage(
                        appContext.getString(R.string.error_file_exists_title),
                        appContext.getString(R.string.error_file_exists_message, entryName),
                        5);
            default:
                return null;
        }
    }
}
