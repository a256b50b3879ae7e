/*
 * Passes the two ids from its params to the member service's removeMember and returns nothing once
 * that call completes.
 */
package app.folder.task.move;

import app.member.service.MemberService;
import app.task.oneshot.DefaultOneShotTask;

public class MoveFileTask extends DefaultOneShotTask<MoveFileTask.MoveParams, Void> {
    public MemberService mover;

    public MoveFileTask(MemberService mover) {
        this.mover = mover;
    }

    @Override
    public Void run(MoveParams params) throws Exception {
        // The folder id and the member id are passed to removeMember in this order.
        mover.removeMember(params.sourceId, params.targetId);
        // With a Void result, success shows only as the absence of an exception.
        return null;
    }

    /**
     * Mutable holder: the fields are public and not final, so they can change after the task is
     * built.
     */
    public static class MoveParams {
        public String sourceId, targetId;

        public MoveParams(String sourceId, String targetId) {
            this.sourceId = sourceId;
            this.targetId = targetId;
        }
    }
}
