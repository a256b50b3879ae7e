/*
 * Receives a finished task's tag and its result, which may be null.
 */
package app.task.manager.base;

import androidx.annotation.Nullable;

import app.task.core.TaskTag;

public interface ResultCallback<Output> {
        void onResult(TaskTag tag, @Nullable Output result);
}
