package app.files.folder;

import app.files.folder.menu.FileMenuItemsBuilder;
import app.files.folder.menu.FolderMenuItemsBuilder;
import app.folder.list.presenter.FileRouter;
import app.folder.list.presenter.FolderContentListPresenter;
import app.ui.bottomsheet.menu.file.FileMenu;
import app.file.actions.ActionViewModel;
import app.file.actions.FileActionPresenterFactory;
import app.session.prefs.AppPreferences;

/**
 * Each setter writes one field of SharedFilesFragment. The setter names do not reflect which field
 * they write, so match them by parameter type. For example, setInfo stores a FileRouter into
 * fileActionsConsumer.
 */
public final class PresenterFieldSetters {
   public static void setInfo(SharedFilesFragment target, FileRouter factory) {
      target.fileActionsConsumer = factory;
   }

   public static void setGroup(SharedFilesFragment target, ActionViewModel factory) {
      target.fileActionsViewModelFactory = factory;
   }

   public static void setKey(SharedFilesFragment target, FileMenu factory) {
      target.fileMenuItemsBuilder = factory;
   }

   public static void setModel(SharedFilesFragment target, FolderMenuItemsBuilder factory) {
      target.sharedFileToolBarMenuItemsBuilder = factory;
   }

   public static void setListener(SharedFilesFragment target, FileMenuItemsBuilder factory) {
      target.sharedFilesItemsBuilder = factory;
   }

   public static void setFooter(SharedFilesFragment target, FolderViewModelFactory factory) {
      target.sharedFilesViewModelFactory = factory;
   }

   public static void setCounter(SharedFilesFragment target, AppPreferences factory) {
      target.userPrefsDataSource = factory;
   }

   public static void setHeader(SharedFilesFragment target, FolderContentListPresenter factory) {
      target.workspaceActionsConsumer = factory;
   }

   public static void setExtra(SharedFilesFragment target, FileActionPresenterFactory factory) {
      target.workspaceActionsViewModelFactory = factory;
   }
}
