/*
 * Receives the task's output value when it completes successfully.
 */
package task.binding.callback;

public interface SuccessCallback<Output> {
    void onSuccess(Output output);
}
