/*
 * Keeps a list of registered tasks and a list of filtered callbacks, and tells each callback when
 * a task it matches is added or removed. addTask and removeTask go through dispatchAdd and
 * dispatchRemove. These run the change at once on the main thread, or post it to the main looper
 * from any other thread. A callback registered late is replayed every task already held. Both
 * lists are copy-on-write, so notifying while another thread registers does not throw.
 */
package app.task.events;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.task.core.TaskTag;
import app.ui.common.predicate.Predicate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventDispatcher implements TaskRegistry {

    /**
     * Tasks currently registered, in insertion order; addTaskNow keeps it free of duplicates as
     * judged by TaskTag.equals.
     */
    public final List<TaskTag> listeners = new CopyOnWriteArrayList<>();

    /**
     * Registered callbacks with their optional filters; each add or remove notification walks this
     * whole list.
     */
    public final List<FilteredListener> filters = new CopyOnWriteArrayList<>();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void addListener(final Predicate<TaskTag> pFilter, @NonNull final Callback pListener) {
        final FilteredListener filteredListener = new FilteredListener(pFilter, pListener);
        filters.add(filteredListener);

        //send already added tasks to the new listener
        if (!listeners.isEmpty()) {
            // Replays every task already held to the new callback; a null filter matches all of
            // them, and notifyAdded applies the same predicate once more.
            for (final TaskTag item : listeners) {
                if (pFilter == null || pFilter.apply(item)) {
                    // Off the main thread each replay is posted, so the callback still runs on the
                    // main thread, but only after this method has returned.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        mainHandler.post(() -> {
                            filteredListener.notifyAdded(item);
                        });
                    } else {
                        filteredListener.notifyAdded(item);
                    }
                }
            }
        }
    }

    @Override
    public void removeListener(@NonNull final Callback pListener) {
        // The probe has a null filter because FilteredListener equality compares only the
        // callback, so this removes the first entry registered with that callback whatever its
        // filter.
        filters.remove(new FilteredListener(null, pListener));
    }

    @Override
    public void addTask(final TaskTag pProject) {
        dispatchAdd(pProject);
    }

    @Override
    public void removeTask(final TaskTag pProject) {
        dispatchRemove(pProject);
    }

    /**
     * Target of the runnable posted by dispatchAdd; it only forwards to addTaskNow.
     */
    private void addTaskOnMainThread(final TaskTag pProject) {
        addTaskNow(pProject);
    }

    private void removeTaskOnMainThread(final TaskTag pProject) {
        removeTaskNow(pProject);
    }

    public final void addTaskNow(final TaskTag pProject) {
        // A task already held is ignored, so adding the same tag twice notifies callbacks once.
        if (listeners.contains(pProject)) {
            return;
        }
        // Callbacks are told before the task joins the list, and each filter is applied inside
        // notifyAdded.
        for (final FilteredListener fl : filters) {
            fl.notifyAdded(pProject);
        }
        listeners.add(pProject);
    }

    public final void dispatchAdd(final TaskTag pProject) {
        // Off the main thread the add is posted to the main looper, so adds from different threads
        // reach listeners one at a time on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> addTaskOnMainThread(pProject));
        } else {
            addTaskNow(pProject);
        }
    }

    public final void removeTaskNow(final TaskTag pProject) {
        // A task that was never added, or was already removed, notifies nobody.
        if (!listeners.contains(pProject)) {
            return;
        }
        for (final FilteredListener fl : filters) {
            fl.notifyRemoved(pProject);
        }
        listeners.remove(pProject);
    }

    public final void dispatchRemove(final TaskTag pProject) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> removeTaskOnMainThread(pProject));
        } else {
            removeTaskNow(pProject);
        }
    }
}
