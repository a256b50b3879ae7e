/*
 * Supplies a TaskFactory by resolving seven dependencies from their providers and passing them,
 * with TransferModule, to provideComposeLogsTask. Two different UserSession types are involved,
 * one from app.session.prefs and one from app.session, and each has its own provider. get() is the
 * only method that reads the providers. The static provideComposeLogsTaskFactory takes values that
 * are already resolved and adds the non-null check.
 */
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
public final class ComposeLogsTaskFactoryProvider implements Factory<TaskFactory> {
    /**
     * Module that builds the TaskFactory; this class only gathers its arguments.
     */
    public final TransferModule module;

    /**
     * Each dependency provider below stays unresolved until get(), so building this class triggers
     * none of them.
     */
    public final Provider<FileStorage> fileStorage;

    public final Provider<FileApi> fileApi;

    public final Provider<MailApi> mailApi;

    /**
     * This is app.session.prefs.UserSession, a different type from the imported
     * app.session.UserSession held in session.
     */
    public final Provider<app.session.prefs.UserSession> prefsUserSession;

    /**
     * The app.session.UserSession provider, distinct from prefsUserSession even though the simple
     * names match.
     */
    public final Provider<UserSession> session;

    public final Provider<ComposeMailBuilder> composeMailBuilder;

    public final Provider<ComposeMailDraftMapper> draftMapper;

    public ComposeLogsTaskFactoryProvider(
            TransferModule module,
            Provider<FileStorage> fileStorage,
            Provider<FileApi> fileApi,
            Provider<MailApi> mailApi,
            Provider<app.session.prefs.UserSession> prefsUserSession,
            Provider<UserSession> session,
            Provider<ComposeMailBuilder> composeMailBuilder,
            Provider<ComposeMailDraftMapper> draftMapper) {
        // Fields are assigned in parameter order, and no argument is checked for null here.
        this.module = module;
        this.fileStorage = fileStorage;
        this.fileApi = fileApi;
        this.mailApi = mailApi;
        this.prefsUserSession = prefsUserSession;
        this.session = session;
        this.composeMailBuilder = composeMailBuilder;
        this.draftMapper = draftMapper;
    }

    public static ComposeLogsTaskFactoryProvider create(
            TransferModule module,
            Provider<FileStorage> fileStorage,
            Provider<FileApi> fileApi,
            Provider<MailApi> mailApi,
            Provider<app.session.prefs.UserSession> prefsUserSession,
            Provider<UserSession> session,
            Provider<ComposeMailBuilder> composeMailBuilder,
            Provider<ComposeMailDraftMapper> draftMapper) {
        // Forwards the arguments unchanged to the constructor.
        return new ComposeLogsTaskFactoryProvider(
                module, fileStorage, fileApi, mailApi, prefsUserSession, session, composeMailBuilder, draftMapper);
    }

    /**
     * A null from provideComposeLogsTask throws NullPointerException here.
     */
    public static TaskFactory provideComposeLogsTaskFactory(
            TransferModule module,
            FileStorage fileStorage,
            FileApi fileApi,
            MailApi mailApi,
            app.session.prefs.UserSession prefsUserSession,
            UserSession session,
            ComposeMailBuilder composeMailBuilder,
            ComposeMailDraftMapper draftMapper) {
        // Once it is non-null, the module's result is returned as is, so every call yields
        // whatever TaskFactory the module made for that set of arguments.
        return Preconditions.checkNotNull(
                module.provideComposeLogsTask(
                        fileStorage, fileApi, mailApi, prefsUserSession, session, composeMailBuilder, draftMapper),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call reads all seven providers again and invokes the module again, so the dependencies
     * are shared between calls only if their providers are scoped.
     */
    @Override
    public TaskFactory get() {
        // Order must match provideComposeLogsTask.
        return provideComposeLogsTaskFactory(
                module,
                fileStorage.get(),
                fileApi.get(),
                mailApi.get(),
                prefsUserSession.get(),
                session.get(),
                composeMailBuilder.get(),
                draftMapper.get());
    }
}
