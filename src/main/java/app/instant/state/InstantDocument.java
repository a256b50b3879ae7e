package app.instant.state;

import androidx.annotation.NonNull;

import app.document.Document;
import app.instant.client.InstantClient;
import app.instant.document.InstantDocumentDescriptor;
import app.instant.document.InstantProgress;
import app.instant.listener.InstantDocumentListener;

import io.reactivex.Flowable;

/**
 * The interface for an instant document.
 */

public interface InstantDocument extends Document {

    /**
     * Gets instant document descriptor which keeps information about instant document.
     */
    @NonNull
    InstantDocumentDescriptor getInstantDocumentDescriptor();

    /**
     * Gets the Instant client.
     */
    @NonNull
    InstantClient getInstantClient();

    /**
     * Gets current state of document.
     */
    @NonNull
    DocumentState getDocumentState();


    /**
     * Sets the delay for syncing local changes with the server.
     */
    void setDelayForSyncingLocalChanges(long delayMilliseconds);

    /**
     * Sets whether to listen for server changes.
     *
     * @param value indicates whether do listen for server changes or not.
     */
    void setListenToServerChanges(boolean value);

    /**
     * Notifies Instant document that the internet connectivity has changed.
     *
     * @param isOnline true if internet is currently online, false otherwise.
     */
    void notifyConnectivityChanged(boolean isOnline);

    /**
     * Adds an Instant document listener.
     */
    void addInstantDocumentListener(@NonNull InstantDocumentListener listener);

    /**
     * Removes instant document listener from listeners list.
     */
    void removeInstantDocumentListener(@NonNull InstantDocumentListener listener);

    /**
     * Syncs annotations with the server and returns a stream of the syncing progress.
     */
    @NonNull
    Flowable<InstantProgress> syncAnnotationsAsync();
}
