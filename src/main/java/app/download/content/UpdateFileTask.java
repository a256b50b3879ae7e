/*
 * Defers the owner's original-file download for one file until get is called, then returns that
 * same entity as a FileSupplier.
 */
package app.download.content;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.domain.entity.FileEntity;

import app.download.state.ProgressCallback;
import app.folder.files.FileSupplier;
import app.util.CancelFlag;

public final class UpdateFileTask implements FileSupplier {
    @NonNull
    public final FileEntity file;
    @NonNull
    public final FileContentService owner;
    @NonNull
    public final ProgressCallback listener;
    public final boolean forceRefresh;
    public final CancelFlag callback;


    public UpdateFileTask(@NonNull FileContentService owner,
                   @NonNull FileEntity file,
                   @NonNull ProgressCallback listener,
                   boolean forceRefresh,
                   CancelFlag callback) {
        this.owner = owner;
        this.file = file;
        this.listener = listener;
        this.forceRefresh = forceRefresh;
        this.callback = callback;
    }

    @Override
    public final FileEntity get() {
        // Unlike the preview tasks, no recursive flag or AtomicBoolean is passed; the call blocks
        // until the owner returns.
        owner.downloadOriginalUnchecked(file, listener, forceRefresh, callback);
        return file;
    }

}
