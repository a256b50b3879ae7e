/*
 * Static setters store one injected object each into a field of ContentPickerActivity; they hold
 * no state and can be called in any order. The body of each setter decides which field it fills.
 * For example, setRouter stores an ErrorDialogFactory into entryAdapter, and setOperation stores a
 * UserSession into itemSelector.
 */
package app.workspace.picker;

import com.garrito.kiteworks.presentation.uicore.activities.folder.picker.ContentPickerActivity;

import app.analytics2.AnalyticsTracker;
import app.error.dialog.ErrorDialogFactory;
import app.mapper.FolderMapper;
import app.session.prefs.UserSession;

/**
 * Assigns injected dependencies to the fields of {@link ContentPickerActivity}.
 */
public final class PickerActivityInjector {

    public static void setDelegate(ContentPickerActivity activity, AnalyticsTracker delegate) {
        activity.folderNavigator = delegate;
    }

    public static void setSession(ContentPickerActivity activity, ContentPickerViewModelFactory session) {
        activity.pickerResultHandler = session;
    }

    public static void setRouter(ContentPickerActivity activity, ErrorDialogFactory router) {
        activity.entryAdapter = router;
    }

    public static void setSelectedFolder(ContentPickerActivity activity, FolderMapper selectedFolder) {
        activity.selectionManager = selectedFolder;
    }

    public static void setOperation(ContentPickerActivity activity, UserSession operation) {
        activity.itemSelector = operation;
    }
}
