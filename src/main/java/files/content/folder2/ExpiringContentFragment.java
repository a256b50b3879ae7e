/*
 * Routes a content screen's navigation through a ContentRoutingCallback that onAttach looks up
 * from the host and onDetach clears, so the routing methods work only while the fragment is
 * attached. Selecting a folder first runs the superclass handler. An expired folder then gets a
 * warning snackbar, and any other folder is handed to the MemberActionsDispatcher view model.
 * navigateToFolder, its posted variant and onResult each put an item in a Bundle under "folder"
 * and route it by destination name.
 */
package files.content.folder2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.garrito.kiteworks.R;

import app.file.actions.MemberActionsDispatcher;
import app.files.content.fragment.ContentFragment;
import app.files.content.fragment.ContentWrapper;
import app.model.FolderItem;
import app.model.WorkspaceItem;
import app.ui.common.FragmentUtils;
import app.ui.snackbar.SnackbarMessage;
import files.content.routing.ContentRoutingCallback;

public abstract class ExpiringContentFragment<Wrapper extends ContentWrapper>
        extends ContentFragment<Wrapper> {

    public ContentRoutingCallback routingCallback;

    @Override
    public void postNavigateToFolder(final FolderItem item) {
        // Queues the navigation on the handler instead of routing during the current call.
        handler.post(() -> navigateToFolder(item));
    }

    public void onFilesButtonClick(View view) {
        routingCallback.navigate("files");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        routingCallback = FragmentUtils.findHost(this, ContentRoutingCallback.class);
        // A missing host fails at attach time rather than on the first navigation call.
        if (routingCallback == null) {
            //noinspection ConstantConditions
            throw new RuntimeException("You need to implement ContentNavigationFragment.ContentRoutingCallback" +
                    " in your " + context.getClass().getName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        routingCallback = null;
    }

    public void navigateToFolder(FolderItem item) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("folder", item);
        routingCallback.navigateWithArgs("folder", arguments);
    }

    @Override
    public void onFolderSelected(FolderItem item) {
        super.onFolderSelected(item);
        // a non-zero value in the past means the folder has expired
        if (item.getTotalSize() != 0
                && System.currentTimeMillis() > item.getTotalSize()) {
            showMessage2(new SnackbarMessage(R.string.error_folder_expired_title, R.string.error_folder_expired_message, 5));
        } else {
            // Otherwise the folder is sent as a one-element array with action code 267 and no
            // extras.
            getViewModel(MemberActionsDispatcher.class)
                    .performActionWithoutExtras(267, new FolderItem[]{item});
        }
    }

    @Override
    public void onResult(@Nullable WorkspaceItem item) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("folder", item);
        routingCallback.navigateWithArgs("search", arguments);
    }
}
