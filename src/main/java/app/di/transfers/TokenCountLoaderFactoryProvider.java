/*
 * Supplies a TaskFactory from TransferModule.provideTokenCountLoader. It resolves the UserSession
 * and FingerprintAuthService providers on each get() and rejects a null result with
 * NullPointerException.
 */
package app.di.transfers;

import app.session.UserSession;
import app.task.core.TaskFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import security.fingerprint.FingerprintAuthService;

/**
 * Binds the TaskFactory from TransferModule.provideTokenCountLoader, so every task it yields is a
 * TokenCountLoader over the session and the FingerprintAuthService.
 */
public final class TokenCountLoaderFactoryProvider implements Factory<TaskFactory> {
    /**
     * Module that builds the factory; it is called once per get() and never at construction.
     */
    public final TransferModule module;

    public final Provider<UserSession> session;

    public final Provider<FingerprintAuthService> fingerprintAuthServiceProvider;

    public TokenCountLoaderFactoryProvider(
            TransferModule module,
            Provider<UserSession> session,
            Provider<FingerprintAuthService> fingerprintAuthServiceProvider) {
        // The providers are stored without being read, so an unbound or failing dependency shows
        // up only at get().
        this.module = module;
        this.session = session;
        this.fingerprintAuthServiceProvider = fingerprintAuthServiceProvider;
    }

    public static TokenCountLoaderFactoryProvider create(
            TransferModule module,
            Provider<UserSession> session,
            Provider<FingerprintAuthService> fingerprintAuthServiceProvider) {
        // Forwards to the constructor with the arguments in the same order.
        return new TokenCountLoaderFactoryProvider(module, session, fingerprintAuthServiceProvider);
    }

    /**
     * A null from provideTokenCountLoader throws NullPointerException here.
     */
    public static TaskFactory provideTokenCountLoaderFactory(
            TransferModule module, UserSession session, FingerprintAuthService fingerprintAuthService) {
        return Preconditions.checkNotNull(
                module.provideTokenCountLoader(session, fingerprintAuthService),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TaskFactory get() {
        // The session is read before the fingerprint service. Both are fetched again on every
        // call, so whether they are shared depends on the providers' scope.
        return provideTokenCountLoaderFactory(module, session.get(), fingerprintAuthServiceProvider.get());
    }
}
