package files.content.routing;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.FolderItem;

/**
 * Host contract for content fragments: navigation plus updates about the folder being shown.
 */
public interface ContentRoutingCallback {

    void navigateWithArgs(@NonNull String destination, @Nullable Bundle args);

    void navigate(@NonNull String destination);

    /**
     * Reports the folder shown by a child fragment.
     *
     * @param folder the shown folder, or null
     */
    void onFolderChanged(@Nullable FolderItem folder);
}
