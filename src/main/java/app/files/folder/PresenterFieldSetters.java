/*
 * Static setters that each store one injected dependency into a package-visible field of
 * SharedFilesFragment, one method per field. Each setter writes only its own field and reads
 * nothing, so they can be called in any order, and a repeated call simply overwrites the previous
 * value.
 */
package app.files.folder;

import app.files.folder.menu.FileMenuItemsBuilder;
import app.files.folder.menu.FolderMenuItemsBuilder;
import app.folder.list.presenter.FileRouter;
import app.folder.list.presenter.FolderContentListPresenter;
import app.ui.bottomsheet.menu.file.FileMenu;
import app.file.actions.ActionDispatcherFactory;
import app.file.actions.FileActionPresenterFactory;
import app.session.prefs.AppPreferences;

/**
 * Each setter writes one field of SharedFilesFragment.
 */
public final class PresenterFieldSetters {
   /**
    * The parameter is named factory in every setter, whatever its type; here a FileRouter is
    * stored as the fragment's fileActionsConsumer.
    */
   public static void setFileActionsConsumer(SharedFilesFragment target, FileRouter factory) {
      target.fileActionsConsumer = factory;
   }

   public static void setFileActionsViewModelFactory(SharedFilesFragment target, ActionDispatcherFactory factory) {
      target.fileActionsViewModelFactory = factory;
   }

   /**
    * The field set here holds a FileMenu, not one of the builder types from app.files.folder.menu.
    */
   public static void setFileMenuItemsBuilder(SharedFilesFragment target, FileMenu factory) {
      target.fileMenuItemsBuilder = factory;
   }

   public static void setSharedFileToolBarMenuItemsBuilder(SharedFilesFragment target, FolderMenuItemsBuilder factory) {
      target.sharedFileToolBarMenuItemsBuilder = factory;
   }

   public static void setSharedFilesItemsBuilder(SharedFilesFragment target, FileMenuItemsBuilder factory) {
      target.sharedFilesItemsBuilder = factory;
   }

   public static void setSharedFilesViewModelFactory(SharedFilesFragment target, FolderViewModelFactory factory) {
      target.sharedFilesViewModelFactory = factory;
   }

   public static void setUserPrefsDataSource(SharedFilesFragment target, AppPreferences factory) {
      target.userPrefsDataSource = factory;
   }

   /**
    * A FolderContentListPresenter goes into workspaceActionsConsumer, the second consumer field
    * next to fileActionsConsumer.
    */
   public static void setWorkspaceActionsConsumer(SharedFilesFragment target, FolderContentListPresenter factory) {
      target.workspaceActionsConsumer = factory;
   }

   public static void setWorkspaceActionsViewModelFactory(SharedFilesFragment target, FileActionPresenterFactory factory) {
      target.workspaceActionsViewModelFactory = factory;
   }
}
