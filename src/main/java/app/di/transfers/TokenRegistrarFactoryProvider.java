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
public final class UploadFactory implements Factory<TaskFactory> {
    public final TransferModule module;

    public final Provider<SessionApi> sessionSource;

    public final Provider<UserSession> session;

    public final Provider<AccountRepository> transferConfig;

    public UploadFactory(
            TransferModule module,
            Provider<SessionApi> sessionSource,
            Provider<UserSession> session,
            Provider<AccountRepository> transferConfig) {
        this.module = module;
        this.sessionSource = sessionSource;
        this.session = session;
        this.transferConfig = transferConfig;
    }

    public static UploadFactory create(
            TransferModule module,
            Provider<SessionApi> sessionSource,
            Provider<UserSession> session,
            Provider<AccountRepository> transferConfig) {
        return new UploadFactory(module, sessionSource, session, transferConfig);
    }

    /**
     * A null from provideTokenRegistrar throws NullPointerException here.
     */
    public static TaskFactory provideUploadTask(
            TransferModule module,
            SessionApi sessionSource,
            UserSession session,
            AccountRepository transferConfig) {
        return Preconditions.checkNotNull(
                module.provideTokenRegistrar(sessionSource, session, transferConfig),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TaskFactory get() {
        // sessionSource supplies the SessionApi and transferConfig the AccountRepository, in
        // provideTokenRegistrar's parameter order.
        return provideUploadTask(
                module, sessionSource.get(), session.get(), transferConfig.get());
    }
}
