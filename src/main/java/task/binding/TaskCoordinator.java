/*
 * Removes a tag's entry from the shared cache and, only when that removal succeeds, removes the
 * tag from the task registry as well. It also hands out builders that share its cache, registry,
 * factory and single id counter, so tasks built through any of them get distinct increasing ids.
 */
package task.binding;

import androidx.annotation.NonNull;

import app.config.cache.ConfigAwareCache;
import app.task.core.TaskTag;
import app.task.events.TaskRegistry;
import app.task.executor.TaskWrapper;

import java.util.concurrent.atomic.AtomicInteger;

public class TaskCoordinator
        implements TaskScheduler {

    public final ConfigAwareCache<TaskTag, TaskWrapper> cache;
    public final TaskRegistry executor;
    public final TaskFactory taskProvider;
    /**
     * Shared by every execution builder this coordinator creates, and each created task takes the
     * next value.
     */
    public final AtomicInteger counter;


    public TaskCoordinator(ConfigAwareCache tracker, TaskRegistry executor, TaskFactory taskProvider) {
        this.cache = tracker;
        this.executor = executor;
        this.taskProvider = taskProvider;
        this.counter = new AtomicInteger();
    }

    @Override
    public boolean schedule(TaskTag key) {
        // Registry removal depends on the cache reporting success, so an absent tag leaves the
        // registry untouched.
        boolean success = cache.remove(key);
        if (success) {
            executor.removeTask(key);
        }
        return success;
    }

    @Override
    public boolean scheduleReplacing(TaskTag key, boolean hintRemoveIfRunning) {
        // With a false hint, releaseAll runs on the whole cache before this tag's entry is removed
        // only if it is idle.
        if (!hintRemoveIfRunning) {
            cache.releaseAll();
        }
        boolean success = cache.removeIfIdle(key);
        if (success) {
            executor.removeTask(key);
        }
        return success;
    }

    public <Input, Output, Config> TaskExecutionBuilder<Input, Output, Config> createExecutionBuilder(@NonNull TaskTag<Input, Output, Config> key, @NonNull app.task.core.TaskFactory<Input, Output, Config> factory) {
        return new TaskExecutionBuilder<>(
                key,
                factory,
                taskProvider,
                counter,
                cache,
                executor,
                this);
    }

    public <Input, Output, Config> TaskBuilder<Input, Output, Config> createTaskBuilder(@NonNull TaskTag<Input, Output, Config> key) {
        return new TaskBuilder<>(key, cache, this);
    }
}
