/*
 * Receives the exception and the config value when a task fails.
 */
package task.binding.callback;

public interface ErrorCallback<Config> {
    void onError(Exception e, Config config);
}
