/*
 * Forwards a file id, a name and a count to the member service's setMemberRole, and returns that
 * count once the call completes.
 */
package app.folder.task.move;

import app.mapper.MemberMapper;
import app.member.service.MemberService;
import app.task.oneshot.DefaultOneShotTask;

public class UpdateCountTask extends DefaultOneShotTask<UpdateCountTask.UpdateParams, Integer> {
    public final MemberService updater;

    public UpdateCountTask(MemberService updater, MemberMapper mapper) {
        this.updater = updater;
    }

    @Override
    public Integer run(UpdateParams params) throws Exception {
        updater.setMemberRole(params.fileId, params.name, params.count);
        // Echoes the input instead of reading anything back from the service; params with count 3
        // yield 3.
        return params.count;
    }

    public static class UpdateParams {
        public String fileId, name;
        public int count;

        public UpdateParams(String fileId, String name, int count) {
            this.fileId = fileId;
            this.name = name;
            this.count = count;
        }
    }
}
