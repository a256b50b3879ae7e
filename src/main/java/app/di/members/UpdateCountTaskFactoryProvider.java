package app.di.members;

import app.mapper.MemberMapper;
import app.member.service.MemberService;
import app.task.core.TaskFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the TaskFactory from RequestModule.createAuthRequest. RequestFactory yields
 * the same type, so the two differ only in which module method they call.
 */
public final class AuthRequestFactory implements Factory<TaskFactory> {
    public final RequestModule module;

    public final Provider<MemberService> itemSource;

    public final Provider<MemberMapper> config;

    public AuthRequestFactory(
            RequestModule module,
            Provider<MemberService> itemSource,
            Provider<MemberMapper> config) {
        this.module = module;
        this.itemSource = itemSource;
        this.config = config;
    }

    public static AuthRequestFactory create(
            RequestModule module,
            Provider<MemberService> itemSource,
            Provider<MemberMapper> config) {
        return new AuthRequestFactory(module, itemSource, config);
    }

    /**
     * A null from createAuthRequest throws NullPointerException here.
     */
    public static TaskFactory provideAuthRequest(
            RequestModule module,
            MemberService memberService,
            MemberMapper memberMapper) {
        return Preconditions.checkNotNull(
                module.createAuthRequest(memberService, memberMapper),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TaskFactory get() {
        // config supplies the MemberMapper. Its position follows createAuthRequest's parameters.
        return provideAuthRequest(module, itemSource.get(), config.get());
    }
}
