/*
 * Supplies new Task instances for one config, input and output type.
 */
package app.task.core;

public interface TaskFactory<Config, Input, Output> {

    Task<Config, Input, Output> create();

}
