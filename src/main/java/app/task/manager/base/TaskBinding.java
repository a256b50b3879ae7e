/*
 * Holds one registration: a non-null tag filter and up to three callbacks, any of which may be
 * null. The manager calls matches for each tag it starts or restores and gathers the non-null
 * callbacks of every matching binding.
 */
package app.task.manager.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.task.core.TaskTag;
import app.ui.common.predicate.Predicate;

public class TaskBinding<Config, Input, Output> {

    /**
     * Decides which tags this binding serves; it must be non-null because matches calls it
     * directly.
     */
    public final Predicate<TaskTag<Config, Input, Output>> filter;

    /**
     * Can be null despite the missing annotation, since the constructor accepts null and callers
     * check the getter for null.
     */
    public final ResultCallback<Output> resultCallback;

    @Nullable
    public final StatusCallback<Config> statusCallback;

    @Nullable
    public final ErrorCallback<Config> errorCallback;

    //---------------------------------------------------------------------------------------------

    public TaskBinding(
            @NonNull final Predicate<TaskTag<Config, Input, Output>> filter,
            @Nullable final ResultCallback<Output> resultCallback,
            @Nullable final StatusCallback<Config> statusCallback,
            @Nullable final ErrorCallback<Config> errorCallback) {
        this.filter = filter;
        this.resultCallback = resultCallback;
        this.statusCallback = statusCallback;
        this.errorCallback = errorCallback;
    }

    @Nullable
    public ErrorCallback<Config> getErrorCallback() {
        return errorCallback;
    }

    @Nullable
    public StatusCallback<Config> getStatusCallback() {
        return statusCallback;
    }

    @Nullable
    public ResultCallback<Output> getResultCallback() {
        return resultCallback;
    }

    //---------------------------------------------------------------------------------------------

    public boolean matches(final TaskTag<Config, Input, Output> pTag) {
        // Only the filter decides; the callbacks play no part in matching.
        return filter.apply(pTag);
    }
}
