/*
 * One-shot task base that takes a ResultFlag input and returns a PaginationOutput, with a fresh
 * PaginationTaskConfig.
 */
package app.task.pagination;

import app.task.oneshot.OneShotTask;

public abstract class PaginationTask<Input extends ResultFlag, Output>
        extends OneShotTask<PaginationTaskConfig, Input, PaginationOutput<Output>> {

    public PaginationTask() {
        super(new PaginationTaskConfig());
    }
}
