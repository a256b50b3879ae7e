/*
 * Defers one file's preview download until get is called, then returns that same entity. The owner
 * does the work; forceRefresh, the AtomicBoolean and the CancelFlag are passed through unchanged.
 */
package app.download.content;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.domain.entity.FileEntity;

import app.download.state.ProgressCallback;
import app.folder.files.FileSupplier;
import app.util.CancelFlag;

import java.util.concurrent.atomic.AtomicBoolean;

public final class IndexFileTask implements FileSupplier {

    @NonNull
    public final FileEntity file;
    @NonNull
    public final FileContentService owner;
    @NonNull
    public final ProgressCallback listener;
    public final boolean forceRefresh;
    /**
     * Kept as the same instance the caller passed, so the caller and the owner's download see the
     * same value.
     */
    public final AtomicBoolean cancelled;
    public final CancelFlag callback;

    public IndexFileTask(
            @NonNull FileContentService owner,
            @NonNull FileEntity file,
            @NonNull ProgressCallback listener,
            boolean forceRefresh,
            AtomicBoolean cancelled,
            CancelFlag callback) {
        this.owner = owner;
        this.file = file;
        this.listener = listener;
        this.forceRefresh = forceRefresh;
        this.cancelled = cancelled;
        this.callback = callback;
    }

    @Override
    public final FileEntity get() {
        // Blocks the calling thread until the owner returns; the entity returned is the one given
        // to the constructor.
        owner.downloadPreviewIfNeededUnchecked(file, listener, forceRefresh, cancelled, callback);
        return this.file;
    }
}
