/*
 * Assembles and posts push notifications for file, message and alert events through a fluent API
 * in which each setter changes one shared NotificationCompat.Builder and returns this. The
 * constructor registers the e-mail and alerts channels on Android O and later, then takes the
 * builder from NotificationBuilderHolder, so settings made by earlier instances carry over unless
 * they are overwritten. setContentIntent must follow applyPushEntity, because the PendingIntent
 * request code is notificationId. show then posts under that same id.
 */
package app.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.model.FileInfo
import app.push.handler.NotificationBuilderHolder
import com.garrito.kiteworks.R
import com.garrito.kiteworks.domain.entity.PushMessageEntity
import com.garrito.kiteworks.domain.entity.PushMessageEntity.EventType
import com.garrito.kiteworks.presentation.cleanPresentation.startup.StartUpActivity

class PushNotificationBuilder (val context: Context) {
    private val emailChannel: ChannelSpec = EmailChannel
    private val alertsChannel: ChannelSpec = AlertsChannel
    /**
     * Starts at ItemState.Idle.value (0) and becomes the hashCode of the push hash in
     * applyPushEntity. It is used both as the notification id and as the PendingIntent request
     * code.
     */
    var notificationId = ItemState.Idle.value
    val builder: NotificationCompat.Builder

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val alertsChannelCompat = alertsChannel.createChannel()
            val emailChannelCompat = emailChannel.createChannel()
            notificationManager.let {
                val oldEmailChannelId = "Base_channel_id"
                // The old e-mail channel id is deleted so that only the current e-mail channel
                // stays listed in the app's notification settings.
                it.deleteNotificationChannel(oldEmailChannelId)
                it.createNotificationChannel(emailChannelCompat)
                it.createNotificationChannel(alertsChannelCompat)
            }
        }
        builder = createBuilder()
    }

    /**
     * ref is passed on as the hash. When an event type is present the intent is a push intent;
     * without one it is a deep-link intent.
     */
    fun setContentIntent(ref: String, product: String?, eventType: EventType?): PushNotificationBuilder {
        val pendingIntent = createPendingIntent(ref, product, eventType)
        builder.setContentIntent(pendingIntent)
        return this
    }

    fun applyPushEntity(pushEntity: FileInfo): PushNotificationBuilder {
        // Equal hashes give the same id, so a later push for the same item replaces the earlier
        // notification instead of adding a second one.
        notificationId = pushEntity.hash.hashCode()
        builder.setContentTitle(pushEntity.name)
                .setContentText(pushEntity.path)
                .setSmallIcon(pushEntity.revision)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(pushEntity.version)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setChannelId(emailChannel.channelId)
                .setWhen(pushEntity.modifiedTime)
                .setAutoCancel(true)
        return this
    }

    /**
     * Switches the shared builder to the alerts channel. A later call such as applyPushEntity can
     * switch it back.
     */
    fun setAlertTitle(title: String): PushNotificationBuilder {
        builder.setChannelId(alertsChannel.channelId)
                .setContentTitle(
                        context.getString(R.string.notification_alerts_title, title))
        return this
    }

    fun setAlertContent(title: String, content: String, alertsNumber: Int): PushNotificationBuilder {
        builder.setChannelId(alertsChannel.channelId)
                .setContentTitle(context.getString(R.string.notification_alerts_title, title))
                .setContentText(content)
                .setNumber(alertsNumber)
                .setStyle(NotificationCompat.BigTextStyle().bigText(content))
        return this
    }

    /**
     * Changes only the content text, the count and the style; the title and channel come from
     * earlier calls. Event types not listed, including null, leave the builder as it is.
     */
    fun applyMessageContent(pushMessageEntity: PushMessageEntity, event: EventType?, messagesNumber: Int): PushNotificationBuilder {
        when (event) {
            EventType.ADD_FILE, EventType.COPY_FILE, EventType.MOVE_FILE -> {
                val subject = pushMessageEntity.data.fileName
                val folderName = pushMessageEntity.data.folderName
                val sender = pushMessageEntity.data.userName
                val text = String.format(
                        context.getString(R.string.android_notification_file_added_message),
                        sender, subject, folderName
                )
                builder.setContentText(
                        text
                ).setNumber(messagesNumber).setStyle(NotificationCompat.BigTextStyle().bigText(text))
            }
            EventType.ADD_FILE_VERSION -> {
                val subject = pushMessageEntity.data.fileName
                val folderName = pushMessageEntity.data.folderName
                val sender = pushMessageEntity.data.userName
                val text = String.format(
                        context.getString(R.string.android_notification_file_updated_message),
                        sender, subject, folderName
                )
                builder.setContentText(
                        text
                ).setNumber(messagesNumber).setStyle(NotificationCompat.BigTextStyle().bigText(text))
            }
            // Message events use InboxStyle, showing the subject line above the "new message" line
            // built from the sender.
            EventType.SEND_MESSAGE, EventType.SEND_PREVIEW, EventType.SEND_MAIL -> {
                val sender = pushMessageEntity.data.sender
                val contentText = String.format(context.getString(R.string.android_notification_new_message), sender)
                builder.setContentText(contentText).setNumber(messagesNumber).setStyle(NotificationCompat.InboxStyle()
                        .addLine(pushMessageEntity.data.subject).addLine(contentText))
            }
            else -> {}
        }
        return this
    }

    private fun createBuilder(): NotificationCompat.Builder {
        // Only the first call in the process constructs a builder, on the e-mail channel. Every
        // later instance reuses the stored one.
        return NotificationBuilderHolder.builder ?: NotificationCompat.Builder(context, emailChannel.channelId).also {
            NotificationBuilderHolder.builder = it
        }
    }

    private fun createPendingIntent(hash: String, product: String?, eventType: EventType?): PendingIntent {
        val intent = (eventType?.let { type ->
            StartUpActivity.createPushIntent(context, product!!, hash, type)
        } ?: run {
            StartUpActivity.createDeepLinkIntent(context, product!!, hash)
        }).apply {
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context.
            // CLEAR_TASK makes the started activity the only one in that task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        return PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Builds from the builder's current state, so every earlier setter call is included, even
     * those made by other instances through the shared builder.
     */
    fun show() {
        NotificationManagerCompat.from(context).notify(notificationId, builder.build())
    }

}
