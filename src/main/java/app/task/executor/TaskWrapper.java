/*
 * Keeps one task and its latest TaskResult, whose state is 0 for loading, 1 for success and 2 for
 * error, along with a list of CallbackSets. Each event creates or updates the result and replays
 * it to every registered callback. When a success or error reaches at least one callback and the
 * tag is not cached, the tag is handed to the scheduler. createTask must be called before execute,
 * which clears the previous result before starting the task. A callback added later is immediately
 * given the current result.
 */
package app.task.executor;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.logging.AppLogger;
import app.result.TaskResult;
import app.retention.Retainable;
import app.task.core.TaskFactory;
import app.task.core.Task;
import app.task.core.TaskTag;
import task.binding.TaskScheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class TaskWrapper<Config, Input, Output> implements Retainable, Callback<Config, Output> {

    public final TaskTag<Config, Input, Output> tag;
    public final TaskScheduler<Config, Input, Output> policy;

    @Nullable
    public TaskResult<Config, Output> result;

    /**
     * The copy-on-write list lets the synchronized event methods iterate over a snapshot while the
     * unsynchronized addCallback and removeCallback change the list from other threads.
     */
    public List<CallbackSet<Config, Input, Output>> callbacks;

    public final TaskFactory<Config, Input, Output> taskFactory;
    /**
     * Set when a status arrives with no callbacks registered. A later success or error delivery
     * then sends the stored config as a status first, so a late subscriber still sees progress.
     */
    public boolean statusOnly;
    @Nullable
    public Task<Config, Input, Output> task;

    public TaskWrapper(@NonNull TaskTag<Config, Input, Output> tag,
                       @NonNull TaskFactory<Config, Input, Output> taskFactory,
                       @NonNull TaskScheduler<Config, Input, Output> policy) {

        this.tag = tag;
        this.taskFactory = taskFactory;
        this.policy = policy;
        this.callbacks = new CopyOnWriteArrayList<>();
    }


    @CallSuper
    @Override
    public synchronized void onError(Exception exception) {
        // Covers an error arriving with no task, for example after clear. A new task is created
        // only so its config can fill the error result.
        if (task == null) {
            task = taskFactory.create();
            AppLogger.warn("Something wrong. Task is null, but onError is invoked. Task - " + task.toString());
        }

        if (result == null)
            result = TaskResult.Factory.error(task.getConfig(), exception);
        else {
            // a result already exists, so mark it as failed
            result.setException(exception);
            result.setState(2); // error
        }

        // Scheduling happens only when someone received the result. With no callbacks the result
        // is kept, and addCallback schedules once a subscriber arrives.
        if (!callbacks.isEmpty()) {
            for (CallbackSet<Config, Input, Output> callback : callbacks) {
                notifyCallback(callback);
            }
            if (!tag.isCached()) {
                policy.schedule(tag);
            }
        }
    }

    @CallSuper
    @Override
    public synchronized void onStatus(@Nullable Config config) {
        if (result == null) {
            result = TaskResult.Factory.loading(config);
        } else {
            result.setConfig(config);
            result.setState(0); // loading
        }

        if (callbacks.isEmpty()) {
            // Status updates are kept in the result even with no listeners; the flag records that
            // they were not delivered.
            statusOnly = true;
        }
        else {
            for (CallbackSet<Config, Input, Output> callback : callbacks) {
                notifyCallback(callback);
            }
            statusOnly = false;
        }
        
    }

    @CallSuper
    @Override
    public synchronized void onSuccess(@Nullable Output output) {
        if (result == null) {
            result = TaskResult.Factory.success(output);
        } else {
            result.setContent(output);
            result.setState(1); // success
        }
        // Same delivery and scheduling rule as for errors: the tag is scheduled only after at
        // least one callback has seen the output.
        if (!callbacks.isEmpty()) {
            for (CallbackSet<Config, Input, Output> callback : callbacks) {
                notifyCallback(callback);
            }
            if (!tag.isCached()) {
                policy.schedule(tag);
            }
        }

    }

    /**
     * The new callback is replayed the current result right away. For example, if a callback is
     * added after a success, notifyCallback delivers the output, and if the tag is not cached the
     * tag is then scheduled.
     */
    public void addCallback(CallbackSet<Config, Input, Output> callback) {
        callbacks.add(callback);
        if (result != null) {
            notifyCallback(callback);
            // state 1 is success, state 2 is error
            if (result.getState() == 1
                    || result.getState() == 2)
                if (!tag.isCached())
                    policy.schedule(tag);
        }

    }

    @CallSuper
    public void notifyCallback(@NonNull CallbackSet<Config, Input, Output> callbackSet) {
        // A null result, or a state other than 0, 1 or 2, produces no notification.
        if (result != null) {
            switch (result.getState()) {
                case 0: // loading
                    callbackSet.notifyStatus(result.getConfig());
                    break;
                case 2: // error
                    // Example: status arrives with no callbacks, so statusOnly is true; a callback
                    // is added and then an error arrives; that callback receives the last config
                    // as a status and then the error.
                    if (statusOnly) {
                        callbackSet.notifyStatus(result.getConfig());
                    }
                    callbackSet.notifyError(result.getException(), result.getConfig());
                    break;
                case 1: // success
                    if (statusOnly) {
                        callbackSet.notifyStatus(result.getConfig());
                    }
                    callbackSet.notifySuccess(result.getContent());
                    break;
            }
        }

    }

    @CallSuper
    public void clear() {
        // Callbacks are removed before cancelling, so any events caused by the cancel reach no
        // subscriber; the stored result is left in place.
        if (task != null) {
            AppLogger.info("On Task cleared " + tag);
            callbacks.clear();
            task.cancel();
            task = null;
        }
    }

    public abstract void startTask(Input input, Task<Config, Input, Output> task);


    /**
     * Replaces the held task with a new one from the factory; execute uses whatever task is held
     * at that moment.
     */
    public Task<Config, Input, Output> createTask() {
        task = taskFactory.create();
        return task;
    }

    @Nullable
    public Task<Config, Input, Output> getTask() {
        return task;
    }

    public Task<Config, Input, Output> execute(Input input) {
        if (task == null) {
            throw new RuntimeException("Task should be created");
        }
        // Clearing the result first keeps an outcome from a previous run from being replayed to
        // callbacks added while the new run is starting.
        result = null;
        startTask(input, task);
        return task;
    }


    public void removeCallback(CallbackSet<Config, Input, Output> callback) {
        callbacks.remove(callback);
    }

    @Override
    public String toString() {
        return "TaskWrapper{" +
                "taskTag=" + tag +
                ",\n contentState=" + result +
                ",\n taskCallbacksCount=" + callbacks.size() +
                '}';
    }

}
