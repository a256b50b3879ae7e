/*
 * Declares what the app's dependency graph hands out, without saying how any of it is made. Shared
 * services such as the file cache, user session, SQLite open helper and sync manager are read-only
 * properties. Screen and feature scopes come either as ready subcomponents or as builders. The
 * injector interfaces here show the order to use them: get a builder, pass it a module or factory
 * where one is declared, call build(), then call inject with the activity or fragment so its
 * dependencies are filled in.
 */
package app.di.component

import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.counters.AlertNotificationInfoUseCase
import app.counters.PushNotificationRefUseCase
import app.di.injector.addmedia.AddMediaActivityInjector
import app.di.injector.alert.AlertItemInjector
import app.di.injector.alert.AlertListInjector
import app.di.injector.alert.DetailsAlertActivityInjector
import app.di.injector.auth.CredentialsInjector
import app.di.injector.folder.ContentPickerComponent
import app.di.injector.folder.FolderNotificationInjector
import app.di.injector.folder.PickerComponent
import app.di.injector.folder.PickerSubComponent
import app.di.injector.mailtrack.ComposeMailComponent
import app.di.injector.mailtrack.MailComponent
import app.di.injector.mailtrack.MailDraftComponent
import app.di.injector.mailtrack.MailTrackInjector
import app.di.injector.preview.DownloadShareComponent
import app.di.injector.preview.FileDetailsComponent
import app.di.injector.preview.OpenInComponent
import app.di.injector.preview.PreviewInjector
import app.di.injector.rename.RenameInjector
import app.di.injector.rename.UploadSummaryComponent
import app.di.injector.storage.MainComponent
import app.di.injector.storage.TransferInjector
import app.di.screens.camera.CameraComponent
import app.di.screens.camera.TakeMediaComponent
import app.di.screens.contacts.ContactsComponent
import app.di.screens.createFolder.CreateFolderComponent
import app.di.screens.createFolder.FolderExpirationComponent
import app.di.screens.folderDetails.FolderDetailsComponent
import app.di.screens.selneRa.EditMemberRoleComponent
import app.di.screens.selneRa.MemberComponent
import app.di.screens.promo.PromoComponent
import app.di.screens.search.SearchComponent
import app.di.screens.settings.FeedbackComponent
import app.di.screens.settings.SyncComponent
import app.di.screens.sync.SyncStatusComponent
import app.di.screens.upload.UploadComponent
import app.download.content.FileSyncService
import app.file.cache.FileCache
import app.session.prefs.UserSession
import com.garrito.kiteworks.domain.service.workspace.SyncManager

interface CoreComponent {

    val fileSyncService: FileSyncService
    val pushNotificationRefUseCase: PushNotificationRefUseCase
    fun mailComponent(): MailComponent
    val syncStatusComponent: SyncStatusComponent
    val fileCache: FileCache
    fun takeMediaComponentBuilder(): TakeMediaComponent.TakeMediaComponentBuilder
    val userSession: UserSession
    val alertNotificationInfoUseCase: AlertNotificationInfoUseCase
    /**
     * The Room open helper type, the same type DatabaseModule.provideOpenHelper returns from
     * GarritoDatabase and provideWritableDatabase opens for writing.
     */
    val openHelper: SupportSQLiteOpenHelper
    /**
     * Builders appear both as properties like this one and as functions like
     * promoComponentBuilder; either form only hands out the builder, and nothing is injected until
     * build and inject are called.
     */
    val mainComponentBuilder: MainComponent.MainComponentBuilder
    val syncComponent: SyncComponent
    fun promoComponentBuilder(): PromoComponent.PromoComponentBuilder
    fun searchComponentBuilder(): SearchComponent.SearchComponentBuilder
    val uploadComponent: UploadComponent
    fun mailDraftComponentBuilder(): MailDraftComponent.MailDraftComponentBuilder
    val credentialsInjector: CredentialsInjector
    fun pickerComponentBuilder(): ContentPickerComponent.ContentPickerComponentBuilder
    val providerInjector: ProviderInjector
    fun feedbackBuilder(): FeedbackComponent.FeedbackComponentBuilder
    fun composeMailComponentBuilder(): ComposeMailComponent.ComposeMailComponentBuilder
    /**
     * MailTrackInjector.Builder takes no module, so build can be called at once to get the
     * MailTrackActivity injector.
     */
    val mailTrackInjectorBuilder: MailTrackInjector.Builder
    fun downloadContentSubcomponent(): DownloadShareComponent
    fun cameraComponentBuilder(): CameraComponent.CameraComponentBuilder
    val contactsComponent: ContactsComponent
    val fileDetailsComponentBuilder: FileDetailsComponent.FileDetailsComponentBuilder
    fun editMemberRoleBuilder(): EditMemberRoleComponent.EditMemberRoleComponentBuilder
    fun folderDetailsComponentBuilder(): FolderDetailsComponent.FolderDetailsComponentBuilder
    /**
     * Call setModule with a PreviewModule, then build, to get the PreviewActivity injector.
     */
    val previewInjectorBuilder: PreviewInjector.Builder
    /**
     * Builds the SharedFilesFragment injector with no module.
     */
    val transferInjectorBuilder: TransferInjector.Builder
    val addMediaActivityInjector: AddMediaActivityInjector
    fun uploadSummaryComponent(): UploadSummaryComponent
    fun pickerSubComponentBuilder(): PickerSubComponent.PickerSubComponentBuilder
    fun createFolderComponentBuilder(): CreateFolderComponent.CreateFolderComponentBuilder
    val folderExpirationComponent: FolderExpirationComponent
    /**
     * Returns a builder-like object: give setModule an AlertShareFactory, then call build to get
     * the DetailsAlertActivity injector.
     */
    val alertComponent: DetailsAlertActivityInjector.AlertComponent
    /**
     * The returned builder takes a FolderNotificationFactory through setFilter before build yields
     * the FolderNotificationActivity injector.
     */
    fun folderNotificationBuilder(): FolderNotificationInjector.Builder
    val openInComponentBuilder: OpenInComponent.OpenInComponentBuilder
    /**
     * Pass a RenameFactory to setModule, then build the RenameActivity injector.
     */
    val renameInjectorBuilder: RenameInjector.Builder
    fun pickerBuilder(): PickerComponent.PickerComponentBuilder
    fun selneRaBuilder(): MemberComponent.MemberComponentBuilder
    val alertItemInjector: AlertItemInjector
    val alertListInjector: AlertListInjector
    val syncManager: SyncManager
}
