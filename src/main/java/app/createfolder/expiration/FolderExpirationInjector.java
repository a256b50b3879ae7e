/*
 * One static setter that assigns the user session to a FolderExpirationSettingsActivity field,
 * overwriting any earlier value.
 */
package app.createfolder.expiration;

import com.garrito.kiteworks.presentation.cleanPresentation.createfolder.expiration.FolderExpirationSettingsActivity;

import app.session.prefs.UserSession;

public final class FolderExpirationInjector {
    public static void setUserSession(FolderExpirationSettingsActivity instance, UserSession userSession){
        instance.userSession = userSession;
    }
}
