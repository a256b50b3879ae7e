/*
 * Called with the BoundTask whose task is being started.
 */
package task.binding.callback;

public interface TaskStartCallback<Config, Input, Output> {
    void onStart(BoundTask<Config, Input, Output> task);
}
