package app.di.transfers;

import app.api.remote.FileApi;
import app.api.remote.MailApi;
import app.compose.mail.ComposeMailBuilder;
import app.mail.attachments.ComposeMailDraftMapper;
import app.session.UserSession;
import app.storage.files2.FileStorage;
import app.task.core.TaskFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds the TaskFactory from TransferModule.provideComposeLogsTask. All seven dependencies are
 * resolved when get() runs, then reused by every ComposeLogsTask that lambda creates.
 */
public final class SyncFactory implements Factory<TaskFactory> {
    public final TransferModule module;

    public final Provider<FileStorage> fileSpec;

    public final Provider<FileApi> connection;

    public final Provider<MailApi> queue;

    /**
     * This is app.session.prefs.UserSession, a different type from the imported
     * app.session.UserSession held in session.
     */
    public final Provider<app.session.prefs.UserSession> permissions;

    public final Provider<UserSession> session;

    public final Provider<ComposeMailBuilder> options;

    public final Provider<ComposeMailDraftMapper> clock;

    public SyncFactory(
            TransferModule module,
            Provider<FileStorage> fileSpec,
            Provider<FileApi> connection,
            Provider<MailApi> queue,
            Provider<app.session.prefs.UserSession> permissions,
            Provider<UserSession> session,
            Provider<ComposeMailBuilder> options,
            Provider<ComposeMailDraftMapper> clock) {
        this.module = module;
        this.fileSpec = fileSpec;
        this.connection = connection;
        this.queue = queue;
        this.permissions = permissions;
        this.session = session;
        this.options = options;
        this.clock = clock;
    }

    public static SyncFactory create(
            TransferModule module,
            Provider<FileStorage> fileSpec,
            Provider<FileApi> connection,
            Provider<MailApi> queue,
            Provider<app.session.prefs.UserSession> permissions,
            Provider<UserSession> session,
            Provider<ComposeMailBuilder> options,
            Provider<ComposeMailDraftMapper> clock) {
        return new SyncFactory(
                module, fileSpec, connection, queue, permissions, session, options, clock);
    }

    /**
     * A null from provideComposeLogsTask throws NullPointerException here.
     */
    public static TaskFactory provideSyncTask(
            TransferModule module,
            FileStorage fileSpec,
            FileApi connection,
            MailApi queue,
            app.session.prefs.UserSession permissions,
            UserSession session,
            ComposeMailBuilder options,
            ComposeMailDraftMapper clock) {
        return Preconditions.checkNotNull(
                module.provideComposeLogsTask(
                        fileSpec, connection, queue, permissions, session, options, clock),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TaskFactory get() {
        // Order must match provideComposeLogsTask. Going by type, not field name: options is the
        // ComposeMailBuilder and clock the ComposeMailDraftMapper.
        return provideSyncTask(
                module,
                fileSpec.get(),
                connection.get(),
                queue.get(),
                permissions.get(),
                session.get(),
                options.get(),
                clock.get());
    }
}
