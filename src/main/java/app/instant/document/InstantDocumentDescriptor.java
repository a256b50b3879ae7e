package app.instant.document;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.instant.internal.jni.NativeServerDocumentLayer;
import com.pspdfkit.internal.s;

import app.instant.client.InstantClient;
import app.instant.state.InstantDocument;

import io.reactivex.Single;
import io.reactivex.Flowable;

/**
 * Descriptor for a synced instant document that includes information about
 * the document id and the annotation sync.
 */

public final class InstantDocumentDescriptor {

    /**
     * Assigned once in the constructor; every accessor below delegates to it.
     */
    @NonNull
    public final s sync;

    public InstantDocumentDescriptor(@NonNull InstantClient provider, @NonNull NativeServerDocumentLayer layer) {
        // Since sync is assigned only after s returns, it is still null if s reads it back from
        // this descriptor during construction.
        sync = new s(this, provider, layer);
    }

    /**
     * Returns a stream of progress information.
     */
    public synchronized @NonNull Flowable<InstantProgress> observeSync(@NonNull String layerIdentifier) {
        // Only this method locks the descriptor, so concurrent observeSync calls run one at a time
        // while the other methods take no lock.
        return sync.a(layerIdentifier);
    }

    /**
     * The id of the document.
     */
    public @NonNull String getDocumentId() {
        return sync.d();
    }


    public @NonNull s getSync() {
        return sync;
    }

    /**
     * Returns the server identifier for the Instant document.
     */
    public @Nullable String getServerIdentifier() {
        return sync.g();
    }

    /**
     * Gets the layer name.
     *
     * @return layer's name
     */
    public @NonNull String getLayerName() {
        return sync.h();
    }

    /**
     * Returns the id of the client.
     */
    public @Nullable String getClientId() {
        return sync.j();
    }

    /**
     * Fetches the Instant document.
     */
    public @NonNull Single<InstantDocument> fetchInstantDocument(@NonNull String outputFilePath) {
        return sync.b(outputFilePath);
    }

    /**
     * Delegates entirely to sync; the descriptor holds no other state.
     */
    public void close() {
        sync.l();
    }
}
