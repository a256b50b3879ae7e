/*
 * Declares the high-importance authentication channel with no vibration, no lights, no badge and
 * no lock-screen display. NotificationHelper registers it and posts both alerts and download
 * progress on it.
 */
package app.notifications

import android.app.Notification
import android.app.NotificationManager.IMPORTANCE_HIGH
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.O)
object AuthChannel : ChannelSpec(
    channelId ="doc_provider_channel",
    channelName = "Authentication",
    channelDescription = "This is a notification channel for authentication errors",
    importance = IMPORTANCE_HIGH,
    vibrationEnabled = false,
    lightsEnabled = false,
    lockscreenVisibility = Notification.VISIBILITY_SECRET,
    showBadge = false
)
