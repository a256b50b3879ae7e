/*
 * Static setters that write dependencies into the fields of a PreviewActivity passed in, one field
 * per method. Each method does a single assignment and returns nothing. No method checks for null,
 * so a null argument is stored as given. The methods share no state and can be called in any
 * order. Calling a method again replaces the earlier value. PreviewActivity sits in another
 * package and this class does not extend it, so every field written here must be public.
 */
package app.preview;

import com.garrito.kiteworks.presentation.cleanPresentation.preview.PreviewActivity;

import app.analytics.event.ViewerEvents;
import app.file.actions.ActionDispatcherFactory;
import app.file.actions.FileActionPresenterFactory;
import app.folder.list.presenter.FileRouter;
import app.folder.list.presenter.FolderContentListPresenter;
import app.folder.list.presenter.MailRouter;
import mail.detail.actions.MailActionsViewModelFactory;
import app.mail.preview.PdfPageViewModelProvider;
import app.mapper.FileMapper;
import app.mapper.MailAttachmentMapper;
import app.mapper.MailMapper;
import app.preview.items.PreviewMenuItems;
import app.prefs.store.MailDraftStore;
import app.ui.menu.mail.MailMenu;

public final class PreviewActivityInjector {
  /**
   * The argument is stored in attachmentMailMenuItemsBuilder. Parameter names across this class do
   * not match the fields they fill, so go by the assignment.
   */
  public static void setFileStore(PreviewActivity instance, MailMenu fileStore) {
    instance.attachmentMailMenuItemsBuilder = fileStore;
  }

  /**
   * The FileRouter argument becomes the activity's fileActionConsumer.
   */
  public static void setSessionState(PreviewActivity instance, FileRouter sessionState) {
    instance.fileActionConsumer = sessionState;
  }

  public static void setRouter(PreviewActivity instance, ActionDispatcherFactory router) {
    instance.fileActionViewModelFactory = router;
  }

  public static void setUserSettings(PreviewActivity instance, FileMapper userSettings) {
    instance.fileEntryModelMapper = userSettings;
  }

  public static void setPreviewState(PreviewActivity instance, PreviewMenuItems previewState) {
    instance.filePreviewBottomSheetMenuItemsBuilder = previewState;
  }

  /**
   * The MailRouter argument becomes mailActionConsumer, the mail counterpart of the FileRouter set
   * above.
   */
  public static void setDocumentLoader(PreviewActivity instance, MailRouter documentLoader) {
    instance.mailActionConsumer = documentLoader;
  }

  public static void setViewModel(PreviewActivity instance,
      MailActionsViewModelFactory viewModel) {
    instance.mailActionViewModelFactory = viewModel;
  }

  public static void setThemeColor(PreviewActivity instance,
      MailAttachmentMapper themeColor) {
    instance.attachmentEntryMapper = themeColor;
  }

  public static void setPrefs(PreviewActivity instance, MailMapper prefs) {
    instance.mailEntryModelMapper = prefs;
  }

  /**
   * The MailDraftStore argument is stored as mailPrefsDataSource.
   */
  public static void setClock(PreviewActivity instance, MailDraftStore clock) {
    instance.mailPrefsDataSource = clock;
  }

  /**
   * The PdfPageViewModelProvider argument fills previewActivityViewModelFactory.
   */
  public static void setResultsStore(PreviewActivity instance,
      PdfPageViewModelProvider resultsStore) {
    instance.previewActivityViewModelFactory = resultsStore;
  }

  public static void setPolicy(PreviewActivity instance, PreviewFragmentFactory policy) {
    instance.previewFragmentFactory = policy;
  }

  public static void setDownloadCounter(PreviewActivity instance, ViewerEvents downloadCounter) {
    instance.viewerAnalyticsLogger = downloadCounter;
  }

  /**
   * The FolderContentListPresenter argument is stored as workspaceActionsConsumer.
   */
  public static void setHostView(PreviewActivity instance, FolderContentListPresenter hostView) {
    instance.workspaceActionsConsumer = hostView;
  }

  public static void setRenderer(PreviewActivity instance, FileActionPresenterFactory renderer) {
    instance.workspaceActionsViewModelFactory = renderer;
  }
}
