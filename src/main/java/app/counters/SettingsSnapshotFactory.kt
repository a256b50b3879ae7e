/*
 * Builds a one-time SettingsModel snapshot by reading the current user, avatar-source settings,
 * fingerprint status, push registration and several preference stores. Values are read at call
 * time, so a changed preference shows up only in the next createSettings call.
 */
package app.counters

import app.avatar.AvatarSource
import app.model.ItemBase
import app.prefs.store.SettingsStore
import app.session.UserSession
import app.session.prefs.AccountRepository
import app.session.prefs.AppPreferences
import app.session.SessionFlags
import app.viewmodel.SettingsModel
import security.fingerprint.FingerprintAuthService

class SettingsSnapshotFactory(
    private val session: UserSession,
    private val settingsService: AvatarSource,
    private val fingerPrintService: FingerprintAuthService,
    private val appPrefsDataSource: AccountRepository,
    private val serverPrefsDataSource: app.session.prefs.UserSession,
    private val deviceSettingsDataSource: SessionFlags,
    private val userPrefsDataSource: AppPreferences,) {
    /**
     * Copies the session user's email, name and userId into a plain ItemBase, which is passed as
     * the model's first argument.
     */
    private fun createUserInfo(): ItemBase {
        val item = ItemBase()
        item.owner = session.getUser().email
        item.title = session.getUser().name
        item.itemIdentifier = session.getUser().userId
        return item
    }

    fun createSettings(): SettingsModel {
        val userInfo = createUserInfo()
        val baseUrl = settingsService.server
        val isIntegrated = settingsService.isAvailable
        val storageType = settingsService.storageType
        val navigationPermission = settingsService.isActive
        val isSecureStorage = settingsService.isLocked
        val isFingerPrintEnabled = fingerPrintService.getFingerprintStatus(session.getAccount())
        val isSessionExpired = !serverPrefsDataSource.isMailOnlyUser
        val isUserRegistered =
                appPrefsDataSource.isPushEnabled(session.getTokenData().server, session.getUser().email)
        val isNotificationStatus = deviceSettingsDataSource.areNotificationsEnabled()
        val isNotificationRetryStatus =
                serverPrefsDataSource.notificationState.value == SettingsStore.NotificationState.TURNED_ON.value

        // This is the same CISO-and-insights condition that GetAppCountersUseCase uses to allow
        // alert counting.
        val isNotificationFacility =
                (serverPrefsDataSource.isCisoUser && serverPrefsDataSource.isInsightsOn)
        val isNotificationActive = userPrefsDataSource.isShowAlertBadges
        val isSingleAccount = userPrefsDataSource.isShowMailBadges
        // Arguments are positional, and isNotificationActive is passed before
        // isNotificationFacility, the reverse of their declaration order above, so any reordering
        // on either side must keep the SettingsModel parameter order.
        return SettingsModel(userInfo, baseUrl, isIntegrated, storageType, navigationPermission,
                isSecureStorage, isFingerPrintEnabled, isSessionExpired, isUserRegistered,
                isNotificationStatus, isNotificationRetryStatus, isNotificationActive,
                isNotificationFacility, isSingleAccount)
    }
}
