/*
 * Receives a task's outcome: an error, a status update, or a possibly null output.
 */
package app.task.executor;

import androidx.annotation.Nullable;

public interface Callback<Status, Output> {
    void onError(Exception exception);

    void onStatus(Status status);

    void onSuccess(@Nullable Output output);
}
