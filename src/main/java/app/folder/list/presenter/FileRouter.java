/*
 * Routes file actions for FileItem models to screens and dialogs. Type-two results for action 138
 * raise a shared-files confirmation dialog, and 129 starts the download-to-share flow. Secondary
 * results open pickers, the open-in screen, details or preview, each with its own request code so
 * the host can match the returned result, and then reach the secondary listener. Primary and
 * type-four results keep the base behaviour.
 */
package app.folder.list.presenter;

import android.content.Intent;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.details.filedetails.FileDetailsActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.download.DownloadContentToShareActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.openinapp.OpenInActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.preview.PreviewActivity;
import com.garrito.kiteworks.presentation.uicore.activities.folder.picker.ContentPickerActivity;

import app.action.base.ActionResult;
import app.dialog.ConfirmationDialog;
import app.model.FileItem;
import app.model.FileMetaData;
import app.resource.ResourceProvider;

public class FileRouter extends BaseRouter<FileItem> {

    public FileRouter(ResourceProvider contextProvider) {
        super(contextProvider);
    }

    @Override
    public void handleTypeTwo(ActionResult<? extends FileItem> actionResult) {
        // Super runs first, so the early return in case 129 skips nothing after it.
        super.handleTypeTwo(actionResult);

        switch (actionResult.getActionId()) {
            case 138:
                showSharedFilesDialog(actionResult.getActionId());
                break;
            case 129:
                Intent intent = DownloadContentToShareActivity.createFileIntent(contextProvider.getContext(), actionResult.getModel(), null);
                host.startActivityForResult(intent, 1235);
                return;
            default:
        }
    }

    @Override
    public void notifySecondary(ActionResult<? extends FileItem> actionResult) {

        switch (actionResult.getActionId()) {
            case 128:
                // Cases 128 and 137 differ only in the source value passed to the picker, 12 or
                // 13; both use request code 897.
                Intent i0 = ContentPickerActivity.getPickerIntentFromSource(contextProvider.getContext(), 12, actionResult.getModel(), false);
                host.startActivityForResult(i0, 897);
                break;
            case 137:
                Intent i1 = ContentPickerActivity.getPickerIntentFromSource(contextProvider.getContext(), 13, actionResult.getModel(), false);
                host.startActivityForResult(i1, 897);
                break;
            case 129:
                // Metadata from the extras takes priority: if present, open-in uses it with flag
                // false; otherwise it uses the model's thumbnail info with flag true. Both
                // branches use request code 1234.
                if (actionResult.getExtras() != null && actionResult.getExtras().containsKey("arg_file_open_in_meta_data")) {
                    FileMetaData meta = actionResult.getExtras().getParcelable("arg_file_open_in_meta_data");
                    Intent i = OpenInActivity.newIntent(contextProvider.getContext(), meta, false);
                    host.startActivityForResult(i, 1234);
                } else {
                    Intent i = OpenInActivity.newIntent(contextProvider.getContext(), actionResult.getModel().getThumbnailInfo(), true);
                    host.startActivityForResult(i, 1234);
                }
                break;
            case 130:
                Intent intent = FileDetailsActivity.createIntent(contextProvider.getContext(), actionResult.getModel());
                host.startActivityForResult(intent, 333);
                break;
            case 131:
                // The menu is shown by default: null extras or a missing key both give true, and
                // only an explicit false in the extras hides it.
                boolean hasMenu = actionResult.getExtras() == null || actionResult.getExtras().getBoolean("arg_show_preview_has_menu", true);
                Intent preview = PreviewActivity.createFileIntent(contextProvider.getContext(), hasMenu, actionResult.getModel());
                host.startActivityForResult(preview, 2134);
                break;
            default:
        }

        // Runs after the navigation and for every action id, including ids not handled above, so
        // the secondary listener is told of each secondary result.
        super.notifySecondary(actionResult);
    }

    private void showSharedFilesDialog(int actionId) {

        // The dialog carries the action id together with the localised title, description and
        // positive label; cancel is added as the neutral button, not the negative one.
        ConfirmationDialog.ConfirmationDialogBuilder dialog = new ConfirmationDialog.ConfirmationDialogBuilder(actionId,
                contextProvider.getString(R.string.shared_files_screen_dialog_title),
                contextProvider.getString(R.string.shared_files_screen_dialog_description),
                contextProvider.getString(R.string.shared_files_screen_dialog_positive_button));

        dialog.setNeutralText(contextProvider.getString(R.string.cancel));

        host.showDialog(dialog);
    }

}
