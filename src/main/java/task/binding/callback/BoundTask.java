/*
 * Pairs a tag and its task wrapper with an optional callback set, and attaches or detaches that
 * set on the wrapper as bind and unbind toggle the bound flag. start notifies the callbacks about
 * this object and then executes the wrapper, so bindAndStart attaches the callbacks before
 * execution begins. Equality and hashing use only the tag.
 */
package task.binding.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.logging.AppLogger;
import app.task.core.Task;
import app.task.core.TaskTag;
import app.task.executor.CallbackSet;
import app.task.executor.TaskWrapper;

public class BoundTask<Config, Input, Output> {
    public final TaskTag<Config, Input, Output> tag;
    public final TaskWrapper<Config, Input, Output> wrapper;
    public final @Nullable
    CallbackSet<Config, Input, Output> actions;
    /**
     * Becomes true only when actions is non-null, so unbind never passes a null set to
     * removeCallback.
     */
    public boolean bound;

    public BoundTask(@NonNull TaskTag<Config, Input, Output> tag,
                     @NonNull TaskWrapper<Config, Input, Output> wrapper,
                     @Nullable CallbackSet<Config, Input, Output> actions) {
        this.tag = tag;
        this.wrapper = wrapper;
        this.actions = actions;
    }

    public BoundTask<Config, Input, Output> bind() {
        // Repeated bind calls do nothing, so the set is added to the wrapper at most once while
        // bound.
        if (bound) return this;
        else {
            if (actions != null) {
                bound = true;
                AppLogger.infoIf(false, "Tasks: on bind actions to task: " + tag);
                wrapper.addCallback(actions);
                return this;
            } else {
                // A BoundTask built with no callbacks cannot be bound, and bindAndStart then
                // throws before anything executes.
                throw new RuntimeException("Actions are empty, please add at least one action");
            }
        }
    }

    // Unbinds and drops all listeners held by the callback set
    public void release() {
        // Unbinding detaches the set from the wrapper first, and only then are its listeners set
        // to null.
        unbind();
        if (actions != null) {
            actions.setSuccessListener(null);
            actions.setErrorListener(null);
            actions.setStatusListener(null);
        }
    }

    public BoundTask<Config, Input, Output> bindAndStart(@Nullable Input config) {
        bind();
        start(config);
        return this;
    }

    public Task<Config, Input, Output> getTask() {
        return wrapper.getTask();
    }

    public TaskTag<Config, Input, Output> getTag() {
        return tag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass instance never equals a BoundTask, while
        // two instances with the same tag are equal even with different wrappers or callbacks.
        if (o == null || o.getClass() != BoundTask.class) {
            return false;
        } else {
            BoundTask task = (BoundTask) o;
            return tag.equals(task.tag);
        }
    }

    public boolean isBound() {
        return bound;
    }

    public BoundTask<Config, Input, Output> start(@Nullable Input config) {
        if (actions != null) {
            // Callbacks learn about this BoundTask before execute runs.
            actions.notifyTask(this);
        }
        // Execution runs whether or not the callbacks are bound, so an unbound start runs the task
        // without attaching them.
        wrapper.execute(config);
        AppLogger.infoIf(false, "Tasks: on task started: " + tag);
        return this;
    }

    public BoundTask<Config, Input, Output> unbind() {
        if (!bound) return this;
        else {
            bound = false;
            AppLogger.infoIf(false, "Tasks: on unbind actions to task: " + tag);
            wrapper.removeCallback(actions);
            return this;
        }
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares only the tag.
        return tag.hashCode();
    }

    @Override
    public String toString() {
        return "TaskBinder{" +
                "taskTag=" + tag +
                ",\n taskWrapper=" + wrapper +
                ",\n taskActions=" + actions +
                ",\n bindActions =" + bound +
                '}';
    }
}
