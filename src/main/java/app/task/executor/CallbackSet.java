/*
 * Groups up to four optional listeners for one subscriber of a task: start, success, progress and
 * error. Each notify method forwards only to its own listener and only when that listener is set,
 * so events for absent listeners are silently dropped. The listeners can be swapped or cleared
 * after construction through the setters or the public fields.
 */
package app.task.executor;

import androidx.annotation.Nullable;

import task.binding.callback.BoundTask;
import task.binding.callback.ErrorCallback;
import task.binding.callback.ProgressCallback;
import task.binding.callback.SuccessCallback;
import task.binding.callback.TaskStartCallback;

public class CallbackSet<Config, Input, Output> {
    @Nullable
    public TaskStartCallback<Config, Input, Output> taskListener;
    @Nullable
    public SuccessCallback<Output> successListener;
    @Nullable
    public ProgressCallback<Config> statusListener;
    @Nullable
    public ErrorCallback<Config> errorListener;

    public CallbackSet(@Nullable TaskStartCallback<Config, Input, Output> taskListener,
                @Nullable SuccessCallback<Output> successListener,
                @Nullable ProgressCallback<Config> statusListener,
                @Nullable ErrorCallback<Config> errorListener) {
        this.taskListener = taskListener;
        this.successListener = successListener;
        this.statusListener = statusListener;
        this.errorListener = errorListener;
    }

    public void notifyError(Exception exception, Config config) {
        if (errorListener != null)
            errorListener.onError(exception, config);
    }

    public void notifyStatus(Config config) {
        if (statusListener != null)
            statusListener.onProgress(config);
    }

    /**
     * Hands the bound task to the start listener; unlike the other listeners, this one has no
     * setter and can only be changed through its public field.
     */
    public void notifyTask(BoundTask<Config, Input, Output> task) {
        if (taskListener != null) {
            taskListener.onStart(task);
        }
    }

    public void notifySuccess(Output output) {
        if (successListener != null)
            successListener.onSuccess(output);
    }

    /**
     * The parameter is a raw ErrorCallback, so the compiler does not check that its type parameter
     * matches Config.
     */
    public void setErrorListener(@Nullable ErrorCallback errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Passing null stops progress delivery to this set without affecting its other listeners.
     */
    public void setStatusListener(@Nullable ProgressCallback<Config> statusListener) {
        this.statusListener = statusListener;
    }

    public void setSuccessListener(@Nullable SuccessCallback<Output> successListener) {
        this.successListener = successListener;
    }
}
