/*
 * Declares the high-importance alerts channel for Android O and later, with vibration, lights, a
 * badge and private lock-screen visibility. PushNotificationBuilder registers it and posts alert
 * content on it.
 */
package app.notifications

import android.app.Notification
import android.app.NotificationManager.IMPORTANCE_HIGH
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.O)
object AlertsChannel: ChannelSpec(
        channelId = "alert_channel_id",
        channelName = "Alerts",
        channelDescription = "This is a notification channel for incoming alerts",
        importance = IMPORTANCE_HIGH,
        vibrationEnabled = true,
        lightsEnabled = true,
        lockscreenVisibility = Notification.VISIBILITY_PRIVATE,
        showBadge = true)
