/*
 * Contract the folder-creation screen implements: show loading or folder properties, expose the
 * user session, and handle cancel and finishing.
 */
package app.createfolder;

import app.lifecycle.ViewWrapper;
import app.session.prefs.UserSession;

public interface CreateFolderView extends ViewWrapper.WrapperBridge {
    void showLoading();

    void showProperties(FolderProperties folderProperties);

    UserSession getUserSession();

    void onCancel();

    void finishScreen();
}
