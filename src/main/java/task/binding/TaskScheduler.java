/*
 * Contract for removing a tagged task, either plainly or with a hint about running tasks.
 */
package task.binding;

import app.task.core.TaskTag;

public interface TaskScheduler<Config, Input, Output> {
    boolean schedule(TaskTag<Config, Input, Output> key);
    boolean scheduleReplacing(TaskTag<Config, Input, Output> key, boolean hintRemoveIfRunning);
}
