/*
 * Base task that keeps its config and an optional completion callback, and wraps the subclass's
 * run between pre and post hooks.
 */
package app.task.core;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

public abstract class BaseTask<Config, Input, Output> implements Task<Config, Input, Output> {

    public Config config;

    @Nullable
    public Callback<Config> callback;

    public BaseTask(Config config) {
        this.config = config;
    }

    @Override
    public final Output execute(Input input) throws Exception {
        onPreExecute(input);
        Output output = null;
        try {
            output = run(input);
        } finally {
            onPostExecute(output);
        }
        return output;
    }

    @Override
    public Config getConfig() {
        return config;
    }

    @Override
    public void setCallback(Callback<Config> callback) {
        this.callback = callback;
    }

    @CallSuper
    public void onPreExecute(Input input) {

    }

    public abstract Output run(Input input) throws Exception;

    @CallSuper
    public void onPostExecute(Output output) {

    }

    @Override
    @CallSuper
    public void cancel() {
        this.callback = null;
    }

    public void notifyCallback() {
        // Reads the field once, so the null check and the call use the same reference even if
        // cancel clears it in between.
        Callback<Config> callback = this.callback;
        if (callback != null) {
            callback.onComplete(config);
        }
    }

}
