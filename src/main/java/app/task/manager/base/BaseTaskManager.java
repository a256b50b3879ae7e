/*
 * Ties task binders to a screen's lifecycle and delivers task events to callbacks on the main
 * thread. Callers register bindings, each a tag filter with result, status and error callbacks.
 * When a task is started or restored, the callbacks of all matching bindings are gathered into
 * wrappers that post to the main looper. The enabled flag, set by onStart and cleared by onStop or
 * a session event, decides whether binders are bound and whether posted events are delivered.
 * Finished non-cached tasks leave binders, and cached ones stay unbound for reuse.
 */
package app.task.manager.base;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.lifecycle.LifecycleDelegate;
import app.logging.AppLogger;
import app.session.UserSession;
import app.session.dispatch.SessionController;
import app.session.dispatch.SessionEventListener;
import app.session.events.SessionEvent;
import app.task.core.Task;
import app.task.core.TaskTag;
import app.ui.common.predicate.Predicate;
import task.binding.TaskBuilder;
import task.binding.TaskCoordinator;
import task.binding.callback.BoundTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseTaskManager extends LifecycleDelegate implements SessionEventListener {

    //tasks which still exists with bind callbacks
    public final Collection<BoundTask> binders;

    //tasks which will be bind after start
    public final Collection<TaskBinding> bindings;

    /**
     * Makes the builders used to bind, restore, cancel and release tasks by tag.
     */
    public final TaskCoordinator binderFactory;

    /**
     * Session source this manager joins in onStart and leaves in onStop; when null that step is
     * skipped.
     */
    @Nullable
    public final SessionController lifecycleListener;

    /**
     * Fallback for errors of a task whose matching bindings gave no error callback.
     */
    public final ErrorCallback errorCallback;

    /**
     * Fallback for status updates when no binding gave a status callback; when null, such updates
     * are dropped.
     */
    @Nullable
    public final StatusCallback statusCallback;

    /**
     * True between onStart and onStop. While false, binders stay unbound, and each posted success,
     * error or status event is dropped without touching binders.
     */
    public boolean enabled;

    /**
     * Main-looper handler through which every task event is posted before dispatch.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    //---------------------------------------------------------------------------------------------

    public BaseTaskManager(final TaskCoordinator binderFactory,
                           @Nullable final SessionController lifecycleListener,
                           final ErrorCallback errorCallback,
                           @Nullable final StatusCallback statusCallback) {

        this.binderFactory = binderFactory;
        this.lifecycleListener = lifecycleListener;
        this.errorCallback = errorCallback;
        this.statusCallback = statusCallback;

        // Copy-on-write lists let setEnabled, dispatch and onDestroy loop over them while entries
        // are added or removed.
        binders = new CopyOnWriteArrayList<>();
        bindings = new CopyOnWriteArrayList<>();
    }

    //---------------------------------------------------------------------------------------------

    public <C, I, R> void addBinding(final Predicate<TaskTag<C, I, R>> filter, final ResultCallback<R> resultCallback,
                                     @Nullable final StatusCallback<C> statusCallback,
                                     @Nullable final ErrorCallback<C> errorCallback) {
        checkRegistered();
        // Bindings are only appended, and every binding whose filter matches a tag is used, so
        // registering the same callback twice delivers it twice.
        bindings.add(new TaskBinding(filter, resultCallback, statusCallback, errorCallback));
    }

    //---------------------------------------------------------------------------------------------

    public <C, I, R> void addResultListener(Class<? extends Task<C, I, R>> pClass, final ResultCallback<R> resultCallback) {
        addListener(pClass, resultCallback, null, null);
    }

    public <C, I, R> void addResultAndErrorListener(Class<? extends Task<C, I, R>> pClass,
                                                    final ResultCallback<R> resultCallback,
                                                    final ErrorCallback<C> errorCallback) {
        addListener(pClass, resultCallback, null, errorCallback);
    }

    public <C, I, R> void addListener(Class<? extends Task<C, I, R>> taskClass,
                                      final ResultCallback<R> resultCallback,
                                      @Nullable final StatusCallback<C> statusCallback,
                                      @Nullable final ErrorCallback<C> errorCallback) {
        // Matches by exact task class through Class.equals, so every tag of that class, whatever
        // else it holds, reaches these callbacks.
        addBinding(pTag -> {
                    return pTag.getTaskClass().equals(taskClass);
                }, resultCallback,
                statusCallback,
                errorCallback
        );
    }

    //---------------------------------------------------------------------------------------------

    @Override
    public void onSessionEvent(final SessionEvent pSessionEvent) {
        // Disables first so events already posted are dropped, then forgets all binders and
        // bindings; callbacks must be registered again before any event reaches them.
        setEnabled(false);
        binders.clear();
        bindings.clear();
    }

    //---------------------------------------------------------------------------------------------

    public <I,S,R> void bindTask(final TaskTag<I,S,R> tag) {
        final List<TaskBinding<I,S,R>> bindingsList = getBindings(tag);

        // A restored or rebound tag needs at least one matching binding; otherwise this throws.
        if (bindingsList.isEmpty()) {
            throw new RuntimeException("Can't bind taskActions for task with the tag " + tag);
        }

        final BoundTask binder = findBinder(tag);
        // A second bindTask for a tag already held throws instead of creating a duplicate binder.
        if (binder != null) {
            throw new RuntimeException("TaskBinder with tag " + tag + " already exists, \n\n Binders: " + binders);
        }

        final List<ResultCallback<R>> resultCallbacks = new ArrayList<>();
        final List<StatusCallback<I>> statusCallbacks = new ArrayList<>();
        final List<ErrorCallback<I>> errorCallbacks = new ArrayList<>();

        //collect listeners
        for (final TaskBinding<I,S,R> taskBinding : bindingsList) {
            // Null callbacks are skipped, so an empty error or status list later falls back to
            // errorCallback or statusCallback.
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
        // The coordinator's builder for this tag gets the three wrapped callbacks; when
        // getBoundTask returns null, nothing is tracked.
        final TaskBuilder<I,S,R> builder = binderFactory.createTaskBuilder(tag);

        builder.setSuccessCallback(createResultCallback(tag, resultCallbacks));
        builder.setProgressCallback(createStatusCallback(tag, statusCallbacks));
        builder.setErrorCallback(createErrorCallback(tag, errorCallbacks));

        final BoundTask<I, S, R> boundTask = builder.getBoundTask();
        if (boundTask != null) {
            // While disabled the binder is still tracked, so the next setEnabled(true) binds it.
            if (enabled) {
                AppLogger.infoIf(false,"Tasks: bind in the " + getClassName());
                boundTask.bind();
            }
            addBinder(boundTask);
        }
    }

    //---------------------------------------------------------------------------------------------

    public <I, S, R> List<TaskBinding<I, S, R>> getBindings(final TaskTag<I, S, R> tag) {
        // Every binding whose filter accepts the tag, in registration order; empty when none
        // match.
        final List<TaskBinding<I, S, R>> resultList = new ArrayList<>();
        for (final TaskBinding binding : bindings) {
            if (binding.matches(tag)) {
                resultList.add(binding);
            }
        }
        return resultList;
    }

    @Nullable
    public <I, S, R> BoundTask<I, S, R> findBinder(final TaskTag<I, S, R> tag) {
        // First binder whose tag equals the given one by TaskTag.equals, or null when none does.
        for (final BoundTask binder : binders) {
            if (binder.getTag().equals(tag)) {
                return binder;
            }
        }
        return null;
    }

    //---------------------------------------------------------------------------------------------

    public List<BoundTask> findBindersOf(final Class<? extends Task> taskClass) {
        final ArrayList<BoundTask> list = new ArrayList<>();

        // Matches by the exact class of each binder's tag and returns a new list, so callers may
        // remove binders while looping.
        for (final BoundTask binder : binders) {
            if (binder.getTag().getTaskClass().equals(taskClass)) {
                list.add(binder);
            }
        }
        return list;
    }

    public boolean containsBinder(final BoundTask binder) {
        return binders.contains(binder);
    }

    @Nullable
    public <C, I, R> BoundTask<C, I, R> bind(final TaskTag<C, I, R> tag) {
        final BoundTask binder = findBinder(tag);
        if (binder != null) {
            // Binding is skipped when already bound, so repeated calls do nothing more; an unknown
            // tag returns null.
            if (!binder.isBound()) {
                AppLogger.infoIf(false,"Tasks: bind in the " + getClassName());
                binder.bind();
            }
        }
        return binder;
    }

    @Nullable
    public <C, I, R> BoundTask<C, I, R> unbind(final TaskTag<C, I, R> tag) {
        final BoundTask binder = findBinder(tag);
        if (binder != null) {
            // Unbinding is skipped when not bound; an unknown tag returns null without error.
            if (binder.isBound()) {
                AppLogger.infoIf(false,"Tasks: unbind in the " + getClassName());
                binder.unbind();
            }
        }
        return binder;
    }

    //---------------------------------------------------------------------------------------------

    public <C, I, R> task.binding.callback.ErrorCallback createErrorCallback(final TaskTag<C, I, R> tag,
                                                                             final List<ErrorCallback<C>> errorCallbacks) {
        // Each wrapper keeps the callback list it was built with, so bindings added later do not
        // reach a task that is already running.
        return (t, cfg) -> {
            postError(errorCallbacks, tag, t, cfg);
        };
    }

    public <C, I, R> task.binding.callback.ProgressCallback<C> createStatusCallback(final TaskTag<C, I, R> tag,
                                                                                    final List<StatusCallback<C>> progressCallbacks) {
        return pStatus -> {
            postStatus(progressCallbacks, tag, pStatus);
        };
    }

    public <C, I, R> task.binding.callback.SuccessCallback<R> createResultCallback(final TaskTag<C, I, R> tag,
                                                                                  final List<ResultCallback<R>> resultCallbacks) {
        return pResult -> {
            postSuccess(resultCallbacks, tag, pResult);
        };
    }

    /**
     * Posting moves delivery to the main thread whatever thread reports the event, and puts off
     * the enabled check until the runnable runs.
     */
    private void postStatus(final List statusCallbacks, final TaskTag tag, final Object status) {
        handler.post(() -> {
            dispatchStatus(statusCallbacks, tag, status);
        });
    }

    private void postSuccess(final List resultCallbacks,
                             final TaskTag tag, final Object result) {
        handler.post(() -> {
            dispatchSuccess(resultCallbacks, tag, result);
        });
    }

    private void postError(final List errorCallbacks,
                           final TaskTag tag, final Exception error, final Object config) {
        handler.post(() -> {
            dispatchError(errorCallbacks, tag, error, config);
        });
    }

    private void dispatchSuccess(final List resultCallbacks,
                                 final TaskTag tag, final Object result) {
        // Checked when the runnable runs, not when posted, so a result arriving just after onStop
        // is dropped and its binder stays in binders.
        if (!enabled) {
            return;
        }

        if (!resultCallbacks.isEmpty()) {
            for (final ResultCallback listener : (List<ResultCallback>) resultCallbacks) {
                listener.onResult(tag, result);
            }
        }

        // After listeners run, a non-cached task is unbound and dropped. A cached one is only
        // unbound and kept, so startTaskInternal can find it by tag and reuse it.
        if (!tag.isCached()) {
            final BoundTask binder = findBinder(tag);
            if (binder != null) {
                removeBinder(binder);
            }
        } else {
            unbind(tag);
        }
    }

    private void dispatchError(final List errorCallbacks,
                               final TaskTag tag, final Exception error, final Object config) {
        if (!enabled) {
            return;
        }

        // Binding error callbacks replace the manager-wide errorCallback rather than adding to it.
        if (!errorCallbacks.isEmpty()) {
            for (final ErrorCallback listener : (List<ErrorCallback>) errorCallbacks) {
                listener.onError(tag, error, config);
            }
        } else {
            errorCallback.onError(tag, error, config);
        }

        if (!tag.isCached()) {
            final BoundTask binder = findBinder(tag);
            if (binder != null) {
                removeBinder(binder);
            }
        } else {
            unbind(tag);
        }
    }

    private void dispatchStatus(final List statusCallbacks,
                                final TaskTag tag, final Object status) {
        if (!enabled) {
            return;
        }

        // Same fallback rule as for errors, but statusCallback may be null and then the update
        // goes nowhere; status updates leave the binder in place.
        if (!statusCallbacks.isEmpty()) {
            for (final StatusCallback listener : (List<StatusCallback>) statusCallbacks) {
                listener.onStatus(tag, status);
            }
        } else if (statusCallback != null) {
            statusCallback.onStatus(tag, status);
        }
    }

    //---------------------------------------------------------------------------------------------

    public void removeBinder(final BoundTask binder) {
        // Unbinds by tag before removing, so a binder leaving the list is not left bound by this
        // manager.
        unbind(binder.getTag());
        if (containsBinder(binder)) {
            binders.remove(binder);
        }
    }

    public void addBinder(final BoundTask binder) {
        // Removing an equal binder first keeps one entry per binder and moves it to the end.
        if (containsBinder(binder)) {
            binders.remove(binder);
        }
        binders.add(binder);
    }

    //---------------------------------------------------------------------------------------------

    public final void setEnabled(final boolean pEnabled) {
        enabled = pEnabled;
        AppLogger.infoIf(false,"Tasks: setEnableTasks " + pEnabled + ", in " + getClassName());

        // Applies the new state to every tracked binder; bind and unbind skip binders already in
        // that state.
        for (final BoundTask task : binders) {
            if (pEnabled) {
                bind(task.getTag());
            } else {
                unbind(task.getTag());
            }
        }
    }

    //---------------------------------------------------------------------------------------------

    @Override
    public void onDestroy() {
        super.onDestroy();

        for (final BoundTask binder : binders) {
            // Each binder is released and its tag is handed to the coordinator with isFinishing(),
            // and only after the loop are both lists emptied.
            binder.release();
            binderFactory.createTaskBuilder(binder.getTag()).bindAllowingCancel(isFinishing());
        }

        binders.clear();
        bindings.clear();
    }

    //---------------------------------------------------------------------------------------------

    @Override
    public void onStart() {
        super.onStart();
        // Enables and binds all tracked binders before joining the session source.
        setEnabled(true);
        if (lifecycleListener != null) {
            lifecycleListener.addListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disables and unbinds all tracked binders, so events posted after this are dropped.
        setEnabled(false);
        if (lifecycleListener != null) {
            lifecycleListener.removeListener(this);
        }
    }

    @Override
    public void onActivityEvent(final UserSession pSessionEntry) {
    }
}
