/*
 * Receives a task's tag and a non-null status update.
 */
package app.task.manager.base;

import androidx.annotation.NonNull;

import app.task.core.TaskTag;

public interface StatusCallback<Status> {
    void onStatus(TaskTag tag, @NonNull Status status);
}
