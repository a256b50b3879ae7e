/*
 * Lists what the expiration pickers need from their host: a fragment manager to show dialogs and
 * the user session that holds the limits.
 */
package app.createfolder.expiration;

import androidx.fragment.app.FragmentManager;

import app.lifecycle.ViewWrapper;
import app.session.prefs.UserSession;

public interface ExpirationView extends ViewWrapper.WrapperBridge {
    FragmentManager getSupportFragmentManager();

    UserSession getUserSession();
}
