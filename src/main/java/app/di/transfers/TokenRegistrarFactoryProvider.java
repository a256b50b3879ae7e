/*
 * Supplies a TaskFactory by reading the SessionApi, UserSession and AccountRepository providers
 * and passing them to TransferModule.provideTokenRegistrar. The module is invoked on every get().
 * The static provideTokenRegistrarFactory lets callers pass values that are already resolved and
 * skip the providers.
 */
package app.di.transfers;

import app.api.remote.SessionApi;
import app.session.UserSession;
import app.session.prefs.AccountRepository;
import app.task.core.TaskFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds the TaskFactory from TransferModule.provideTokenRegistrar, so every task it yields is a
 * TokenRegistrar.
 */
public final class TokenRegistrarFactoryProvider implements Factory<TaskFactory> {
    /**
     * Module that builds the TaskFactory; it is held unused until get().
     */
    public final TransferModule module;

    public final Provider<SessionApi> sessionApi;

    public final Provider<UserSession> session;

    public final Provider<AccountRepository> accountRepository;

    public TokenRegistrarFactoryProvider(
            TransferModule module,
            Provider<SessionApi> sessionApi,
            Provider<UserSession> session,
            Provider<AccountRepository> accountRepository) {
        // Only stores the providers; none of them is read here.
        this.module = module;
        this.sessionApi = sessionApi;
        this.session = session;
        this.accountRepository = accountRepository;
    }

    public static TokenRegistrarFactoryProvider create(
            TransferModule module,
            Provider<SessionApi> sessionApi,
            Provider<UserSession> session,
            Provider<AccountRepository> accountRepository) {
        // Forwards to the constructor with the arguments in the same order.
        return new TokenRegistrarFactoryProvider(module, sessionApi, session, accountRepository);
    }

    /**
     * A null from provideTokenRegistrar throws NullPointerException here.
     */
    public static TaskFactory provideTokenRegistrarFactory(
            TransferModule module,
            SessionApi sessionApi,
            UserSession session,
            AccountRepository accountRepository) {
        return Preconditions.checkNotNull(
                module.provideTokenRegistrar(sessionApi, session, accountRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TaskFactory get() {
        // Providers are read in the module's parameter order: API, then session, then repository.
        // Each call reads them again.
        return provideTokenRegistrarFactory(
                module, sessionApi.get(), session.get(), accountRepository.get());
    }
}
