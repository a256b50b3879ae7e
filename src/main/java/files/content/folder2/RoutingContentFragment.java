/*
 * Gives content fragments routing through a host-provided ContentRoutingCallback, found in
 * onAttach and cleared in onDetach. Selecting a folder routes straight to the "folder"
 * destination, and a result goes to "search". Both put the item under the "folder" key, and
 * neither override calls super.
 */
package files.content.folder2;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.garrito.kiteworks.presentation.cleanPresentation.main.files.fragment.content.base.BaseContentWrapper;

import app.files.content.fragment.BaseContentFragment;
import app.model.FolderItem;
import app.model.WorkspaceItem;
import app.ui.common.FragmentUtils;
import files.content.routing.ContentRoutingCallback;

public abstract class RoutingContentFragment<Wrapper extends BaseContentWrapper>
        extends BaseContentFragment<Wrapper> {

    public ContentRoutingCallback routingCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        routingCallback = FragmentUtils.findHost(this, ContentRoutingCallback.class);
        // Throws on attach when no host supplies the callback, so later routing can assume it is
        // set until onDetach.
        if (routingCallback == null) {
            //noinspection ConstantConditions
            throw new RuntimeException("You need to implement ContentNavigationFragment.ContentRoutingCallback in your " + context.getClass().getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        routingCallback = null;
    }

    @Override
    public void onFolderSelected(FolderItem item) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("folder", item);
        routingCallback.navigateWithArgs("folder", arguments);
    }

    @Override
    public void onResult(@Nullable WorkspaceItem item) {
        // A null item is still stored, so the search destination gets a "folder" entry holding
        // null.
        Bundle arguments = new Bundle();
        arguments.putParcelable("folder", item);
        routingCallback.navigateWithArgs("search", arguments);
    }
}
