/*
 * Shows a preview of either a workspace file or a mail attachment, with screenshots blocked,
 * choosing a fragment per document type and surrounding it with status views, menus and action
 * handling. onCreate reads the entries from the launch intent and injects dependencies.
 * onAuthorizedCreate then wires a PreviewViewModel: its loading-state stream drives the status
 * label and progress bars, and its preview-state stream swaps in the matching preview fragment.
 * Menu and sheet selections go to three action view models, and each one's pendingAction LiveData
 * is handed to a router that reports results back to handleFileResult, handleWorkspaceResult or
 * handleMailResult. Dialog confirmations return through onPositive and launched screens through
 * handleActivityResult, both keyed by the companion's request and action codes.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.preview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import app.di.preview.PreviewModule
import app.dialog.ConfirmationDialog
import app.download.state.FileLoadingState
import app.download.state.LoadingStatus
import app.analytics.event.ViewerEvents
import app.file.actions.ActionDispatcher
import app.file.actions.ActionDispatcherFactory
import app.file.actions.FileActionPresenter
import app.file.actions.FileActionPresenterFactory
import app.folder.list.presenter.BaseRouter
import app.folder.list.presenter.FileRouter
import app.folder.list.presenter.FolderContentListPresenter
import app.folder.list.presenter.MailRouter
import app.mail.preview.PdfPageViewModelProvider
import app.mail.preview.PreviewViewModel
import app.mapper.FileMapper
import app.mapper.MailAttachmentMapper
import app.mapper.MailMapper
import app.menu.sheet.BaseBottomSheetFragment
import app.menu.sheet.MenuItemListener
import app.model.FileItem
import app.model.FileMetaData
import app.model.MailAttachment
import app.model.MailMessage
import app.model.WorkspaceItem
import app.preview.PreviewDocument
import app.preview.DocumentType
import app.preview.PreviewFragmentFactory
import app.preview.fragment.BasePreviewFragment
import app.preview.fragment.ImagePreviewFragment
import app.preview.fragment.PdfPreviewFragment
import app.preview.fragment.PlainTextPreviewFragment
import app.preview.fragment.TextPreviewFragment
import app.preview.fragment.VideoPreviewFragment
import app.preview.items.PreviewMenuItems
import app.prefs.store.MailDraftStore
import app.action.base.ActionResult
import app.ui.common.animation.AppBarAnimator
import app.ui.menu.file.FileBottomSheet
import app.ui.menu.mail.MailMenu
import app.ui.snackbar.SnackbarMessage
import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.android.App
import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.AuthorizedActivity
import com.garrito.kiteworks.presentation.cleanPresentation.main.MainActivity
import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.compose.ComposeMailActivity
import javax.inject.Inject
import mail.detail.actions.MailActionsViewModel
import mail.detail.actions.MailActionsViewModelFactory
import sheet.items.ExpandableSheetFragment

/**
 * Each of these looks the view up again with findViewById on every access, and the !! throws if
 * the layout has no view with that id, so they are only usable after setContentView in
 * onAuthorizedCreate.
 */
private val PreviewActivity.toolbar get() = findViewById<com.garrito.kiteworks.presentation.customui.views.WorkspaceToolbar>(R.id.toolbar)!!
private val PreviewActivity.appBarLayout get() = findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.appBarLayout)!!
private val PreviewActivity.tv_file_preview_status_label get() = findViewById<android.widget.TextView>(R.id.tv_file_preview_status_label)!!
private val PreviewActivity.pb_file_preview_loading_progress get() = findViewById<android.widget.ProgressBar>(R.id.pb_file_preview_loading_progress)!!
private val PreviewActivity.pb_file_preview_status_progress_infinite get() = findViewById<View>(R.id.pb_file_preview_status_progress_infinite)!!
private val PreviewActivity.content get() = findViewById<View>(R.id.content)!!
private val PreviewActivity.coordinatorLayout get() = findViewById<View>(R.id.coordinatorLayout)!!

/**
 * Serves as the MenuItemListener for sheet entries and as the RouterHost passed to setHost on all
 * three routers.
 */
class PreviewActivity : AuthorizedActivity(),
    MenuItemListener<Any?>,
    BaseRouter.RouterHost {

   @Inject
   lateinit var previewFragmentFactory : PreviewFragmentFactory

   @Inject
   lateinit var previewActivityViewModelFactory : PdfPageViewModelProvider

   @Inject
   lateinit var fileActionViewModelFactory : ActionDispatcherFactory

   /**
    * Router fed by fileActionViewModel.pendingAction; its primary listener lands in
    * handleFileResult.
    */
   @Inject
   lateinit var fileActionConsumer : FileRouter

   @Inject
   lateinit var mailActionViewModelFactory : MailActionsViewModelFactory

   /**
    * Router fed by mailActionViewModel.pendingAction; its primary listener lands in
    * handleMailResult.
    */
   @Inject
   lateinit var mailActionConsumer : MailRouter

   @Inject
   lateinit var workspaceActionsViewModelFactory : FileActionPresenterFactory

   /**
    * Router fed by workspaceActionViewModel.pendingAction; its primary listener lands in
    * handleWorkspaceResult.
    */
   @Inject
   lateinit var workspaceActionsConsumer : FolderContentListPresenter

   /**
    * Item builders handed to ExpandableSheetFragment for attachments and FileBottomSheet for
    * files.
    */
   @Inject
   lateinit var attachmentMailMenuItemsBuilder : MailMenu

   @Inject
   lateinit var filePreviewBottomSheetMenuItemsBuilder : PreviewMenuItems

   @Inject
   lateinit var fileEntryModelMapper : FileMapper

   @Inject
   lateinit var attachmentEntryMapper : MailAttachmentMapper

   @Inject
   lateinit var viewerAnalyticsLogger : ViewerEvents

   /**
    * Used with mailPrefsDataSource both ways: onCreate maps the stored mail entity into mailEntry,
    * and handleMailResult maps mailEntry back out before saving it.
    */
   @Inject
   lateinit var mailEntryModelMapper : MailMapper

   @Inject
   lateinit var mailPrefsDataSource : MailDraftStore

   /**
    * Filled from the intent in onCreate, then replaced by getFileEntries updates and by results
    * from both file routers, so menus and sharing read the latest value.
    */
   private var fileEntry : FileItem? = null
   private var attachmentEntry : MailAttachment? = null
   /**
    * Only set when the intent carries ARG_MAIL_ID; without it the attachment branch in
    * onAuthorizedCreate is skipped even if attachmentEntry exists.
    */
   private var mailEntry : MailMessage? = null

   private lateinit var previewActivityViewModel : PreviewViewModel
   lateinit var mailActionViewModel : MailActionsViewModel
   lateinit var fileActionViewModel : ActionDispatcher
   private lateinit var workspaceActionViewModel : FileActionPresenter
   /**
    * Fragment currently shown in R.id.content; while it is null, back and discard handling fall
    * through without calling it.
    */
   private var previewFragment : BasePreviewFragment? = null
   /**
    * Together with previewShown and menuHidden this gates inflateOptionsMenu: all three must allow
    * it or no menu is inflated.
    */
   private var showMenu = false
   private var menuHidden = false
   /**
    * Menu resource chosen by entry kind; stays 0 if neither entry branch in onAuthorizedCreate
    * runs.
    */
   private var menuResId = 0
   private var previewShown = false
   /**
    * Taken from the current file's permissions; controls whether the send item is visible.
    */
   private var canSend = false

   override fun onAuthorizedCreate(savedInstanceState : Bundle?) {
      super.onAuthorizedCreate(savedInstanceState)
      // FLAG_SECURE keeps the window out of screenshots and shows it blank in the recent-apps
      // list.
      window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
      setContentView(R.layout.activity_file_preview)
      // Starts in the non-fullscreen state: action bar shown and system bar flags set for the
      // current night mode.
      exitFullscreen()
      showMenu = intent.getBooleanExtra(ARG_SHOW_MENU, false)
      previewActivityViewModel =
         createViewModel(previewActivityViewModelFactory, PreviewViewModel::class.java)
      // Loading states drive the status views; a ready preview state replaces them with a preview
      // fragment.
      previewActivityViewModel.getLoadingState().observe(this) { handleScanState(it) }
      previewActivityViewModel.getPreviewState().observe(this) { showPreview(it) }

      // For a file, the same steps run now and again for every entry emitted by getFileEntries;
      // that observer is registered only when a file was passed in.
      fileEntry?.let {
         menuResId = R.menu.menu_file_preview
         previewActivityViewModel.openFileEntry(it)
         updateFileToolbar(it)
         canSend = it.permissionsChecker.canSend()
         previewActivityViewModel.getFileEntries().observe(this) { entry ->
            fileEntry = entry
            menuResId = R.menu.menu_file_preview
            previewActivityViewModel.openFileEntry(entry)
            updateFileToolbar(entry)
            canSend = entry.permissionsChecker.canSend()
         }
      }
      // The message's action opens the main screen on the error's folder; the !! means
      // folderEntryModel must be set whenever that action can be tapped.
      previewActivityViewModel.actionErrors.observe(this) { error ->
         showActionMessage(error) {
            startActivity(
               MainActivity.newIntentForFiles(
                  this@PreviewActivity,
                  error.folderEntryModel!!
               )
            )
         }
      }
      // Runs after the file branch, so if both a file and a mail attachment were given,
      // R.menu.menu_file_preview is overwritten and menuResId ends up as
      // R.menu.menu_attachment_preview.
      mailEntry?.let { mailEntry ->
         attachmentEntry?.let { mailAttachment ->
            menuResId = R.menu.menu_attachment_preview
            previewActivityViewModel.openMailAttachmentEntity(
               mailEntry.messageKey, mailAttachment
            )
            updateAttachmentToolbar(mailAttachment)
         }
      }

      viewerAnalyticsLogger.reportLaunched()

      // All three action view models follow one pattern: pendingAction results go to the matching
      // router's dispatch, and the router, hosted by this activity, hands finished results to a
      // primary listener here.
      fileActionViewModel =
         createViewModel(fileActionViewModelFactory, ActionDispatcher::class.java)
      fileActionViewModel.pendingAction.observe(this) { result ->
         fileActionConsumer.dispatch(result)
      }
      fileActionConsumer.apply {
         setHost(this@PreviewActivity)
         setPrimaryListener {
            handleFileResult(it)
         }
      }

      workspaceActionViewModel =
         createViewModel(workspaceActionsViewModelFactory, FileActionPresenter::class.java)
      workspaceActionViewModel.pendingAction.observe(this) { result ->
         workspaceActionsConsumer.dispatch(result)
      }
      workspaceActionsConsumer.apply {
         setHost(this@PreviewActivity)
         setPrimaryListener {
            handleWorkspaceResult(it)
         }
      }

      mailActionViewModel =
         createViewModel(mailActionViewModelFactory, MailActionsViewModel::class.java)
      mailActionViewModel.pendingAction.observe(this) { result ->
         mailActionConsumer.dispatch(result)
      }
      mailActionConsumer.apply {
         setHost(this@PreviewActivity)
         setPrimaryListener {
            handleMailResult(it)
         }
      }

      // Pads the coordinator by the bottom system inset, using 0 when none is given; returning the
      // insets unconsumed lets other views still receive them.
      ViewCompat.setOnApplyWindowInsetsListener(content) { _, insets ->
         coordinatorLayout.setPadding(0, 0, 0, insets?.systemWindowInsetBottom ?: 0)
         return@setOnApplyWindowInsetsListener insets
      }

   }

   /**
    * Applies the small title style and the file name, then requests a menu rebuild so the options
    * menu can reflect the new menuResId and canSend.
    */
   private fun updateFileToolbar(fileEntity : FileItem) {
      toolbar.setTitleTextAppearance(
         this@PreviewActivity,
         R.style.Toolbar_TitleText_Small
      )
      toolbar.setWorkspaceTitle(fileEntity.name)
      onToolbarItemSelected(toolbar, BOTTOM_SHEET_FILE_OPERATION)
      invalidateOptionsMenu()
   }

   /**
    * Same steps as updateFileToolbar, but the title is the attachment's parentId.
    */
   private fun updateAttachmentToolbar(attachmentEntity : MailAttachment) {
      toolbar.setTitleTextAppearance(
         this@PreviewActivity,
         R.style.Toolbar_TitleText_Small
      )
      toolbar.setWorkspaceTitle(attachmentEntity.parentId)
      onToolbarItemSelected(toolbar, BOTTOM_SHEET_FILE_OPERATION)
      invalidateOptionsMenu()
   }

   /**
    * Order matters: the fragment first gets a chance to consume back; then swipe mode asks for
    * confirmation before leaving; otherwise onPreviewReady is called and the default back runs.
    * With no fragment yet, both checks are false and back proceeds directly.
    */
   override fun onBackPressed() {
      if (previewFragment?.canHandleBack() == true) {
         return
      }
      if (previewFragment?.isSwipeEnabled() == true) {
         showDiscardChangesDialog()
      } else {
         previewFragment?.onPreviewReady()
         super.onBackPressed()
      }
   }

   /**
    * Confirmation arrives in onPositive under DIALOG_DISCARD; cancel is not handled here.
    */
   private fun showDiscardChangesDialog() {
      val message = getString(R.string.discard_changes)
      val positiveText = getString(R.string.simple_dialog_button_discard)
      val negativeText = getString(R.string.simple_dialog_button_cancel)
      val builder = ConfirmationDialog.ConfirmationDialogBuilder(
         DIALOG_DISCARD,
         message,
         positiveText
      ).apply { setNegativeText(negativeText) }
      builder.show(supportFragmentManager)
   }

   /**
    * Reads the entries and injects before super.onCreate, so they and the injected fields already
    * exist when creation continues.
    */
   override fun onCreate(savedInstanceState : Bundle?) {
      fileEntry = intent.getParcelableExtra(ARG_FILE_ENTITY)
      attachmentEntry = intent.getParcelableExtra(ARG_ATTACHMENT_ENTITY)
      App.getInstance().dataComponent?.previewInjectorBuilder?.apply {
         setModule(PreviewModule(fileEntry, attachmentEntry))
      }?.build()?.inject(this)
      // Only the presence of the mail id matters; the message itself is read from the draft store
      // and mapped into mailEntry.
      intent.getStringExtra(ARG_MAIL_ID)?.let {
         mailEntry = mailEntryModelMapper.toInput(mailPrefsDataSource.mailEntity)
      }
      // Must be set before super.onCreate, because the fragment manager restores saved fragments
      // there and would otherwise not create them through this factory.
      supportFragmentManager.fragmentFactory = previewFragmentFactory
      super.onCreate(savedInstanceState)
   }

   /**
    * Items handled here still fall through to super, and super's result is what is returned.
    */
   override fun onOptionsItemSelected(item : MenuItem) : Boolean {
      when (item.itemId) {
         android.R.id.home -> {
            this@PreviewActivity.onBackPressed()
         }
         R.id.preview_attachment_more -> showAttachmentMenu()
         R.id.preview_action_file_send -> shareFile()
         R.id.preview_action_file_more -> showFileMenu()
      }
      return super.onOptionsItemSelected(item)
   }

   /**
    * The sheet gets mailEntry as its entry and the attachment in the extras bundle under
    * ARG_MAIL_ATTACHMENT.
    */
   private fun showAttachmentMenu() {
      ExpandableSheetFragment.newInstance(
         attachmentMailMenuItemsBuilder,
         mailEntry,
         bundleOf(
            Pair(ARG_MAIL_ATTACHMENT, attachmentEntry)
         )
      ).show(supportFragmentManager, BaseBottomSheetFragment.TAG)
   }

   private fun showFileMenu() {
      FileBottomSheet.newInstance(
         filePreviewBottomSheetMenuItemsBuilder,
         fileEntry, false
      ).show(supportFragmentManager, BaseBottomSheetFragment.TAG)
   }

   /**
    * Inflates only when the launcher asked for a menu, a preview is on screen and the menu is not
    * hidden; before the first preview state previewShown is false, so nothing is inflated. The
    * send item, when the chosen menu has one, is visible only if canSend.
    */
   override fun inflateOptionsMenu(menu : Menu?) : Boolean {
      if (showMenu && previewShown && !menuHidden) {
         menuInflater.inflate(menuResId, menu)
         menu?.findItem(R.id.preview_action_file_send)?.apply {
            isVisible = canSend
         }
         return super.inflateOptionsMenu(menu)
      }
      return super.inflateOptionsMenu(menu)
   }

   override fun onAuthorizedPause() {
      super.onAuthorizedPause()
      // isFinishing separates a real close from a pause caused by another screen, so closing is
      // reported only when the activity is going away.
      if (isFinishing) {
         viewerAnalyticsLogger.reportClosed()
      }

   }

   /**
    * An OK result for a known request code is re-packed into a bundle and sent to the matching
    * view model as a confirmation; anything else, including a cancelled result for those same
    * codes, reaches the last branch. For example requestCode 389 with RESULT_CANCELED skips the
    * folder branch, is not 4444, and goes straight to super.
    */
   override fun handleActivityResult(requestCode : Int, resultCode : Int, data : Intent?) {
      if (REQUEST_CODE_SELECT_FOLDER == requestCode
         && Activity.RESULT_OK == resultCode
      ) {
         data?.extras?.let { extras ->
            val bundle =
               Bundle().apply {
                  putParcelable(
                     ARG_FOLDER,
                     extras.getParcelable<WorkspaceItem>(ARG_SELECT_SELECT_FOLDER)
                  )
               }
            getViewModel(MailActionsViewModel::class.java).confirmActionWithExtras(
               requestCode, bundle
            )
         }
      } else if ((REQUEST_CODE_SEND == requestCode || REQUEST_CODE_SEND_ATTACHMENT == requestCode) &&
         Activity.RESULT_OK == resultCode
      ) {
         // The compose screen reports what happened through the RESULT_BUNDLE int; a missing extra
         // reads as -1, which matches neither code, so no message is shown.
         if (data != null && data.getIntExtra(RESULT_BUNDLE, -1) == RESULT_SAVE_MAIL) {
            showMessage(
               SnackbarMessage(
                  getString(
                     R.string.sendMail_success_saveDraft
                  ),
                  4
               )
            )
         } else if (data != null && data.getIntExtra(RESULT_BUNDLE, -1) == RESULT_SEND_MAIL) {
            showMessage(
               SnackbarMessage(
                  getString(
                     R.string.sendMail_success
                  ),
                  4
               )
            )
         }
      } else if (REQUEST_CODE_OPEN_IN_MAIL == requestCode &&
         Activity.RESULT_OK == resultCode
      ) {
         data?.extras?.let { extras ->
            val bundle =
               Bundle().apply {
                  putParcelable(
                     ARG_MAIL_OPEN_IN_META_DATA,
                     extras.getParcelable<FileMetaData>(ARG_RESULT_DATA)
                  )
               }
            mailActionViewModel.confirmActionWithExtras(
               MAIL_OPEN_IN, bundle
            )
         }
      } else if (REQUEST_CODE_OPEN_IN == requestCode
         && Activity.RESULT_OK == resultCode
      ) {
         data?.extras?.apply {
            // The returned metadata is stored on fileEntry as thumbnailInfo before the
            // FILE_OPEN_IN_DONE confirmation carries it under ARG_FILE_OPEN_IN_META_DATA.
            val metaData = getParcelable<FileMetaData>(ARG_RESULT_DATA) as FileMetaData?
            fileEntry?.thumbnailInfo = metaData
            val bundle =
               Bundle().apply {
                  putParcelable(ARG_FILE_OPEN_IN_META_DATA, metaData)
               }
            fileActionViewModel.confirmActionWithExtras(
               FILE_OPEN_IN_DONE, bundle
            )
         }
      } else {
         // After an OK from REQUEST_CODE_PREVIEW_CHANGE the current file is reloaded; super still
         // runs for this and every other code reaching this branch.
         if (REQUEST_CODE_PREVIEW_CHANGE == requestCode
            && Activity.RESULT_OK == resultCode
         ) {
            fileEntry?.let {
               previewActivityViewModel.refreshFileEntry(it)
            }
         }
         super.handleActivityResult(requestCode, resultCode, data)
      }
   }

   private fun setMenuHidden(setHidden : Boolean) {
      menuHidden = setHidden
   }

   /**
    * Dispatches on the dialog's request code, then forwards to super in every case. DIALOG_DISCARD
    * finishes only when a preview fragment exists; DIALOG_OPEN_ERROR comes from showErrorDialog
    * and closes the screen after a failed load or scan.
    */
   override fun onPositive(requestCode : Int, extras : Bundle?) {
      when (requestCode) {
         MAIL_DELETE ->
            mailActionViewModel.confirmAction(MAIL_DELETE)
         FILE_OPEN_IN ->
            fileActionViewModel.confirmActionWithExtras(FILE_OPEN_IN, extras)
         DIALOG_DISCARD -> {
            previewFragment?.let {
               it.onPreviewReady()
               finish()
            }
         }
         DIALOG_OPEN_ERROR -> {
            finish()
         }
         FILE_DELETE ->
            workspaceActionViewModel.confirmAction(FILE_DELETE)
      }
      super.onPositive(requestCode, extras)
   }

   override fun showDialog(builder : ConfirmationDialog.ConfirmationDialogBuilder) {
      builder.build().showDialog(supportFragmentManager)
   }

   /**
    * The first entry's type picks the action path; an empty entry list gives null and nothing is
    * dispatched.
    */
   override fun onMenuItemClick(
      menuItemId : Int,
      extras : Bundle?,
      vararg entry : Any?
   ) {
      val item = entry.getOrNull(0)
      if (item is MailMessage) {
         dispatchMailActions(menuItemId, extras, *entry as Array<out MailMessage>)
      } else if (item is FileItem) {
         dispatchFileActions(menuItemId, extras, *entry as Array<out FileItem>)
      }
   }

   /**
    * Keeps the file returned by the latest file action so later menus and sharing use it.
    */
   private fun handleFileResult(result : ActionResult<out FileItem>) {
      fileEntry = result.model
   }

   /**
    * Every file action goes to both view models with the same id, extras and items; their results
    * come back through separate routers, to handleFileResult and handleWorkspaceResult.
    */
   private fun dispatchFileActions(itemId : Int, extras : Bundle?, vararg items : FileItem) {
      fileActionViewModel.performAction(itemId, extras, *items)
      workspaceActionViewModel.performAction(itemId, extras, *items)
   }

   /**
    * ATTACHMENT_SAVE_DRAFT saves the current message to the draft store, the same store onCreate
    * reads from, then opens compose for the attachment; that result returns under
    * REQUEST_CODE_SEND_ATTACHMENT to the snackbar branch of handleActivityResult.
    */
   private fun handleMailResult(result : ActionResult<out MailMessage>) {
      when (result.actionId) {
         MAIL_DELETE -> finish()
         ATTACHMENT_SAVE_DRAFT -> {
            val mailEntity = mailEntryModelMapper.toOutput(mailEntry)
            mailPrefsDataSource.saveMailEntity(mailEntity)
            startActivityForResult(
               ComposeMailActivity.newSendAttachmentIntent(
                  this@PreviewActivity,
                  mailEntry?.messageKey, attachmentEntry
               ), REQUEST_CODE_SEND_ATTACHMENT
            )
         }
      }
   }

   private fun dispatchMailActions(itemId : Int, extras : Bundle?, vararg items : MailMessage) {
      mailActionViewModel.performAction(itemId, extras, *items)
   }

   /**
    * The model must be a FileItem or the cast throws; after FILE_DELETE the preview closes.
    */
   private fun handleWorkspaceResult(result : ActionResult<out WorkspaceItem>) {
      fileEntry = result.model as FileItem
      when (result.actionId) {
         FILE_DELETE -> finish()
      }
   }

   /**
    * previewShown is set before invalidateOptionsMenu so the rebuilt menu may appear. commitNow
    * attaches the fragment synchronously, so it is in place before bindDocument, and the
    * class-name tag is what createPreviewFragment searches for next time.
    */
   private fun showPreview(preview : PreviewDocument) {
      viewerAnalyticsLogger.reportReady()
      hideStatusViews()
      previewShown = true
      invalidateOptionsMenu()
      previewFragment = createPreviewFragment(preview)
      previewFragment?.let { previewFragment ->
         supportFragmentManager.beginTransaction()
            .replace(R.id.content, previewFragment, previewFragment.javaClass.name)
            .commitNow()
         previewFragment.bindDocument(preview)
      }
   }

   /**
    * The when must cover every DocumentType; VIDEO and AUDIO share one fragment, as do PDF and
    * PDF_PREVIEW. A fragment already tagged with the class name is reused, e.g. an existing
    * VideoPreviewFragment when an AUDIO preview arrives; otherwise a new one comes from the
    * factory the fragment manager also uses.
    */
   private fun createPreviewFragment(preview : PreviewDocument) : BasePreviewFragment {
      val previewFragmentClass : Class<*> =
         when (preview.documentType) {
            DocumentType.IMAGE -> ImagePreviewFragment::class.java
            DocumentType.VIDEO, DocumentType.AUDIO -> VideoPreviewFragment::class.java
            DocumentType.PLAIN_TEXT -> PlainTextPreviewFragment::class.java
            DocumentType.HTML_PREVIEW -> TextPreviewFragment::class.java
            DocumentType.PDF_PREVIEW -> PdfPreviewFragment::class.java
            DocumentType.PDF -> PdfPreviewFragment::class.java
         }
      return if (supportFragmentManager.findFragmentByTag(previewFragmentClass.name) != null) {
         supportFragmentManager.findFragmentByTag(previewFragmentClass.name) as BasePreviewFragment
      } else {
         previewFragmentFactory.instantiate(
            previewFragmentClass.classLoader!!,
            previewFragmentClass.name
         ) as BasePreviewFragment
      }
   }

   /**
    * PROCESSING with percent 0 changes nothing and leaves the previous spinner; at 35 it switches
    * to the determinate bar set to 35. Both scan failures and FAIL or CANCELLED open an error
    * dialog whose OK finishes the activity.
    */
   private fun handleScanState(state : FileLoadingState) {
      when (state.loadingStatus) {
         LoadingStatus.WAITING, LoadingStatus.PREPARING -> showPreparingStatus()
         LoadingStatus.AV_SCANNING, LoadingStatus.DLP_SCANNING -> showScanningStatus()
         LoadingStatus.PROCESSING -> if (state.percent > 0) showProgress(state)
         LoadingStatus.AV_SCANNING_FAIL, LoadingStatus.DLP_SCANNING_FAIL -> showScanFailedError()
         LoadingStatus.FAIL, LoadingStatus.CANCELLED -> showOpenError()
         LoadingStatus.FINISHED -> hideStatusViews()
      }
   }

   private fun showPreparingStatus() {
      tv_file_preview_status_label.text = getString(R.string.preview_preparing)
      tv_file_preview_status_label.visibility = View.VISIBLE
      pb_file_preview_status_progress_infinite.visibility = View.VISIBLE
      pb_file_preview_loading_progress.visibility = View.GONE
   }

   /**
    * Swaps the indeterminate spinner for the determinate bar and changes the label text; the
    * label's visibility is left as it was.
    */
   private fun showProgress(state : FileLoadingState) {
      pb_file_preview_loading_progress.visibility = View.VISIBLE
      pb_file_preview_loading_progress.setProgress(state.percent)
      tv_file_preview_status_label.setText(R.string.preview_opening)
      pb_file_preview_status_progress_infinite.visibility = View.GONE
   }

   private fun showScanningStatus() {
      tv_file_preview_status_label.text = getString(R.string.preview_scanning)
      tv_file_preview_status_label.visibility = View.VISIBLE
      pb_file_preview_status_progress_infinite.visibility = View.VISIBLE
      pb_file_preview_loading_progress.visibility = View.GONE
   }

   /**
    * Both error dialogs share the title and the DIALOG_OPEN_ERROR code and differ only in message.
    */
   private fun showOpenError() {
      val title = getString(R.string.error_open_file_under_scanning_title)
      val message = getString(R.string.error_cannot_open_file)
      showErrorDialog(title, message)
   }

   private fun showScanFailedError() {
      val title = getString(R.string.error_open_file_under_scanning_title)
      val message = getString(R.string.file_status_dlp_scanning_fail)
      showErrorDialog(title, message)
   }

   private fun showErrorDialog(title : String, message : String) {
      ConfirmationDialog.ConfirmationDialogBuilder(
         DIALOG_OPEN_ERROR,
         title,
         message,
         getString(R.string.simple_dialog_button_ok)
      ).show(supportFragmentManager)
   }

   /**
    * Used both when loading finishes and when a preview is shown.
    */
   private fun hideStatusViews() {
      tv_file_preview_status_label.visibility = View.GONE
      pb_file_preview_status_progress_infinite.visibility = View.GONE
      pb_file_preview_loading_progress.visibility = View.GONE
   }

   /**
    * Shares the current fileEntry through the workspace view model with no extras.
    */
   private fun shareFile() {
      workspaceActionViewModel.performActionWithoutExtras(
         FILE_SHARE, fileEntry
      )
   }

   /**
    * The action bar is hidden only after the app bar animation ends; the flags hide both system
    * bars in immersive mode while keeping the layout stable, so content is not resized as the bars
    * change.
    */
   fun enterFullscreen() {
      AppBarAnimator.animate(appBarLayout, 1,
         object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation : Animator) {
               supportActionBar?.hide()
            }
         })
      window.decorView.systemUiVisibility =
         View.SYSTEM_UI_FLAG_VISIBLE or
               View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
               View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
               View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
               View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
               View.SYSTEM_UI_FLAG_FULLSCREEN or
               View.SYSTEM_UI_FLAG_IMMERSIVE
   }

   /**
    * The action bar is shown at animation start so it is visible while sliding back. Outside night
    * mode the status bar also gets light styling; the navigation bar is light in both modes, and
    * the layout flags keep content drawn behind the bars.
    */
   fun exitFullscreen() {
      AppBarAnimator.animate(appBarLayout, 4,
         object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation : Animator) {
               supportActionBar?.show()
            }
         })
      val uiVisibility =
         if (!isNightMode(this.resources.configuration)) {
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                  View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or
                  View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                  View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                  View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
         } else {
            View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or
                  View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                  View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                  View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
         }
      window.decorView.systemUiVisibility = uiVisibility
   }

   override fun shouldLockPortrait() : Boolean {
      return false
   }

   companion object {
      /**
       * Dialog request codes, matched in onPositive.
       */
      private const val DIALOG_DISCARD = 97834
      private const val DIALOG_OPEN_ERROR = 100023

      private const val BOTTOM_SHEET_FILE_OPERATION = 6

      /**
       * Activity request codes, matched in handleActivityResult.
       */
      private const val REQUEST_CODE_SELECT_FOLDER = 389
      private const val REQUEST_CODE_SEND_ATTACHMENT = 333
      private const val REQUEST_CODE_SEND = 334
      private const val REQUEST_CODE_OPEN_IN = 1235
      private const val REQUEST_CODE_OPEN_IN_MAIL = 1236
      private const val REQUEST_CODE_PREVIEW_CHANGE = 4444

      /**
       * Values of the RESULT_BUNDLE extra returned by the compose screen.
       */
      private const val RESULT_SEND_MAIL = 11
      private const val RESULT_SAVE_MAIL = 12

      /**
       * Action ids passed to the action view models and compared with ActionResult.actionId.
       */
      private const val FILE_DELETE = 1
      private const val FILE_SHARE = 4
      private const val FILE_OPEN_IN_DONE = 129
      private const val FILE_OPEN_IN = 138
      private const val MAIL_DELETE = 387
      private const val MAIL_OPEN_IN = 400
      private const val ATTACHMENT_SAVE_DRAFT = 401

      private const val ARG_SHOW_MENU = "show_menu"
      private const val ARG_ATTACHMENT_ENTITY = "attachment_entity"
      private const val ARG_MAIL_ID = "mail_id"
      private const val ARG_FILE_ENTITY = "file_entity"
      private const val ARG_MAIL_ATTACHMENT = "mail_attachment"
      private const val ARG_SELECT_SELECT_FOLDER = "result_selected_folder"
      private const val ARG_FOLDER = "folder"
      private const val ARG_RESULT_DATA = "result_data"
      private const val RESULT_BUNDLE = "result_bundle"
      private const val ARG_MAIL_OPEN_IN_META_DATA = "arg_mail_open_in_meta_data"
      private const val ARG_FILE_OPEN_IN_META_DATA = "arg_file_open_in_meta_data"

      /**
       * The file extra is read back in onCreate under ARG_FILE_ENTITY; showMenu feeds the menu
       * gate in inflateOptionsMenu.
       */
      @JvmStatic
      fun createFileIntent(
         context : Context,
         showMenu : Boolean,
         fileEntry : FileItem
      ) : Intent =
         Intent(context, PreviewActivity::class.java).apply {
            putExtra("open_file", true)
            putExtra(ARG_SHOW_MENU, showMenu)
            putExtra(ARG_FILE_ENTITY, fileEntry)
         }

      /**
       * The message id is only checked for presence in onCreate; the message itself comes from
       * MailDraftStore.
       */
      @JvmStatic
      fun createAttachmentIntent(
         context : Context,
         showMenu : Boolean,
         mailAttachment : MailAttachment,
         mailEntryModelId : String
      ) : Intent =
         Intent(context, PreviewActivity::class.java).apply {
            putExtra("open_attachment", true)
            putExtra(ARG_SHOW_MENU, showMenu)
            putExtra(ARG_ATTACHMENT_ENTITY, mailAttachment)
            putExtra(ARG_MAIL_ID, mailEntryModelId)
         }
   }
}
