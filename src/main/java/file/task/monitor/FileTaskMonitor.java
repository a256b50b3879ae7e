/*
 * Watches a TaskRegistry for tags that match any of the inherited bindings and adjusts the
 * inherited bound tasks as tags are added or removed. While the manager is disabled, a task
 * unbound on add is moved out of binders into pendingTasks; onPause binds each parked task and
 * then drops it through removeFinishedTask. The registry listener lives from onCreate to
 * onDestroy.
 */
package file.task.monitor;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.session.dispatch.SessionController;
import app.task.core.TaskTag;
import app.task.events.TaskRegistry;
import app.task.manager.base.BaseTaskManager;
import app.task.manager.base.ErrorCallback;
import app.task.manager.base.StatusCallback;
import app.task.manager.base.TaskBinding;
import task.binding.TaskCoordinator;
import task.binding.callback.BoundTask;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class FileTaskMonitor extends BaseTaskManager implements
        TaskRegistry.Callback {

    public final TaskRegistry fileEventRegistry;
    /**
     * Copy-on-write, so the loop in onPause can remove entries through removeFinishedTask without
     * a ConcurrentModificationException.
     */
    public final Collection<BoundTask> pendingTasks;

    public FileTaskMonitor(@NonNull TaskRegistry taskRegistry,
                           @NonNull TaskCoordinator taskCoordinator,
                           @NonNull SessionController sessionController,
                           @NonNull ErrorCallback errorCallback,
                           @Nullable StatusCallback statusCallback) {
        super(taskCoordinator, sessionController, errorCallback, statusCallback);
        this.fileEventRegistry = taskRegistry;
        pendingTasks = new CopyOnWriteArrayList<>();
    }

    /**
     * Returns on the first matching binding; with no bindings every key is rejected.
     */
    private boolean matchesAnyFilter(TaskTag key) {
        for (TaskBinding binding : bindings) {
            if (binding.matches(key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAdded(@NonNull final TaskTag key) {
        BoundTask task = unbind(key);
        if (task != null) {
            // When disabled, the task is parked only if binders still holds it; otherwise it is
            // dropped here.
            if (!enabled) {
                if (containsBinder(task)) {
                    binders.remove(task);
                    pendingTasks.add(task);
                }
            } else {
                removeBinder(task);
            }
        }
    }

    @Override
    public void onRemoved(@NonNull TaskTag key) {
        bindTask(key);
    }

    public final void removeFinishedTask(@NonNull BoundTask task) {
        unbind(task.getTag());

        // onAdded already took a pending task out of binders, so it leaves pendingTasks here
        // whether or not binders holds it.
        pendingTasks.remove(task);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The filter keeps onAdded and onRemoved for tags that some binding matches, and consults
        // the current bindings each time it is evaluated.
        fileEventRegistry.addListener(key -> matchesAnyFilter(key), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fileEventRegistry.removeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each parked task is bound before removeFinishedTask unbinds its tag and drops it from
        // pendingTasks.
        if (!pendingTasks.isEmpty()) {
            for (BoundTask task : pendingTasks) {
                task.bind();
                removeFinishedTask(task);
            }
        }
    }
}
