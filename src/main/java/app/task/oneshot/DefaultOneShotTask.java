/*
 * Base for one-shot tasks that need only the plain loading-flag config.
 */
package app.task.oneshot;

public abstract class DefaultOneShotTask<Input, Output> extends OneShotTask<OneShotTask.OneShotTaskConfig, Input, Output> {

    public DefaultOneShotTask() {
        super(new OneShotTaskConfig());
    }
}
