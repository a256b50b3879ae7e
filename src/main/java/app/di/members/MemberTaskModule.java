/*
 * Supplies TaskFactory lambdas that build member file tasks; each lambda makes a new task per call
 * but reuses the services captured when it was created.
 */
package app.di.members;

import app.folder.task.move.MoveFileTask;
import app.folder.task.move.UpdateCountTask;
import app.mapper.MemberMapper;
import app.member.service.MemberService;
import app.task.core.TaskFactory;

public class MemberTaskModule {

    public TaskFactory createMoveFileTaskFactory(MemberService memberService) {

        return () -> new MoveFileTask(memberService);
    }

    public TaskFactory createUpdateCountTaskFactory(MemberService memberService, MemberMapper memberMapper) {

        return () -> new UpdateCountTask(memberService, memberMapper);
    }

}
