package app.task.oneshot;

import androidx.annotation.NonNull;

import app.task.core.BaseTask;

/**
 * Marks its config as loading for the length of one execute call and notifies the callback at both
 * ends.
 */
public abstract class OneShotTask<Config extends OneShotTask.OneShotTaskConfig,
        Input,
        Output>
        extends BaseTask<Config, Input, Output> {

    public OneShotTask(@NonNull Config config) {
        super(config);
    }

    @Override
    public void onPostExecute(Output output) {
        super.onPostExecute(output);
        // Runs whether run returns or throws, so a failed run also ends loading and notifies.
        getConfig().setLoading(false);
        notifyCallback();
    }

    @Override
    public void onPreExecute(Input input) {
        super.onPreExecute(input);
        // The callback first sees loading set to true here, and false once more after run.
        getConfig().setLoading(true);
        notifyCallback();
    }

    public static class OneShotTaskConfig {

        public boolean loading;

        public boolean isLoading() {
            return loading;
        }

        public void setLoading(boolean loading) {
            this.loading = loading;
        }

        @Override
        public String toString() {
            return "OneShotTaskConfig{" +
                    "loading=" + loading +
                    '}';
        }
    }
}
