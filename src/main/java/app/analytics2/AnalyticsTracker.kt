package app.analytics2

import app.analytics.session.SessionContext
import app.compose.mail.MailDraft
import com.garrito.kiteworks.domain.entity.MailEntity
import com.garrito.kiteworks.domain.entity.PushMessageEntity
import com.garrito.kiteworks.domain.service.mail.BoxType

/**
 * Analytics entry points; an implementation may drop any event its current settings disallow.
 */
interface AnalyticsTracker {

    fun trackAppLaunch(appLaunchType: String, hostName: String?)

    fun trackAppStop()

    fun trackNetworkCall(apiPath: String, responseText: String?, timeToReply: Long, httpResponseCode: Int)

    /**
     * Records an account switch; the source host may be unknown, but the target host must be
     * given.
     */
    fun trackMultiAccount(event: String, fromHostName: String?, toHostName: String)

    fun trackModuleChange(appModule: String, moduleSource: String?)

    /**
     * File Path Module Event
     *
     * @param type File Path Event Type
     * @param fileId File Id
     * @param fileSize File Size
     * @param folderRole User role folder
     */
    fun trackFileEvent(type: String, fileId: String?, fileSize: Long?, folderRole: String?)

    /**
     * FileBox Folder Module Event
     *
     * @param type File Path Event Type
     * @param boxId FileBox Folder Id
     * @param folderRole User role folder
     */
    fun trackFolderEvent(type: String, boxId: String?, folderRole: String?)

    fun trackMailSend(type: String, draft: MailDraft?)

    fun trackMailFolder(type: String, boxType: BoxType?, mail: MailEntity?)

    fun trackPushNotification(pushEvent: String, pushEventType: PushMessageEntity.EventType)

    fun trackListView(pushEvent: String)

    fun trackDetailedView(pushEvent: String)

    fun trackSettings(wasDeviceTouchId: Boolean)

    /**
     * Replaces the settings that gate later track calls.
     */
    fun setSettings(analyticsSettings: SessionContext)

    /**
     * Empty named companion, available as a receiver for extensions.
     */
    companion object Holder
}
