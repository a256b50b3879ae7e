/*
 * Contract for a registry that holds tasks and tells filtered callbacks as tasks are added or
 * removed.
 */
package app.task.events;

import androidx.annotation.NonNull;

import app.task.core.TaskTag;
import app.ui.common.predicate.Predicate;

public interface TaskRegistry {

    void addTask(TaskTag projectEntity);

    void removeTask(TaskTag projectEntity);

    void addListener(Predicate<TaskTag> filter, @NonNull Callback listener);

    void removeListener(@NonNull Callback listener);

    interface Callback {

        void onAdded(@NonNull TaskTag projectEntity);

        void onRemoved(@NonNull TaskTag project);
    }
}
