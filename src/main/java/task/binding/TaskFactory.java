/*
 * Supplies a priority thread pool executor for a given task tag.
 */
package task.binding;

import app.files.queue.PriorityThreadPoolExecutor;
import app.task.core.TaskTag;

public interface TaskFactory{
    PriorityThreadPoolExecutor createTask(TaskTag task);
}
