/*
 * Declares the default-importance e-mail channel with vibration, lights, a badge and public
 * lock-screen visibility. PushNotificationBuilder registers it after deleting an older channel id
 * and uses it for file and message pushes.
 */
package app.notifications

import android.app.Notification.VISIBILITY_PUBLIC
import android.app.NotificationManager.IMPORTANCE_DEFAULT
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.O)
object EmailChannel: ChannelSpec(
        channelId = "Base_channel_id_v2",
        channelName = "Exampleco",
        channelDescription = "This is a notification channel for incoming e-mails",
        importance = IMPORTANCE_DEFAULT,
        vibrationEnabled = true,
        lightsEnabled = true,
        lockscreenVisibility = VISIBILITY_PUBLIC,
        showBadge = true)
