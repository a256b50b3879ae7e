/*
 * Task contract: turn input into output, expose config, cancel, and report completion through a
 * callback.
 */
package app.task.core;

public interface Task<Config, Input, Output> {

    Output execute(Input input) throws Exception;

    Config getConfig();

    void cancel();

    void setCallback(Task.Callback<Config> callback);

    interface Callback<Config> {
        void onComplete(Config config);
    }

}
