/*
 * Session-scoped providers that derive per-account objects from a signed-in
 * app.session.UserSession. Both the preferences and the file store are keyed by the token data's
 * server together with the user's email, so two accounts on one server stay apart. The prefs
 * UserSession built here feeds getPermissions and the avatar source.
 */
package app.di.module;

import app.account.api.ApiVersionRouter;
import app.avatar.AvatarLoader;
import app.avatar.AvatarSource;
import app.session.prefs.AppPreferences;
import app.session.prefs.UserSession;
import app.settings.secure.SecurePreferencesFactory;
import java.util.Set;

public class SessionProviders {

    /**
     * Returns the session's excluded file extensions as the permissions set. The set is handed on
     * as returned, with no copy or filtering here.
     */
    public Set<String> getPermissions(UserSession sessionInfo) {
        return sessionInfo.getExcludedFileExtensions();
    }

    /**
     * Keys the per-account secure preferences by server and email. For example, one email on two
     * servers yields two separate preference sets.
     */
    public UserSession createSession(SecurePreferencesFactory factory,
                              app.session.UserSession session) {
        return factory.createPreferencesFor(
                session.getTokenData().getServer(),
                session.getUser().getEmail()
        );
    }

    public AvatarSource createAvatarSource(app.session.UserSession session,
                                   UserSession sessionInfo,
                                   AppPreferences fileStore,
                                   ApiVersionRouter apiVersionRouter) {
        return new AvatarLoader(session, sessionInfo, fileStore, apiVersionRouter);
    }

    /**
     * Uses the same server and email key as createSession, but asks the factory for a file store
     * instead of preferences.
     */
    public AppPreferences createAppPreferences(SecurePreferencesFactory factory,
                                     app.session.UserSession session) {
        return factory.createFileStore(
                session.getTokenData().getServer(),
                session.getUser().getEmail()
        );
    }
}
