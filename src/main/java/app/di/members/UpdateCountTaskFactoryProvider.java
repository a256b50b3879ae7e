/*
 * Yields a TaskFactory by handing a MemberService and a MemberMapper to
 * MemberTaskModule.createUpdateCountTaskFactory. The constructor or create stores the module and
 * two providers. get() resolves the service, then the mapper, and passes them to the static
 * provideUpdateCountTaskFactory, which rejects a null result. Nothing is cached, so each get()
 * asks both providers and the module again.
 */
package app.di.members;

import app.mapper.MemberMapper;
import app.member.service.MemberService;
import app.task.core.TaskFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the TaskFactory from MemberTaskModule.createUpdateCountTaskFactory. MoveFileTaskFactoryProvider yields
 * the same type, so the two differ only in which module method they call.
 */
public final class UpdateCountTaskFactoryProvider implements Factory<TaskFactory> {
    public final MemberTaskModule module;

    public final Provider<MemberService> memberServiceProvider;

    public final Provider<MemberMapper> memberMapperProvider;

    public UpdateCountTaskFactoryProvider(
            MemberTaskModule module,
            Provider<MemberService> memberServiceProvider,
            Provider<MemberMapper> memberMapperProvider) {
        this.module = module;
        this.memberServiceProvider = memberServiceProvider;
        this.memberMapperProvider = memberMapperProvider;
    }

    /**
     * Static twin of the constructor with the same arguments and no checks; a null provider is
     * stored as given and only fails when get() dereferences it.
     */
    public static UpdateCountTaskFactoryProvider create(
            MemberTaskModule module,
            Provider<MemberService> memberServiceProvider,
            Provider<MemberMapper> memberMapperProvider) {
        return new UpdateCountTaskFactoryProvider(module, memberServiceProvider, memberMapperProvider);
    }

    /**
     * A null from createUpdateCountTaskFactory throws NullPointerException here.
     */
    public static TaskFactory provideUpdateCountTaskFactory(
            MemberTaskModule module,
            MemberService memberService,
            MemberMapper memberMapper) {
        return Preconditions.checkNotNull(
                module.createUpdateCountTaskFactory(memberService, memberMapper),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TaskFactory get() {
        // Arguments are evaluated left to right, so memberServiceProvider is resolved before
        // memberMapperProvider; an exception from either stops the module call.
        return provideUpdateCountTaskFactory(module, memberServiceProvider.get(), memberMapperProvider.get());
    }
}
