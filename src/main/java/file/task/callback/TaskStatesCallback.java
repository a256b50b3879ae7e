/*
 * Receives each batch of task states delivered by a flush.
 */
package file.task.callback;

import java.util.List;

public interface TaskStatesCallback {
    void onStatesUpdated(List<TaskState> taskStates);
}
