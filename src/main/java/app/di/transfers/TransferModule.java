package app.di.transfers;

import app.api.remote.FileApi;
import app.api.remote.MailApi;
import app.api.remote.SessionApi;
import app.compose.mail.ComposeMailBuilder;
import app.logs.task.ComposeLogsTask;
import app.mail.attachments.ComposeMailDraftMapper;
import app.session.UserSession;
import app.session.prefs.AccountRepository;
import app.storage.files2.FileStorage;
import app.task.core.TaskFactory;
import app.token.TokenCountLoader;
import app.token.TokenRegistrar;

import security.fingerprint.FingerprintAuthService;

/**
 * Each method returns a TaskFactory lambda. Dependencies are captured once, and every call on the
 * lambda builds a new task from them.
 */
public class TransferModule {

    public TaskFactory provideTokenRegistrar(
            SessionApi sessionApi,
            UserSession session,
            AccountRepository transferConfig) {

        return () -> new TokenRegistrar(sessionApi, session, transferConfig);
    }

    public TaskFactory provideTokenCountLoader(
            UserSession session, FingerprintAuthService deviceInfo) {

        return () -> new TokenCountLoader(session, deviceInfo);
    }

    /**
     * Two different UserSession types: permissions is app.session.prefs.UserSession and session is
     * app.session.UserSession. Both are passed on to ComposeLogsTask.
     */
    public TaskFactory provideComposeLogsTask(
            FileStorage fileSpec,
            FileApi connection,
            MailApi queue,
            app.session.prefs.UserSession permissions,
            UserSession session,
            ComposeMailBuilder options,
            ComposeMailDraftMapper clock) {

        return () ->
                new ComposeLogsTask(
                        fileSpec, connection, queue, permissions, session, options, clock);
    }

}
