/*
 * Receives a failed task's tag, its throwable and the task's config value.
 */
package app.task.manager.base;

import androidx.annotation.NonNull;

import app.task.core.TaskTag;

public interface ErrorCallback<Config> {
        void onError(TaskTag tag, @NonNull Throwable throwable, @NonNull Config config);
    }
