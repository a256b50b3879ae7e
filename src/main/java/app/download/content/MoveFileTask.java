/*
 * Defers a call to the owner's downloadPreviewUnchecked for one file until get runs. forceRefresh,
 * recursive and the CancelFlag are passed through, and the same entity is returned.
 */
package app.download.content;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.domain.entity.FileEntity;

import app.download.state.ProgressCallback;
import app.folder.files.FileSupplier;
import app.util.CancelFlag;

public final class MoveFileTask implements FileSupplier {
    @NonNull
    public final FileEntity file;
    @NonNull
    public final FileContentService owner;
    @NonNull
    public final ProgressCallback listener;
    public final boolean forceRefresh;
    /**
     * Not read here; it goes straight to the owner, which decides its effect.
     */
    public final boolean recursive;
    public final CancelFlag callback;

    public MoveFileTask(@NonNull FileContentService owner,
                      @NonNull FileEntity file,
                      @NonNull ProgressCallback listener,
                      boolean forceRefresh,
                      boolean recursive,
                      CancelFlag callback) {
        this.owner = owner;
        this.file = file;
        this.listener = listener;
        this.forceRefresh = forceRefresh;
        this.recursive = recursive;
        this.callback = callback;
    }

    @Override
    public final FileEntity get() {
        // Blocks until the owner returns, then hands back the constructor's entity.
        owner.downloadPreviewUnchecked(file, listener, forceRefresh, recursive, callback);
        return file;
    }

}
