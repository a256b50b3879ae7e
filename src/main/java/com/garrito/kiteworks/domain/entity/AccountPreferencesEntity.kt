/*
 * Holds account-level app preferences that Gson fills from a JSON object. Each annotated property
 * is bound to the key in its @SerializedName, not to its Kotlin name. Most settings are Int values
 * defaulting to 0, and a few Boolean properties have no key annotation at all.
 */
package com.garrito.kiteworks.domain.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AccountPreferencesEntity {

    @SerializedName("DefaultEncryptionScheme")
    @Expose
    var defaultEncryptionScheme: String? = null

    @SerializedName("appMaxFilesize3g")
    @Expose
    var appMaxFilesize3g: Int = 0

    @SerializedName("appMaxFilesizeWifi")
    @Expose
    var appMaxFilesizeWifi: Int = 0

    @SerializedName("fileLifetime")
    @Expose
    var fileLifetime: Int = 0

    /**
     * Being lateinit, this stays unset when the payload lacks the key, and the first read then
     * throws UninitializedPropertyAccessException rather than returning an empty list.
     */
    @SerializedName("excludedFileExtension")
    @Expose
    lateinit var excludedFileExtension: List<String>

    @SerializedName("mobileSyncItemsLimit")
    @Expose
    var mobileSyncItemsLimit: Int = 0

    @SerializedName("contactEmail")
    @Expose
    var contactEmail: String? = null

    @SerializedName("whiteList")
    @Expose
    var whiteList: String? = null

    @SerializedName("appSessionRefreshTime")
    @Expose
    var appSessionRefreshTime: Int = 0

    @SerializedName("ldapUserSearch")
    @Expose
    var ldapUserSearch: Int = 0

    @SerializedName("clipboardEnabled")
    @Expose
    var clipboardEnabled: Int = 0

    @SerializedName("askPin")
    @Expose
    var askPin: Int = 0

    @SerializedName("folderExpirationMax")
    @Expose
    var folderExpirationMax: Int =
        0

    @SerializedName("secureFolder")
    @Expose
    var secureFolder: Int = 0

    /**
     * The same key name also appears one level up in AccountSettings, where it maps to
     * mobileDataEncryptionKey; the two are separate fields.
     */
    @SerializedName("mobileLocalStoreKey")
    @Expose
    var mobileLocalStoreKey: String? = null

    @SerializedName("HelpURL")
    @Expose
    var helpURL: String? = null

    @SerializedName("fileExpirationExtend")
    @Expose
    var fileExpirationExtend: Int =
        0

    @SerializedName("fileReminder")
    @Expose
    var fileReminder: Int = 0

    @SerializedName("includeFingerprint")
    @Expose
    var includeFingerprint: Int = 0

    @SerializedName("includeFingerprintDefault")
    @Expose
    var includeFingerprintDefault: Int =
        0

    /**
     * Bound to the JSON key permission, not userRolePermissions, and stays null when that key is
     * absent.
     */
    @SerializedName("permission")
    @Expose
    var userRolePermissions: UserRolePermissions? = null

    @SerializedName("secureMessage")
    @Expose
    var secureMessage: Int = 0
    var isFileSharingEnabled: Boolean =
        false

    @SerializedName("secureMessageDefault")
    @Expose
    var secureMessageDefault: Int =
        0

    @SerializedName("editorOnly")
    @Expose
    var editorOnly: Int = 0

    @SerializedName("enableNoteTaking")
    @Expose
    var enableNoteTaking: Int = 0

    @SerializedName("selfCopyDefault")
    @Expose
    var selfCopyDefault: Int = 0

    @SerializedName("selfCopy")
    @Expose
    var selfCopy: Int = 0

    @SerializedName("returnReceiptDefault")
    @Expose
    var returnReceiptDefault: Int = 0

    @SerializedName("returnReceipt")
    @Expose
    var returnReceipt: Int = 0

    /**
     * Despite the flag-like name, this holds an AccountNotificationSettings object and is null
     * when the key is absent.
     */
    @SerializedName("notificationEnabled")
    @Expose
    var notificationEnabled: AccountNotificationSettings? = null

    var isInsightsOn: Boolean = false

    var isInsightsSharingOn: Boolean = false

    @SerializedName("mailOnlyUser")
    @Expose
    var mailOnlyUser: Int = 0

    /**
     * Like excludedFileExtension, this is lateinit, so a payload without the mail key leaves it
     * unset and the first read throws.
     */
    @SerializedName("mail")
    @Expose
    lateinit var accountMailSettingsEntity: AccountMailSettingsEntity

    @SerializedName("enhancedRequestFile")
    @Expose
    var enhancedRequestFile: Int = 0

    @SerializedName("gettingStartedLink")
    @Expose
    var gettingStartedLink: String? = null

    /**
     * Unlike the other Int settings this defaults to 1, and since the class has a no-argument
     * constructor, the 1 survives when the key is missing.
     */
    @SerializedName("touchId")
    @Expose
    var touchId: Int = 1

    @SerializedName("ios_document_extension")
    @Expose
    var iosDocumentExtension: Boolean = false

    @SerializedName("android_document_extension")
    @Expose
    var androidDocumentExtension: Boolean = false

    @SerializedName("folderCreate")
    @Expose
    var folderCreate: Int = 0

    var isCISOUser: Boolean = false
}
