/*
 * Turns app actions into analytics events. Most track methods first ask the current SessionContext
 * whether their module is allowed, and return silently if it is not. They then take the header
 * Bundle for the current session, add module, module_source and event-specific keys, and hand the
 * Bundle to the delivery callback under an event name. trackAppStop and trackPushNotification skip
 * that permission check. The gate can be replaced through setSettings, so each call uses whichever
 * settings were set last.
 */
package app.analytics.tracker

import android.os.Bundle
import android.text.TextUtils
import app.analytics.headers.AnalyticsHeadersProvider
import app.analytics.headers.ServerName
import app.analytics.session.SessionContext
import app.analytics2.AnalyticsTracker
import app.api.remote.BundleCallback
import app.compose.mail.MailDraft
import app.session.dispatch.SessionController
import app.session.prefs.AccountRepository
import app.ui.common.StringUtils
import com.garrito.kiteworks.domain.entity.MailEntity
import com.garrito.kiteworks.domain.entity.PushMessageEntity
import com.garrito.kiteworks.domain.service.mail.BoxType

/**
 * analyticsSettings is a var only so that setSettings can swap it; every other collaborator is
 * fixed at construction.
 */
class AnalyticsTrackerImpl(
    private val analyticsDataSource: BundleCallback,
    private val analyticsSourceProvider: ServerName,
    private val analyticsHeadersProvider: AnalyticsHeadersProvider,
    private var analyticsSettings: SessionContext,
    private val analyticsFolderObjectSourceProvider: ProgressListener,
    private val prefsAppSettingsProvider: AccountRepository,
    private val sessionManager: SessionController,
) : AnalyticsTracker {

    /**
     * The caller's appLaunchType becomes the delivered event name, while the module field stays
     * "app_launch".
     */
    override fun trackAppLaunch(appLaunchType: String, hostName: String?) {
        if (!analyticsSettings.isAllowed(KEY_APP_LAUNCH)) {
            return
        }

        val bundle = analyticsHeadersProvider.buildHeaders(sessionManager.getCurrentSession())
        bundle.putString(KEY_MODULE, KEY_APP_LAUNCH)
        bundle.putString(KEY_MODULE_SOURCE, KEY_NA)

        if (hostName != null) {
            // Dots become underscores, so "a.b.c" is stored as "a_b_c"; a null host is recorded as
            // "n/a".
            bundle.putString(KEY_CONNECT_HOSTNAME, hostName.replace('.', '_'))
        } else {
            bundle.putString(KEY_CONNECT_HOSTNAME, KEY_NA)
        }
        analyticsDataSource.deliver(appLaunchType, bundle)
    }

    /**
     * There is no isAllowed check, so a stop event is delivered even when app_launch is
     * disallowed. It reuses module "app_launch" under the event name "stop_analytics".
     */
    override fun trackAppStop() {
        val bundle = analyticsHeadersProvider.buildHeaders(sessionManager.getCurrentSession())
        bundle.putString(KEY_MODULE, KEY_APP_LAUNCH)
        bundle.putString(KEY_MODULE_SOURCE, KEY_NA)
        analyticsDataSource.deliver(KEY_APP_STOP, bundle)
    }

    override fun trackNetworkCall(
        apiPath: String,
        responseText: String?,
        timeToReply: Long,
        httpResponseCode: Int
    ) {
        if (!analyticsSettings.isAllowed(KEY_NETWORK)) {
            return
        }

        // TextUtils.isEmpty treats both null and "" as empty, so either one is recorded as "n/a".
        val text = if (TextUtils.isEmpty(responseText)) {
            KEY_NA
        } else {
            responseText
        }

        val bundle = analyticsHeadersProvider.buildHeaders(sessionManager.getCurrentSession())
        bundle.putString(KEY_MODULE, KEY_NETWORK)
        // module_source here is the source provider's current value, unlike launch and
        // multi-account events, which write "n/a".
        bundle.putString(KEY_MODULE_SOURCE, analyticsSourceProvider.value)
        bundle.putString(KEY_NETWORK_API, apiPath)
        // Non-positive timings and codes are left out of the Bundle rather than written as zero; a
        // call with timeToReply 0 and httpResponseCode -1 carries neither key.
        if (timeToReply > 0) {
            bundle.putLong(KEY_NETWORK_TIME_TO_REPLY, timeToReply)
        }
        if (httpResponseCode > 0) {
            bundle.putInt(KEY_NETWORK_HTTP_RESPONSE_CODE, httpResponseCode)
        }
        bundle.putString(KEY_NETWORK_RESPONSE_TEXT, text)
        analyticsDataSource.deliver(KEY_NETWORK_CALL, bundle)
    }

    /**
     * The event name comes from the caller. A missing origin host becomes "n/a", and both hosts
     * are stored as given, without the dot replacement used at launch.
     */
    override fun trackMultiAccount(event: String, fromHostName: String?, toHostName: String) {
        if (!analyticsSettings.isAllowed(KEY_MULTI_ACCOUNT)) {
            return
        }

        val bundle = analyticsHeadersProvider.buildHeaders(sessionManager.getCurrentSession())
        bundle.putString(KEY_MODULE, KEY_MULTI_ACCOUNT)
        bundle.putString(KEY_MODULE_SOURCE, KEY_NA)
        bundle.putString(KEY_FROM_HOSTNAME, fromHostName ?: KEY_NA)
        bundle.putString(KEY_TO_HOSTNAME, toHostName)
        analyticsDataSource.deliver(event, bundle)
    }

    override fun trackModuleChange(appModule: String, moduleSource: String?) {
        // The caller's module name is both the permission key and the module field, so any module
        // string is delivered if SessionContext allows it.
        if (!analyticsSettings.isAllowed(appModule)) {
            return
        }

        val bundle = analyticsHeadersProvider.buildHeaders(sessionManager.getCurrentSession())
        bundle.putString(KEY_MODULE, appModule)
        bundle.putString(KEY_MODULE_SOURCE, moduleSource ?: KEY_NA)
        analyticsDataSource.deliver(KEY_MODULE_CHANGE, bundle)
    }

    override fun trackFileEvent(
        type: String,
        fileId: String?,
        fileSize: Long?,
        folderRole: String?
    ) {
        // File and folder events are gated on the source provider's value, which trackObject also
        // writes as the module.
        if (!analyticsSettings.isAllowed(analyticsSourceProvider.value)) {
            return
        }

        val bundle = analyticsHeadersProvider.buildHeaders(sessionManager.getCurrentSession())
        // A null size is stored as 0, the same value that folder events always carry.
        bundle.putLong(KEY_FILE_SIZE, fileSize ?: 0)
        trackObject(type, KEY_OBJECT_FILE, fileId, folderRole, bundle)
    }

    override fun trackFolderEvent(type: String, boxId: String?, folderRole: String?) {
        if (!analyticsSettings.isAllowed(analyticsSourceProvider.value)) {
            return
        }

        val bundle = analyticsHeadersProvider.buildHeaders(sessionManager.getCurrentSession())
        // Folder events carry no size, so object_size is fixed at 0.
        bundle.putLong(KEY_FILE_SIZE, 0)
        trackObject(type, KEY_OBJECT_FOLDER, boxId, folderRole, bundle)
    }

    override fun trackMailSend(type: String, draft: MailDraft?) {
        if (!analyticsSettings.isAllowed(KEY_MAIL)) {
            return
        }

        val bundle = analyticsHeadersProvider.buildHeaders(sessionManager.getCurrentSession())
        // Sends have no folder, so "folder" is fixed at "n/a"; the number_of_attachments key is
        // added only when a draft is passed.
        bundle.putString(KEY_FOLDER, KEY_NA)
        bundle.putString(KEY_MODULE_SOURCE, analyticsSourceProvider.value)
        bundle.putString(KEY_MODULE, KEY_MAIL)
        draft?.let {
            bundle.putInt(KEY_ATTACHMENTS, it.recipients?.size ?: 0)
        }
        analyticsDataSource.deliver(type, bundle)
    }

    override fun trackMailFolder(
        type: String,
        boxType: BoxType?,
        mail: MailEntity?
    ) {
        if (!analyticsSettings.isAllowed(KEY_MAIL)) {
            return
        }

        val bundle = analyticsHeadersProvider.buildHeaders(sessionManager.getCurrentSession())
        // A null or unlisted box type is recorded as "n/a". The attachment count is added only
        // when a mail is passed, and it comes from that mail's fileCount.
        bundle.putString(KEY_FOLDER, getBoxTypeName(boxType))
        bundle.putString(KEY_MODULE_SOURCE, analyticsSourceProvider.value)
        bundle.putString(KEY_MODULE, KEY_MAIL)
        mail?.let {
            bundle.putInt(KEY_ATTACHMENTS, it.fileCount)
        }
        analyticsDataSource.deliver(type, bundle)
    }

    /**
     * There is no isAllowed check. pushEvent is both the delivered event name and the "event"
     * field, and the type is reduced to a coarse name by getPushTypeName.
     */
    override fun trackPushNotification(pushEvent: String, pushEventType: PushMessageEntity.EventType) {
        val bundle = analyticsHeadersProvider.buildHeaders(sessionManager.getCurrentSession())

        bundle.putString(KEY_MODULE, KEY_PUSH_NOTIFICATION)
        bundle.putString(KEY_MODULE_SOURCE, KEY_NA)
        bundle.putString(KEY_AN_EVENT, pushEvent)
        bundle.putString(KEY_AN_PUSH_TYPE, getPushTypeName(pushEventType))

        analyticsDataSource.deliver(pushEvent, bundle)
    }

    /**
     * List and detailed views share trackCisoAlert and differ only in their view_source value.
     */
    override fun trackListView(pushEvent: String) {
        trackCisoAlert(pushEvent, KEY_LIST)
    }

    override fun trackDetailedView(pushEvent: String) {
        trackCisoAlert(pushEvent, KEY_DETAILED_VIEW)
    }

    override fun trackSettings(wasDeviceTouchId: Boolean) {
        if (!analyticsSettings.isAllowed(KEY_SETTINGS)) {
            return
        }

        // Even when settings tracking is allowed, nothing is delivered while roleSource is null.
        analyticsSettings.roleSource?.let { user ->
            val bundle = analyticsHeadersProvider.buildHeaders(sessionManager.getCurrentSession())

            bundle.putString(KEY_MODULE, KEY_SETTINGS)
            bundle.putString(KEY_MODULE_SOURCE, KEY_NA)
            bundle.putInt(KEY_USER_TOUCH_ID, cond(wasDeviceTouchId))
            // The appconfig fields record only whether a managed server URL or username is set (1)
            // or null/empty (0), never the values themselves.
            bundle.putInt(KEY_APPCFG_HOSTNAME, cond(!TextUtils.isEmpty(prefsAppSettingsProvider.managedServerUrl)))
            bundle.putInt(KEY_APPCFG_USERNAME, cond(!TextUtils.isEmpty(prefsAppSettingsProvider.managedUsername)))
            bundle.putInt(KEY_ADMIN_FORCE_SIGN_IN, cond(user.isFirstRun))
            bundle.putInt(KEY_ADMIN_TOUCH_ID, user.quota)
            // The whitelist is flattened into one comma-separated string.
            bundle.putString(KEY_WHITELISTED_APPS, StringUtils.join(",", user.whiteList))
            bundle.putInt(KEY_AVATAR, cond(!TextUtils.isEmpty(user.profileImage)))
            bundle.putInt(KEY_DOCUMENT_PROVIDER, cond(user.isDocumentProviderEnabled))
            bundle.putInt(KEY_WOPI, cond(user.isWopiEnabled))

            analyticsDataSource.deliver(KEY_SETTINGS_CONFIG, bundle)
        }
    }

    override fun setSettings(analyticsSettings: SessionContext) {
        // Every later track call is gated by the new settings; events already delivered are
        // unaffected.
        this.analyticsSettings = analyticsSettings
    }

    private fun putObjectSource(tracker: Bundle) {
        // The first element of the loaded pair becomes the source id and the second the source
        // name.
        analyticsFolderObjectSourceProvider.loadPair().let {
            tracker.putString(KEY_OBJECT_SOURCE_ID, it.first)
            tracker.putString(KEY_OBJECT_SOURCE_NAME, it.second)
        }
    }

    /**
     * Maps a box type to the folder field; null and any box type other than the four listed give
     * "n/a".
     */
    fun getBoxTypeName(type: BoxType?): String {
        return when (type) {
            BoxType.SENT -> KEY_SENT
            BoxType.DRAFT -> KEY_DRAFTS
            BoxType.INBOX -> KEY_INBOX
            BoxType.TRASH -> KEY_TRASH
            else -> KEY_NA
        }
    }

    fun getPushTypeName(type: PushMessageEntity.EventType?): String {
        return when (type) {
            // All three send types collapse to "new_email", so push_type cannot tell them apart;
            // null and unlisted types give "n/a".
            PushMessageEntity.EventType.SEND_MESSAGE, PushMessageEntity.EventType.SEND_PREVIEW,
            PushMessageEntity.EventType.SEND_MAIL -> KEY_NEW_EMAIL

            PushMessageEntity.EventType.ADD_FILE_VERSION -> KEY_FILE_UPDATED
            PushMessageEntity.EventType.ADD_FILE -> KEY_NEW_FILE
            PushMessageEntity.EventType.COPY_FILE -> KEY_COPY_FILE
            PushMessageEntity.EventType.MOVE_FILE -> KEY_MOVE_FILE
            else -> KEY_NA
        }
    }

    /**
     * Null counts as false: null and false give 0, and true gives 1.
     */
    private fun cond(boolean: Boolean?): Int {
        boolean?.let {
            return if (it) 1 else 0
        }
        return 0
    }

    /**
     * Gated on the ciso_alerts module; the caller's event string is the delivered event name.
     */
    private fun trackCisoAlert(event: String, viewSource: String) {
        if (!analyticsSettings.isAllowed(KEY_CISO_ALERTS)) {
            return
        }

        val bundle = analyticsHeadersProvider.buildHeaders(sessionManager.getCurrentSession())

        bundle.putString(KEY_MODULE, KEY_CISO_ALERTS)
        bundle.putString(KEY_MODULE_SOURCE, analyticsSourceProvider.value)
        bundle.putString(KEY_VIEW_SOURCE, viewSource)

        analyticsDataSource.deliver(event, bundle)
    }

    /**
     * Common tail for file and folder events. The caller has already put object_size into the
     * header bundle; this step fills the remaining object fields, adds the object source and
     * delivers under type. A null objectId is recorded as "0", and a null role as "n/a".
     */
    private fun trackObject(
        type: String,
        objectType: String,
        objectId: String?,
        folderRole: String?,
        bundle: Bundle
    ) {
        bundle.putString(KEY_MODULE, analyticsSourceProvider.value)
        bundle.putString(KEY_MODULE_SOURCE, KEY_NA)
        bundle.putString(KEY_OBJECT_TYPE, objectType)
        bundle.putString(KEY_OBJECT_ID, objectId ?: KEY_DEFAULT_ID)
        bundle.putString(KEY_FOLDER_ROLE, folderRole ?: KEY_NA)
        putObjectSource(bundle)
        analyticsDataSource.deliver(type, bundle)
    }

    /**
     * Holds the Bundle keys, module names and field values used by the tracker; "n/a" marks any
     * missing value.
     */
    private companion object {
        const val KEY_DEFAULT_ID = "0"

        const val KEY_AN_EVENT = "event"
        const val KEY_APPCFG_HOSTNAME = "appconfig_hostname"
        const val KEY_APPCFG_USERNAME = "appconfig_username"

        const val KEY_APP_LAUNCH = "app_launch"

        const val KEY_APP_STOP = "stop_analytics"

        const val KEY_ATTACHMENTS = "number_of_attachments"

        const val KEY_AN_PUSH_TYPE = "push_type"

        const val KEY_AVATAR = "avatar"

        const val KEY_ADMIN_FORCE_SIGN_IN = "admin_force_sign_in"

        const val KEY_ADMIN_TOUCH_ID = "admin_touch_id"

        const val KEY_CISO_ALERTS = "ciso_alerts"

        const val KEY_COPY_FILE = "copy_file"

        const val KEY_CONNECT_HOSTNAME = "connect_hostname"

        const val KEY_DETAILED_VIEW = "detailed_view"

        const val KEY_DOCUMENT_PROVIDER = "document_provider"

        const val KEY_DRAFTS = "drafts"

        const val KEY_FILE_SIZE = "object_size"

        const val KEY_FILE_UPDATED = "file_updated"

        const val KEY_FOLDER = "folder"

        const val KEY_FOLDER_ROLE = "folder_level_role"

        const val KEY_FROM_HOSTNAME = "from_hostname"

        const val KEY_INBOX = "inbox"

        const val KEY_LIST = "list"

        const val KEY_MAIL = "mail"

        const val KEY_MODULE = "module"
        const val KEY_MODULE_CHANGE = "module_change"

        const val KEY_MODULE_SOURCE = "module_source"

        const val KEY_MOVE_FILE = "move_file"

        const val KEY_MULTI_ACCOUNT = "multi_account"

        const val KEY_NA = "n/a"

        const val KEY_NETWORK = "network"
        const val KEY_NETWORK_API = "api"
        const val KEY_NETWORK_CALL = "network_call"
        const val KEY_NETWORK_HTTP_RESPONSE_CODE = "http_response_code"
        const val KEY_NETWORK_RESPONSE_TEXT = "response_text"
        const val KEY_NETWORK_TIME_TO_REPLY = "time_to_reply"

        const val KEY_NEW_EMAIL = "new_email"

        const val KEY_NEW_FILE = "new_file"

        const val KEY_OBJECT_FILE = "file"
        const val KEY_OBJECT_FOLDER = "folder"

        const val KEY_OBJECT_ID = "object_id"
        const val KEY_OBJECT_SOURCE_ID = "object_source_id"
        const val KEY_OBJECT_SOURCE_NAME = "object_source_name"
        const val KEY_OBJECT_TYPE = "object_type"
        const val KEY_PUSH_NOTIFICATION = "push_notification"
        const val KEY_SENT = "sent"

        const val KEY_SETTINGS_CONFIG = "settings_config"

        const val KEY_SETTINGS = "settings"
        const val KEY_TO_HOSTNAME = "to_hostname"
        const val KEY_TRASH = "trash"
        const val KEY_USER_TOUCH_ID = "user_touch_id"

        const val KEY_VIEW_SOURCE = "view_source"

        const val KEY_WHITELISTED_APPS = "whitelisted_apps"

        const val KEY_WOPI = "wopi"
    }
}
