/*
 * Collects the settings for a SessionContext through fluent setters that each return the same
 * builder. It starts enabled, with a fixed list of sixteen event categories and no account or role
 * source.
 */
package app.analytics.session;

import app.session.UserSession;

import java.util.ArrayList;
import java.util.List;

public class SessionContextBuilder  {

    public UserSession account;
    public app.session.prefs.UserSession roleSource;

    public List<String> roles;
    public boolean enabled;

    public SessionContextBuilder()
    {
        roles = new ArrayList<>();

        roles.add("app_launch");
        roles.add("home");
        roles.add("file_viewer");
        roles.add("files");
        roles.add("offline");
        roles.add("mail");
        roles.add("camera");
        roles.add("favorites");
        roles.add("network");
        roles.add("recent");
        roles.add("settings");
        roles.add("help");
        roles.add("file_provider");
        roles.add("push_notification");
        roles.add("multi_account");
        roles.add("ciso_alerts");

        enabled = true;
    }

    public SessionContext build() {
        // The roles list is passed on without copying, so every context built from this builder
        // shares it. Adding to roles afterwards changes what those contexts allow.
        return new SessionContext(account, roleSource, roles, enabled);
    }

    public SessionContextBuilder clearRoleSource() {
        roleSource = null;
        return this;
    }

    public SessionContextBuilder clearAccount() {
        // With account null, the built context's label becomes "n/a" and Firebase receives that as
        // the user id.
        account = null;
        return this;
    }

    public SessionContextBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public SessionContextBuilder setRoleSource(app.session.prefs.UserSession roleSource) {
        this.roleSource = roleSource;
        return this;
    }

    public SessionContextBuilder setAccount(UserSession account) {
        this.account = account;
        return this;
    }
}
