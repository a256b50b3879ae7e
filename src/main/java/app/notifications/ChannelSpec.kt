/*
 * Holds the settings of one notification channel and turns them into a platform
 * NotificationChannel; the subclasses are singleton objects that only supply values. createChannel
 * builds a new channel object on each call and does not register it, so callers pass the result to
 * NotificationManager.createNotificationChannel.
 */
package app.notifications

import android.app.NotificationChannel
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.O)
abstract class ChannelSpec(val channelId: String,
                           val channelName: String,
                           val channelDescription: String,
                           private val importance: Int,
                           private val vibrationEnabled: Boolean,
                           private val lightsEnabled: Boolean,
                           private val lockscreenVisibility: Int,
                           private val showBadge: Boolean) {
    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel() =  NotificationChannel(channelId, channelName, importance).apply {
        description = channelDescription
        enableVibration(vibrationEnabled)
        // The qualified reference is required: inside apply the bare name resolves to the
        // channel's own lockscreenVisibility, which would assign the property to itself.
        lockscreenVisibility = this@ChannelSpec.lockscreenVisibility
        enableLights(lightsEnabled)
        this.group
        setShowBadge(showBadge)
    }
}
