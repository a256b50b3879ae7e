package app.di.members;

import app.member.service.MemberService;
import app.task.core.TaskFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the TaskFactory from MemberTaskModule.createMoveFileTaskFactory. Each get() asks the module
 * for a new lambda.
 */
public final class MoveFileTaskFactoryProvider implements Factory<TaskFactory> {
    public final MemberTaskModule module;

    public final Provider<MemberService> memberServiceProvider;

    public MoveFileTaskFactoryProvider(MemberTaskModule module, Provider<MemberService> memberServiceProvider) {
        this.module = module;
        this.memberServiceProvider = memberServiceProvider;
    }

    public static MoveFileTaskFactoryProvider create(
            MemberTaskModule module, Provider<MemberService> memberServiceProvider) {
        return new MoveFileTaskFactoryProvider(module, memberServiceProvider);
    }

    /**
     * Throws NullPointerException if createMoveFileTaskFactory returns null, so a bad binding fails when it is
     * injected.
     */
    public static TaskFactory provideMoveFileTaskFactory(
            MemberTaskModule module, MemberService memberService) {
        return Preconditions.checkNotNull(
                module.createMoveFileTaskFactory(memberService),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TaskFactory get() {
        return provideMoveFileTaskFactory(module, memberServiceProvider.get());
    }
}
