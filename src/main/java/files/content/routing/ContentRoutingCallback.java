package files.content.routing;

import androidx.annotation.Nullable;

import app.model.FolderItem;
import app.ui.navigation.Navigator;

/**
 * Host contract for content fragments: navigation plus updates about the folder being shown.
 */
public interface ContentRoutingCallback extends Navigator {
    /**
     * Reports the folder shown by a child fragment.
     *
     * @param folder the shown folder, or null
     */
    void onFolderChanged(@Nullable FolderItem folder);
}
