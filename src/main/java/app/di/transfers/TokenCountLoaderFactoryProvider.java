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
public final class DownloadFactory implements Factory<TaskFactory> {
    public final TransferModule module;

    public final Provider<UserSession> session;

    public final Provider<FingerprintAuthService> deviceInfo;

    public DownloadFactory(
            TransferModule module,
            Provider<UserSession> session,
            Provider<FingerprintAuthService> deviceInfo) {
        this.module = module;
        this.session = session;
        this.deviceInfo = deviceInfo;
    }

    public static DownloadFactory create(
            TransferModule module,
            Provider<UserSession> session,
            Provider<FingerprintAuthService> deviceInfo) {
        return new DownloadFactory(module, session, deviceInfo);
    }

    /**
     * A null from provideTokenCountLoader throws NullPointerException here.
     */
    public static TaskFactory provideDownloadTask(
            TransferModule module, UserSession session, FingerprintAuthService fingerprintAuthService) {
        return Preconditions.checkNotNull(
                module.provideTokenCountLoader(session, fingerprintAuthService),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TaskFactory get() {
        // deviceInfo supplies the FingerprintAuthService.
        return provideDownloadTask(module, session.get(), deviceInfo.get());
    }
}
