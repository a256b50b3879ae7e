/*
 * Runs a task on an executor that the TaskFactory provides for the task's tag. startTask wraps the
 * input and the task in a Worker. The Worker's run executes the task on that executor and routes
 * the output or the exception back into this wrapper's onSuccess or onError. Status reports the
 * task makes while running reach onStatus through the Worker. Those wrapper methods record the
 * result and notify the registered callbacks.
 */
package app.task.executor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.files.queue.PriorityRunnable;
import app.logging.AppLogger;
import app.task.core.Task;
import app.task.core.TaskTag;
import task.binding.TaskFactory;
import task.binding.TaskScheduler;

public class ExecutingTask<Config, Input, Output> extends TaskWrapper<Config, Input, Output> {


    public final TaskFactory executors;
    public final int taskId;

    public ExecutingTask(int taskId, @NonNull TaskFactory executors,
                         @NonNull TaskTag<Config, Input, Output> tag,
                         @NonNull app.task.core.TaskFactory<Config, Input, Output> taskFactory, @NonNull TaskScheduler<Config, Input, Output> policy) {
        super(tag, taskFactory, policy);
        this.taskId = taskId;
        this.executors = executors;
    }

    @Override
    public void startTask(Input input, Task<Config, Input, Output> task) {
        // A fresh executor is requested per start, chosen by tag, so tasks with different tags can
        // run on different executors.
        executors.createTask(tag)
                .execute(new Worker<>(taskId, input, task, new Callback<Config, Output>() {
                    @Override
                    public void onError(Exception exception) {
                        ExecutingTask.this.onError(exception);
                    }

                    @Override
                    public void onStatus(Config status) {
                        ExecutingTask.this.onStatus(status);
                    }

                    @Override
                    public void onSuccess(@Nullable Output output) {
                        ExecutingTask.this.onSuccess(output);
                    }
                }));
    }

    public static class Worker<Config, Input, Output> implements PriorityRunnable, Task.Callback<Config> {
        public final Input input;
        public final Task<Config, Input, Output> task;
        public final Callback<Config, Output> callback;

        public Worker(int taskId, Input input, Task<Config, Input, Output> task, Callback<Config, Output> callback) {
            this.input = input;
            this.task = task;
            this.callback = callback;
            // The Worker registers itself as the task's callback when it is built, before run, so
            // status reports made during execute already have somewhere to go.
            this.task.setCallback(this);
        }

        @Override
        public void run() {
            try {
                // Runs on the executor's thread. Any Exception is logged and turned into onError,
                // while a successful return, including null, goes to onSuccess.
                Output output = task.execute(input);
                callback.onSuccess(output);
            } catch (Exception e) {
                AppLogger.logException(e);
                callback.onError(e);
            }

        }

        @Override
        public void onComplete(Config status) {
            callback.onStatus(status);
        }
    }
}
