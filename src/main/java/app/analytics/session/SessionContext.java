/*
 * Bundles an analytics session's account, role source, allowed event names and enabled flag. It
 * derives from the account a label that AnalyticsManager uses as the Firebase user id.
 */
package app.analytics.session;

import androidx.annotation.Nullable;

import app.session.UserSession;

import java.util.List;

public class SessionContext  {

    public final List<String> roles;

    @Nullable
    public UserSession account;
    @Nullable
    public app.session.prefs.UserSession roleSource;
    public String label;
    public boolean enabled;

    public SessionContext(@Nullable UserSession account,
                   @Nullable app.session.prefs.UserSession roleSource,
                   List<String> roles,
                   boolean enabled) {

        this.account = account;
        this.roleSource = roleSource;

        if (account != null) {
            // For example, server s1 and user id 42 give "s1-42". The label is computed only here,
            // so reassigning account later does not change it.
            label = String.format("%s-%s", account.getTokenData().getServer(), account.getUser().getUserId());
        } else {
            label = "n/a";
        }
        this.roles = roles;
        this.enabled = enabled;
    }

    @Nullable
    public app.session.prefs.UserSession getRoleSource() {
        return roleSource;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isAllowed(String event) {
        // Requires both an exact event name in the list and the enabled flag. List.contains uses
        // equals, so "app_launch_start" does not match the "app_launch" entry.
        return roles.contains(event) && enabled;
    }
}
