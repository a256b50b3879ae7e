/*
 * Supplies a TaskFactory from ExportModule.provideTokenRegistrarFactory, reading the SessionApi,
 * UserSession and AccountRepository providers on every get(). Construction only stores the
 * providers. The static proxy takes resolved values, calls the module and rejects a null result.
 * It parallels the class of the same simple name in app.di.transfers, but it uses ExportModule and
 * a differently named module method.
 */
package app.export.module;

import app.api.remote.SessionApi;
import app.session.UserSession;
import app.session.prefs.AccountRepository;
import app.task.core.TaskFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ExportModule.provideTokenRegistrarFactory, whose factory builds TokenRegistrar tasks from a
 * SessionApi, a UserSession and an AccountRepository.
 */
public final class TokenRegistrarFactoryProvider implements Factory<TaskFactory> {
    /**
     * Module that builds the TaskFactory; nothing calls it until get().
     */
    public final ExportModule module;

    public final Provider<SessionApi> sessionApiProvider;

    public final Provider<UserSession> userSessionProvider;

    public final Provider<AccountRepository> accountRepositoryProvider;

    public TokenRegistrarFactoryProvider(ExportModule module, Provider<SessionApi> sessionApiProvider, Provider<UserSession> userSessionProvider, Provider<AccountRepository> accountRepositoryProvider) {
        // Only stores the three providers; none of them is read here.
        this.module = module;
        this.sessionApiProvider = sessionApiProvider;
        this.userSessionProvider = userSessionProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    public static TokenRegistrarFactoryProvider create(ExportModule module, Provider<SessionApi> sessionApiProvider, Provider<UserSession> userSessionProvider, Provider<AccountRepository> accountRepositoryProvider) {
        // Forwards to the constructor with the arguments unchanged.
        return new TokenRegistrarFactoryProvider(module, sessionApiProvider, userSessionProvider, accountRepositoryProvider);
    }

    /**
     * A null from the module method throws NullPointerException with this message.
     */
    public static TaskFactory proxyProvideTokenRegistrarFactory(ExportModule instance, SessionApi api,
                                                         UserSession session, AccountRepository repo) {
        // Arguments go to the module in API, session, repository order, matching the proxy's
        // parameters.
        return Preconditions.checkNotNull(instance.provideTokenRegistrarFactory(api, session, repo), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TaskFactory get() {
        // Each get() asks all three providers again, so sharing depends on their scope.
        return proxyProvideTokenRegistrarFactory(module, sessionApiProvider.get(), userSessionProvider.get(), accountRepositoryProvider.get());
    }
}
