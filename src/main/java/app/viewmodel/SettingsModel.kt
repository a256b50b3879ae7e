package app.viewmodel

import app.model.ItemBase

/**
 * Snapshot drawn by PushSettingsFragment. The badge flags show as checked only while
 * isUserNotificationEnabled is also true.
 */
data class SettingsModel(
        val userModel: ItemBase?,
        val serverName: String?,
        val allowUpdateThroughCellular: Boolean,
        val maxCellularTraffic: Int,
        val isForceSignIn: Boolean,
        var isDownloadingOnlyWiFiState: Boolean,
        var fingerprintStatus: Int,
        val isCanChangeAvatar: Boolean,
        val isUserNotificationEnabled: Boolean,
        val isDeviceNotificationEnabled: Boolean,
        val isServerNotificationEnabled: Boolean,
        val isAlertBadgeEnabled: Boolean,
        val isAlertBadgeAvailable: Boolean,
        val isMailBadgeEnabled: Boolean
)
