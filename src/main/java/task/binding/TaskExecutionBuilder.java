/*
 * Creates a fresh task wrapper for a tag, stores it in the shared cache with the tag's retention
 * settings, registers the tag, and returns a BoundTask carrying whatever callbacks were set. The
 * setters return the builder so callbacks can be chained. build must come after the setters,
 * because it assembles the callback set from the fields at that moment.
 */
package task.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.cache.ConfigAwareCache;
import app.task.core.TaskTag;
import app.task.events.TaskRegistry;
import app.task.executor.CallbackSet;
import app.task.executor.ExecutingTask;
import app.task.executor.TaskWrapper;
import task.binding.callback.BoundTask;
import task.binding.callback.ErrorCallback;
import task.binding.callback.ProgressCallback;
import task.binding.callback.SuccessCallback;
import task.binding.callback.TaskStartCallback;

import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutionBuilder<Config, Input, Output> {
    public final ConfigAwareCache<TaskTag, TaskWrapper> cache;
    public final TaskRegistry coordinator;
    public final TaskScheduler<Config, Input, Output> scheduler;
    public final TaskTag<Config, Input, Output> key;
    public final TaskFactory factory;
    public final AtomicInteger counter;
    /**
     * Per-tag factory that build hands to createTask; it is separate from the factory field above,
     * which is the package-level TaskFactory.
     */
    public final app.task.core.TaskFactory<Config, Input, Output> taskProvider;
    public @Nullable
    SuccessCallback<Output> successCallback;
    public @Nullable
    ErrorCallback<Config> errorCallback;
    public @Nullable
    ProgressCallback<Config> progressCallback;
    public @Nullable
    TaskStartCallback<Config, Input, Output> startCallback;

    public TaskExecutionBuilder(@NonNull TaskTag<Config, Input, Output> key,
                                @NonNull app.task.core.TaskFactory<Config, Input, Output> taskProvider,
                                @NonNull TaskFactory factory,
                                @NonNull AtomicInteger counter,
                                @NonNull ConfigAwareCache<TaskTag, TaskWrapper> cache,
                                @NonNull TaskRegistry coordinator,
                                @NonNull TaskScheduler<Config, Input, Output> scheduler) {
        this.key = key;
        this.taskProvider = taskProvider;
        this.factory = factory;
        this.counter = counter;
        this.cache = cache;
        this.coordinator = coordinator;
        this.scheduler = scheduler;
    }

    // Returns null when no callback has been set
    public final @Nullable
    CallbackSet<Config, Input, Output> createWrapper() {
        // Unlike TaskBuilder, a start callback alone is enough to produce a set.
        if (successCallback != null || errorCallback != null || progressCallback != null || startCallback != null) {
            return new CallbackSet<>(
                    startCallback,
                    successCallback,
                    progressCallback,
                    errorCallback);
        }
        return null;
    }

    public final TaskWrapper<Config, Input, Output> createTask(@NonNull TaskTag<Config, Input, Output> key,
                                                          @NonNull app.task.core.TaskFactory<Config, Input, Output> taskProvider) {
        // Ids come from the counter shared through the coordinator, so across all its builders the
        // first task built gets 1 and the next gets 2. incrementAndGet keeps this atomic across
        // threads.
        ExecutingTask<Config, Input, Output> wrapper = new ExecutingTask<>(counter.incrementAndGet(), factory, key, taskProvider, scheduler);
        // The entry is keyed by the tag and kept according to its retention config, and build
        // relies on this same key when it checks for an earlier task.
        cache.put(key, wrapper, key.getRetentionConfig());
        return wrapper;
    }

    public TaskExecutionBuilder<Config, Input, Output> setErrorCallback(ErrorCallback<Config> errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }

    public TaskExecutionBuilder<Config, Input, Output> setStartCallback(TaskStartCallback<Config, Input, Output> startCallback) {
        this.startCallback = startCallback;
        return this;
    }

    public TaskExecutionBuilder<Config, Input, Output> setProgressCallback(ProgressCallback<Config> progressCallback) {
        this.progressCallback = progressCallback;
        return this;
    }


    public TaskExecutionBuilder<Config, Input, Output> setSuccessCallback(SuccessCallback<Output> success) {
        this.successCallback = success;
        return this;
    }

    public BoundTask<Config, Input, Output> build() {
        // A task already registered under the same tag is removed first
        TaskWrapper oldTask = cache.get(key);
        if (oldTask != null) {
            // The result of schedule is ignored, so build goes on to create the new task either
            // way.
            scheduler.schedule(key);
        }
        TaskWrapper<Config, Input, Output> task = createTask(key, taskProvider);
        // The wrapper is already in the cache before its task is created and before the tag is
        // registered, so a lookup by tag during this call finds the new wrapper.
        task.createTask();
        coordinator.addTask(key);

        // The returned BoundTask is unbound, so callers still need bind or bindAndStart to attach
        // the callbacks.
        return new BoundTask<>(
                key,
                task,
                createWrapper());
    }
}
