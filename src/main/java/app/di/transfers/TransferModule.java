/*
 * Supplies TaskFactory lambdas for token registration, token count loading and log mail
 * composition. Each provider method captures its arguments once, and every call to the returned
 * factory constructs a new task that shares those captured objects.
 */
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

public class TransferModule {

    /**
     * The session here is app.session.UserSession, and every TokenRegistrar built shares the same
     * API, session and repository instances.
     */
    public TaskFactory provideTokenRegistrar(
            SessionApi sessionApi,
            UserSession session,
            AccountRepository accountRepository) {

        return () -> new TokenRegistrar(sessionApi, session, accountRepository);
    }

    public TaskFactory provideTokenCountLoader(
            UserSession session, FingerprintAuthService fingerprintAuthService) {

        return () -> new TokenCountLoader(session, fingerprintAuthService);
    }

    /**
     * Two different UserSession types: prefsUserSession is app.session.prefs.UserSession and session is
     * app.session.UserSession. Both are passed on to ComposeLogsTask.
     */
    public TaskFactory provideComposeLogsTask(
            FileStorage fileStorage,
            FileApi fileApi,
            MailApi mailApi,
            app.session.prefs.UserSession prefsUserSession,
            UserSession session,
            ComposeMailBuilder composeMailBuilder,
            ComposeMailDraftMapper draftMapper) {

        // Nothing is constructed when this method runs; each factory call makes a new
        // ComposeLogsTask from the same seven captured objects.
        return () ->
                new ComposeLogsTask(
                        fileStorage, fileApi, mailApi, prefsUserSession, session, composeMailBuilder, draftMapper);
    }

}
