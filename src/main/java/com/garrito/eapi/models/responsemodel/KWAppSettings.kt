/*
 * Holds the settings object returned by the server, which Gson fills by reflection: each
 * @SerializedName key found in the JSON is copied into its property. When a key is absent, a
 * property with an initializer keeps that value. A lateinit property is left unset instead, and
 * reading it then throws UninitializedPropertyAccessException.
 */
package com.garrito.eapi.models.responsemodel

import com.garrito.eapi.models.base.KWModelBase

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class KWAppSettings : KWModelBase<KWAppSettings>() {
    @SerializedName("appMaxFilesizeWifi")
    var appMaxFilesizeWifi: Int = 0

    @SerializedName("appMaxFilesize3g")
    var appMaxFilesize3g: Int = 0

    @SerializedName("fileExpirationExtend")
    var fileExpirationExtend: Boolean = false

    @SerializedName("androidDocumentExtension")
    var androidDocumentExtension: Boolean = false

    @SerializedName("appSessionRefreshTime")
    var appSessionRefreshTime: Int = 0

    @SerializedName("iosMsOfficeAccess")
    var iosMsOfficeAccess: Int = 0

    @SerializedName("editorOnly")
    var editorOnly: Int = 0

    @SerializedName("askPin")
    var askPin: Int = 0

    /**
     * Defaults to 1, unlike the other Int settings, so a response without "touchId" yields 1
     * rather than 0.
     */
    @SerializedName("touchId")
    var touchId: Int = 1

    @SerializedName("fileLifetime")
    var fileLifetime: Int = 0

    @SerializedName("fileReminder")
    var fileReminder: Int = 0

    @SerializedName("analyticsAllowed")
    var analyticsAllowed: Int = 0

    @SerializedName("enhancedRequestFile")
    var enhancedRequestFile: Boolean = false

    @SerializedName("folderCreate")
    var folderCreate: Boolean = false

    /**
     * Gson matches keys case-sensitively, so only "HelpURL" in exactly this case fills the
     * property; the same holds for "ACL" and "DefaultEncryptionScheme".
     */
    @SerializedName("HelpURL")
    var helpURL: String? = null

    @SerializedName("contactEmail")
    var contactEmail: String? = null

    @SerializedName("gettingStartedLink")
    var gettingStartedLink: String? = null

    @SerializedName("whiteList")
    var whiteList: String? = null

    @SerializedName("secureFolder")
    var secureFolder: Boolean = false

    /**
     * Stays null, not an empty list, when the key is absent.
     */
    @SerializedName("ACL")
    var aCL: List<String>? = null

    /**
     * Has no fallback value; where a response may omit the key, check ::rpmVersion.isInitialized
     * before reading.
     */
    @SerializedName("rpmVersion")
    lateinit var rpmVersion: String

    @SerializedName("excludedFileExtensions")
    lateinit var excludedFileExtensions: List<String>


    @SerializedName("aclDefault")
    var aclDefault: String? = null

    @SerializedName("folderExpirationMax")
    var folderExpirationMax: Int = 0

    @SerializedName("selfCopyDefault")
    var selfCopyDefault: Boolean = false

    @SerializedName("selfCopy")
    lateinit var selfCopy: String

    @SerializedName("returnReceiptDefault")
    var returnReceiptDefault: Boolean = false

    @SerializedName("returnReceipt")
    lateinit var returnReceipt: String

    @SerializedName("secureMessageBodyDefault")
    var secureMessageBodyDefault: Boolean = false

    @SerializedName("secureMessageBody")
    lateinit var secureMessageBody: String

    @SerializedName("includeFingerprintDefault")
    var includeFingerprintDefault: Boolean = false

    @SerializedName("includeFingerprint")
    lateinit var includeFingerprint: String

    @SerializedName("defaultLinkExpiry")
    var defaultLinkExpiry: Int = 0

    @SerializedName("maxLinkExpiry")
    var maxLinkExpiry: Int = 0

    @SerializedName("notificationEnabled")
    @Expose
    var notificationEnabled: Boolean = true

    /**
     * The "sendOptionEnabled" key must hold a nested JSON object, which Gson parses into
     * KWAccountMailSendSettings; any other JSON type makes parsing fail.
     */
    @SerializedName("sendOptionEnabled")
    lateinit var accountMailSendSettingsEntity: KWAccountMailSendSettings


    /**
     * Read from "mobileLocalStoreKey" and stays null when that key is absent.
     */
    @SerializedName("mobileLocalStoreKey")
    @Expose
    var mobileDataEncryptionKey: String? = null


    @SerializedName("clipboardEnabled")
    @Expose
    var clipboardEnabled: Boolean = false


    /**
     * Filled from the "kwsourceName" key, not from a key matching the property name.
     */
    @SerializedName("kwsourceName")
    lateinit var serviceName: String

    @SerializedName("ldapUserSearch")
    var ldapUserSearch: Int = 0

    @SerializedName("DefaultEncryptionScheme")
    var defaultEncryptionScheme: String? = null

    @SerializedName("mobileSyncItemsLimit")
    var mobileSyncItemsLimit: Int = 0

    @SerializedName("insights")
    var insights: Boolean = false

    @SerializedName("insightsThirdPartySharing")
    var insightsThirdPartySharing: Boolean = false
    
    @SerializedName("enableNoteTaking")
    var enableNoteTaking: Boolean = false
}
