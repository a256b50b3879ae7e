/*
 * Looks up an already registered task wrapper in the cache by its tag and lets callers run it,
 * fetch its task, wrap it with callbacks, or remove it. Callbacks set through the chained setters
 * are collected into a callback set only when getBoundTask is called. Removal goes through the
 * scheduler, after which the wrapper fetched beforehand is cleared. Each method reads the cache
 * again, so a result reflects the entry present at that call.
 */
package task.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.cache.ConfigAwareCache;
import app.task.core.Task;
import app.task.core.TaskTag;
import app.task.executor.CallbackSet;
import app.task.executor.TaskWrapper;
import task.binding.callback.BoundTask;
import task.binding.callback.ErrorCallback;
import task.binding.callback.ProgressCallback;
import task.binding.callback.SuccessCallback;

public class TaskBuilder<Config, Input, Output> {

    public final ConfigAwareCache<TaskTag, TaskWrapper> cache;
    public final TaskScheduler<Config, Input, Output> scheduler;
    public final TaskTag<Config, Input, Output> key;
    public @Nullable
    SuccessCallback<Output> successCallback;
    public @Nullable
    ErrorCallback errorCallback;
    public @Nullable
    ProgressCallback<Config> progressCallback;

    public TaskBuilder(@NonNull TaskTag<Config, Input, Output> key, @NonNull ConfigAwareCache<TaskTag, TaskWrapper> tracker, @NonNull TaskScheduler<Config, Input, Output> scheduler) {
        this.key = key;
        this.cache = tracker;
        this.scheduler = scheduler;
    }

    // Returns null when no callback has been set
    public final @Nullable
    CallbackSet<Config, Input, Output> createWrapper() {
        // No start callback is offered here, so the first slot of the set is always null; any one
        // of the three callbacks is enough to build the set.
        if (successCallback != null || errorCallback != null || progressCallback != null) {
            return new CallbackSet<>(
                    null,
                    successCallback,
                    progressCallback,
                    errorCallback);
        }
        return null;
    }

    public TaskBuilder<Config, Input, Output> setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    public TaskBuilder<Config, Input, Output> setProgressCallback(ProgressCallback<Config> progressCallback) {
        this.progressCallback = progressCallback;
        return this;
    }

    public TaskBuilder<Config, Input, Output> setSuccessCallback(SuccessCallback<Output> success) {
        this.successCallback = success;
        return this;
    }

    public boolean submit(@Nullable Input input) {
        TaskWrapper task = cache.get(key);
        // Both the cache entry and its inner task must exist, otherwise nothing runs and false is
        // returned; for example, a tag whose wrapper is present but has no task yet returns false.
        if (task != null && task.getTask() != null) {
            task.execute(input);
            return true;
        }
        return false;
    }

    public
    @Nullable
    Task<Config, Input, Output> getBinder() {
        TaskWrapper task = cache.get(key);
        if (task != null) {
            return task.getTask();
        } else {
            return null;
        }
    }

    public
    @Nullable
    BoundTask<Config, Input, Output> getBoundTask() {
        TaskWrapper wrapper = cache.get(key);
        if (wrapper != null) {
            // Each call makes a new BoundTask with its own callback set, and that BoundTask starts
            // out unbound, so callers must bind it themselves.
            BoundTask<Config, Input, Output> boundTask = new BoundTask<>(
                    key,
                    wrapper,
                    createWrapper());
            return boundTask;
        } else {
            return null;
        }
    }

    public boolean bind() {
        boolean success = false;
        TaskWrapper task = cache.get(key);
        if (task != null) {
            // The wrapper is read before scheduling so it can still be cleared after the scheduler
            // removes its entry. clear runs only when removal succeeded, and a missing entry
            // returns false without calling the scheduler.
            success = scheduler.schedule(key);
            if (success) {
                task.clear();
            }
        }
        return success;
    }

    public boolean bindAllowingCancel(boolean hintRemoveIfRunning) {
        boolean success = false;
        TaskWrapper task = cache.get(key);
        if (task != null) {
            // Works like bind but goes through scheduleReplacing, passing the hint along
            // unchanged.
            success = scheduler.scheduleReplacing(key, hintRemoveIfRunning);
            if (success) {
                task.clear();
            }
        }
        return success;
    }

}
