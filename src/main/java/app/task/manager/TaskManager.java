/*
 * Starts tasks through a task coordinator and sends their results, status and errors to the
 * callbacks registered as bindings in the base manager. startTask gathers the callbacks of every
 * binding whose filter matches the tag. startTaskInternal then either reuses a cached binder or
 * builds a new one with a task factory looked up by task class. onSaveState writes the tags of
 * tracked binders to a Bundle, and onCreate rebinds them, so bindings must be registered before
 * onCreate restores them. Cancelling drops the binder and hands the tag back to the coordinator.
 */
package app.task.manager;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.logging.AppLogger;
import app.session.dispatch.SessionController;
import app.task.core.Task;
import app.task.core.TaskFactory;
import app.task.core.TaskTag;
import app.task.manager.base.BaseTaskManager;
import app.task.manager.base.ErrorCallback;
import app.task.manager.base.ResultCallback;
import app.task.manager.base.StatusCallback;
import app.task.manager.base.TaskBinding;
import task.binding.TaskCoordinator;
import task.binding.TaskExecutionBuilder;
import task.binding.callback.BoundTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskManager extends BaseTaskManager {

    public final Map<Class<? extends Task>, TaskFactory> taskCreators;

    public TaskManager(@NonNull final TaskCoordinator binderFactory,
                       @NonNull final SessionController lifecycleListener,
                       @NonNull final Map<Class<? extends Task>, TaskFactory> taskCreators,
                       @NonNull final ErrorCallback errorCallback,
                       @Nullable final StatusCallback statusCallback) {
        super(binderFactory, lifecycleListener, errorCallback, statusCallback);
        // Copied into a new map, so later changes to the caller's map have no effect here.
        this.taskCreators = new HashMap<>(taskCreators);
    }

    /**
     * Scans entries with Class.equals, so only the exact registered class matches, not a subclass;
     * an unregistered class throws RuntimeException instead of returning null.
     */
    public final TaskFactory findTaskCreator(final Class<? extends Task> taskClass) {
        for (Map.Entry<Class<? extends Task>, TaskFactory> entry : taskCreators.entrySet()) {
            if (entry.getKey().equals(taskClass)) {
                return entry.getValue();
            }
        }
        throw new RuntimeException("Can't findTask task creator by class " + taskClass.getSimpleName());
    }

    public void cancelTask(final TaskTag taskTag) {
        // Unbinds and drops this manager's binder first, so the tag no longer appears in binders
        // or in saved state.
        final BoundTask binder = findBinder(taskTag);
        if (binder != null) {
            removeBinder(binder);
        }
        // The coordinator call runs even when no binder was found here, as in cancelTasksOf.
        binderFactory.createTaskBuilder(taskTag).bind();
    }

    public <C, I, R> void cancelTasksOf(@NonNull final Class<? extends Task<C, I, R>> taskClass) {
        // findBindersOf returns a separate list, so removing binders while looping over it is
        // allowed.
        final List<BoundTask> binders = findBindersOf(taskClass);

        for (BoundTask binder : binders) {
            removeBinder(binder);

            //cancel task
            binderFactory.createTaskBuilder(binder.getTag()).bind();
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedState) {
        if (savedState != null) {
            // Key written by onSaveState; bindTask throws if no binding matches a tag or a binder
            // for it already exists.
            final List<TaskTag> tags = savedState.getParcelableArrayList("tasks_tags");
            if (tags != null && !tags.isEmpty()) {
                for (final TaskTag tag : tags) {
                    bindTask(tag);
                }
            }
        }
    }

    public <C, I, R> Task<C, I, R> startTask(@NonNull final TaskTag<C, I, R> tag, @Nullable I input) {
        final List<ResultCallback<R>> resultCallbacks = new ArrayList<>();
        final List<StatusCallback<C>> statusCallbacks = new ArrayList<>();
        final List<ErrorCallback<C>> errorCallbacks = new ArrayList<>();

        //collect listeners
        final List<TaskBinding<C, I, R>> bindingsOfThisTask = getBindings(tag);
        if (!bindingsOfThisTask.isEmpty()) {
            for (final TaskBinding<C, I, R> taskBinding : bindingsOfThisTask) {
                // Null callbacks are skipped. An empty error or status list later makes dispatch
                // fall back to the manager-wide callbacks, while an empty result list means
                // results reach no one.
                if (taskBinding.getResultCallback() != null) {
                    resultCallbacks.add(taskBinding.getResultCallback());
                }
                if (taskBinding.getStatusCallback() != null) {
                    statusCallbacks.add(taskBinding.getStatusCallback());
                }
                if (taskBinding.getErrorCallback() != null) {
                    errorCallbacks.add(taskBinding.getErrorCallback());
                }
            }
        }
        return startTaskInternal(tag, input, resultCallbacks, statusCallbacks, errorCallbacks);
    }

    public final <C, I, R> Task<C, I, R> startTaskInternal(
            @NonNull final TaskTag<C, I, R> tag, @Nullable I input,
            @Nullable final List<ResultCallback<R>> resultCallbacks,
            @Nullable final List<StatusCallback<C>> statusCallbacks,
            @Nullable final List<ErrorCallback<C>> errorCallbacks) {

        checkRegistered();

        BoundTask<C, I, R> binder = findBinder(tag);

        // Reuse path, taken only for a cached tag that already has a binder and whose submit call
        // on the builder returns true. The existing binder is bound if the manager is enabled, and
        // the builder's binder is returned without making a new task.
        if (tag.isCached() && binder != null && binderFactory.createTaskBuilder(tag).submit(input)) {
            if (enabled) {
                bind(tag);
            }
            return binderFactory.createTaskBuilder(tag).getBinder();
        }

        // Otherwise a new task is made with the factory for the tag's class; findTaskCreator
        // throws if none is registered.
        final TaskFactory<C, I, R> taskCreator = findTaskCreator(tag.getTaskClass());
        final TaskExecutionBuilder<C, I, R> builder = binderFactory.createExecutionBuilder(tag, taskCreator);

        // Each wrapper posts to the main thread, and the event is dropped there if the manager is
        // disabled at that moment.
        final task.binding.callback.SuccessCallback<R> listener = createResultCallback(tag, resultCallbacks);
        final task.binding.callback.ProgressCallback<C> progressCallback = createStatusCallback(tag, statusCallbacks);

        builder.setSuccessCallback(listener);
        builder.setProgressCallback(progressCallback);
        builder.setErrorCallback(createErrorCallback(tag, errorCallbacks));

        binder = builder.build();
        // When disabled the binder is only started; addBinder keeps it in binders, so the next
        // setEnabled(true) binds it.
        if (enabled) {
            AppLogger.infoIf(false, "Tasks: start and bind in the " + getClassName());
            binder.bind();
            binder.start(input);
        } else {
            AppLogger.infoIf(false, "Tasks: start in the " + getClassName());
            binder.start(input);
        }

        // addBinder first removes an equal binder already held, so restarting the same binder
        // leaves one entry.
        addBinder(binder);
        return binder.getTask();
    }

    public <C, I, R> Task<C, I, R> startTaskByClass(
            @NonNull final Class<? extends Task<C, I, R>> taskClass, @Nullable final I input) {
        // Builds a new tag for the class with createWithRandomTag and starts it like any other
        // tag.
        final TaskTag<C, I, R> tag = TaskTag.createWithRandomTag(taskClass).build();
        return startTask(tag, input);
    }

    @Override
    public void onSaveState(final Bundle savedState) {
        final ArrayList<TaskTag> binders = new ArrayList<>();

        // this.binders is the field; the local list of the same name only collects the tags.
        for (final BoundTask binder : this.binders) {
            binders.add(binder.getTag());
        }
        savedState.putParcelableArrayList("tasks_tags", binders);
    }
}
