package app.di.members;

import app.member.service.MemberService;
import app.task.core.TaskFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the TaskFactory from RequestModule.createRequest. Each get() asks the module
 * for a new lambda.
 */
public final class RequestFactory implements Factory<TaskFactory> {
    public final RequestModule module;

    public final Provider<MemberService> itemSource;

    public RequestFactory(RequestModule module, Provider<MemberService> itemSource) {
        this.module = module;
        this.itemSource = itemSource;
    }

    public static RequestFactory create(
            RequestModule module, Provider<MemberService> itemSource) {
        return new RequestFactory(module, itemSource);
    }

    /**
     * Throws NullPointerException if createRequest returns null, so a bad binding fails when it is
     * injected.
     */
    public static TaskFactory provideRequest(
            RequestModule module, MemberService memberService) {
        return Preconditions.checkNotNull(
                module.createRequest(memberService),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TaskFactory get() {
        return provideRequest(module, itemSource.get());
    }
}
