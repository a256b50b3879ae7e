/*
 * Copies a KWAccountSettings server response into the app's AccountSettings model. transform fills
 * a fresh AccountSettings and delegates to helpers for the user entity and the preferences entity;
 * the preferences helper in turn builds the nested mail settings, and all helpers read the same
 * source object. Server string options become 0, 1 or 2 codes and Boolean flags become 1 or 0
 * through the two private converters, whose expected strings live in the companion object.
 */
package com.garrito.kiteworks.domain.entity.mapper

import com.garrito.eapi.models.responsemodel.KWAccountSettings
import com.garrito.kiteworks.domain.entity.AccountMailSendSettingsEntity
import com.garrito.kiteworks.domain.entity.AccountMailSettingsEntity
import com.garrito.kiteworks.domain.entity.AccountNotificationSettings
import com.garrito.kiteworks.domain.entity.AccountPreferencesEntity
import com.garrito.kiteworks.domain.entity.AccountSettings
import com.garrito.kiteworks.domain.entity.AccountUserEntity
import com.garrito.kiteworks.domain.entity.UserFoldersEntity

class AccountSettingsKWMapper : DomainMapper<KWAccountSettings, AccountSettings>() {

    override fun transform(kwAccountSettings: KWAccountSettings): AccountSettings {
        // Built empty and filled field by field, so any field not assigned here keeps the default
        // from AccountSettings.
        val accountSettings = AccountSettings()
        // The same mobileDataEncryptionKey is also copied into the preferences entity as
        // mobileLocalStoreKey.
        accountSettings.mobileDataEncryptionKey = kwAccountSettings.kwAppSettings.mobileDataEncryptionKey
        accountSettings.analyticsAllowed = kwAccountSettings.kwAppSettings.analyticsAllowed
        // The server version stored in the app model is the rpmVersion value.
        accountSettings.serverVersion = kwAccountSettings.kwAppSettings.rpmVersion
        accountSettings.userEntityEntity = createAccountUserEntity(kwAccountSettings)
        // Directory ids are converted to strings and passed after the service name in the order
        // sync, base, my.
        accountSettings.userFolders = UserFoldersEntity(kwAccountSettings.kwAppSettings.serviceName,
            kwAccountSettings.kwAccountUser.syncDirId.toString(),
            kwAccountSettings.kwAccountUser.baseDirId.toString(),
            kwAccountSettings.kwAccountUser.myDirId.toString())
        accountSettings.accountPreferencesEntity = createAccountPreferencesEntity(kwAccountSettings)
        return accountSettings
    }

    /**
     * Collects policy values from kwAppSettings plus a few per-user values from kwAccountUser;
     * converted flags are stored as 1/0 Ints rather than Booleans.
     */
    private fun createAccountPreferencesEntity(summary: KWAccountSettings): AccountPreferencesEntity {
        val accountPreferencesEntity = AccountPreferencesEntity()
        accountPreferencesEntity.contactEmail = summary.kwAppSettings.contactEmail
        accountPreferencesEntity.appMaxFilesizeWifi = summary.kwAppSettings.appMaxFilesizeWifi
        accountPreferencesEntity.appMaxFilesize3g = summary.kwAppSettings.appMaxFilesize3g
        accountPreferencesEntity.defaultEncryptionScheme = summary.kwAppSettings.defaultEncryptionScheme
        accountPreferencesEntity.mobileLocalStoreKey = summary.kwAppSettings.mobileDataEncryptionKey
        accountPreferencesEntity.appSessionRefreshTime = summary.kwAppSettings.appSessionRefreshTime
        accountPreferencesEntity.askPin = summary.kwAppSettings.askPin
        accountPreferencesEntity.touchId = summary.kwAppSettings.touchId
        accountPreferencesEntity.whiteList = summary.kwAppSettings.whiteList
        accountPreferencesEntity.clipboardEnabled = convertIntToBoolean(summary.kwAppSettings.clipboardEnabled)
        // The Boolean is first reduced to 1 or 0, and that Int is what fromInt receives.
        accountPreferencesEntity.notificationEnabled = AccountNotificationSettings.fromInt(convertIntToBoolean(summary.kwAppSettings.notificationEnabled))
        accountPreferencesEntity.gettingStartedLink = summary.kwAppSettings.gettingStartedLink
        accountPreferencesEntity.helpURL = summary.kwAppSettings.helpURL
        // Tri-state options: "never" gives 0, "user_decide" gives 1, "always" gives 2; each paired
        // Default field is the 1/0 form of a Boolean.
        accountPreferencesEntity.secureMessage = convertStringToInt(summary.kwAppSettings.secureMessageBody)
        accountPreferencesEntity.secureMessageDefault = convertIntToBoolean(summary.kwAppSettings.secureMessageBodyDefault)
        accountPreferencesEntity.selfCopy = convertStringToInt(summary.kwAppSettings.selfCopy)
        accountPreferencesEntity.selfCopyDefault = convertIntToBoolean(summary.kwAppSettings.selfCopyDefault)
        accountPreferencesEntity.returnReceipt = convertStringToInt(summary.kwAppSettings.returnReceipt)
        accountPreferencesEntity.returnReceiptDefault = convertIntToBoolean(summary.kwAppSettings.returnReceiptDefault)
        accountPreferencesEntity.includeFingerprint = convertStringToInt(summary.kwAppSettings.includeFingerprint)
        accountPreferencesEntity.includeFingerprintDefault = convertIntToBoolean(summary.kwAppSettings.includeFingerprintDefault)
        // Mail settings are built from the same source object and attached as a nested entity.
        accountPreferencesEntity.accountMailSettingsEntity = createAccountMailSettingsEntity(summary)

        accountPreferencesEntity.folderCreate = convertIntToBoolean(summary.kwAppSettings.folderCreate)
        accountPreferencesEntity.secureFolder = convertIntToBoolean(summary.kwAppSettings.secureFolder)

        accountPreferencesEntity.excludedFileExtension = summary.kwAppSettings.excludedFileExtensions
        accountPreferencesEntity.ldapUserSearch = summary.kwAppSettings.ldapUserSearch

        // Only an exact value of 1 yields true; 0, 2 or any other number yields false.
        accountPreferencesEntity.iosDocumentExtension = summary.kwAppSettings.iosMsOfficeAccess == 1
        accountPreferencesEntity.androidDocumentExtension = summary.kwAppSettings.androidDocumentExtension
        accountPreferencesEntity.fileExpirationExtend = convertIntToBoolean(summary.kwAppSettings.fileExpirationExtend)
        // Limits and lifetimes are copied as they are, with no range checks.
        accountPreferencesEntity.folderExpirationMax = summary.kwAppSettings.folderExpirationMax
        accountPreferencesEntity.fileLifetime = summary.kwAppSettings.fileLifetime
        accountPreferencesEntity.fileReminder = summary.kwAppSettings.fileReminder
        accountPreferencesEntity.enhancedRequestFile = convertIntToBoolean(summary.kwAppSettings.enhancedRequestFile)
        accountPreferencesEntity.enableNoteTaking = convertIntToBoolean(summary.kwAppSettings.enableNoteTaking)

        accountPreferencesEntity.editorOnly = summary.kwAppSettings.editorOnly
        accountPreferencesEntity.mobileSyncItemsLimit = summary.kwAppSettings.mobileSyncItemsLimit
        // From here the user-specific values come from kwAccountUser, except the two insights
        // flags, which are read from kwAppSettings.
        accountPreferencesEntity.mailOnlyUser = convertIntToBoolean(summary.kwAccountUser.mailOnlyUser)
        accountPreferencesEntity.isCISOUser = summary.kwAccountUser.accessCISO


        // File sharing uses flsEnabled from the account user, copied without conversion.
        accountPreferencesEntity.isFileSharingEnabled = summary.kwAccountUser.flsEnabled
        accountPreferencesEntity.isInsightsOn = summary.kwAppSettings.insights
        accountPreferencesEntity.isInsightsSharingOn = summary.kwAppSettings.insightsThirdPartySharing

        return accountPreferencesEntity
    }

    /**
     * Builds the mail settings block, including its nested send-settings object taken from
     * kwAppSettings.accountMailSendSettingsEntity.
     */
    private fun createAccountMailSettingsEntity(summary: KWAccountSettings): AccountMailSettingsEntity {
        val accountMailSettings = AccountMailSettingsEntity()
        accountMailSettings.aCL = summary.kwAppSettings.aCL
        accountMailSettings.aclDefault = summary.kwAppSettings.aclDefault
        accountMailSettings.maxLinkExpiry = summary.kwAppSettings.maxLinkExpiry
        accountMailSettings.defaultLinkExpiry = summary.kwAppSettings.defaultLinkExpiry

        val accountMailSendSettings = AccountMailSendSettingsEntity()
        accountMailSendSettings.aCL = summary.kwAppSettings.accountMailSendSettingsEntity.aCL
        // linkExpiry becomes 1 when the source flag is true and 0 otherwise.
        accountMailSendSettings.linkExpiry = convertIntToBoolean(summary.kwAppSettings.accountMailSendSettingsEntity.linkExpiry)
        accountMailSettings.accountMailSendSettingsEntity = accountMailSendSettings
        return accountMailSettings
    }

    /**
     * Field names differ from source names: basedir takes baseDirId, myFolderId takes syncDirId
     * and tempFolder takes myDirId, matching the id order given to UserFoldersEntity in transform.
     */
    private fun createAccountUserEntity(summary: KWAccountSettings): AccountUserEntity {
        val userEntity = AccountUserEntity(summary.kwAccountUser.id,
            summary.kwAccountUser.name, summary.kwAccountUser.email)
        userEntity.basedir = summary.kwAccountUser.baseDirId
        userEntity.myFolderId = summary.kwAccountUser.syncDirId
        userEntity.tempFolder = summary.kwAccountUser.myDirId
        userEntity.userProfileName = summary.kwAccountUser.userTypeName
        userEntity.userProfileId = summary.kwAccountUser.userTypeId
        return userEntity
    }

    // Unknown values are treated like "user_decide".
    private fun convertStringToInt(value: String): Int
    {
        val state: Int
        // Matching is exact and case-sensitive, so "Always" or "NEVER" falls to the else branch
        // and yields 1.
        when (value)
        {
            NEVER -> state = 0
            USER_DECIDE -> state = 1
            ALWAYS -> state = 2
            else -> state = 1
        }

        return state
    }

    // Maps a boolean flag to 1 (true) or 0 (false).
    private fun convertIntToBoolean(value: Boolean): Int {
        return if (value) 1 else 0
    }

    /**
     * Expected server spellings for the tri-state options read by convertStringToInt.
     */
    companion object {
        private const val NEVER = "never"
        private const val USER_DECIDE = "user_decide"
        private const val ALWAYS = "always"
    }
}
