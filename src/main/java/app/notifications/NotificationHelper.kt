/*
 * Posts system notifications for download progress, download completion and authentication alerts,
 * all on the AuthChannel channel, which the constructor registers on Android O and later.
 * getStatusText, getProgressText and getProgressValues map a FileLoadingState onto title, text and
 * progress-bar values, and showProgress combines them. Every notification uses the id
 * ItemState.Active.value, so each new post replaces the one before it, whether alert or progress.
 * The delayed cancel in showDownloadCompleted removes whichever notification holds that id when it
 * runs.
 */
package app.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.download.state.FileLoadingState
import app.download.state.LoadingStatus
import app.ui.common.FileUtils
import com.garrito.kiteworks.R

class NotificationHelper(private val context: Context){

    /**
     * The platform allows creating a channel whose id already exists, so constructing several
     * helpers does not fail.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = AuthChannel.createChannel()
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(notificationChannel)
        }
    }
    /**
     * Gives the title: PREPARING and the scanning states get a fixed label, while PROCESSING and
     * FINISHED get a "downloaded of total" string built from the byte counts. Any other status
     * gives null, which leaves the title empty.
     */
    fun getStatusText(state: FileLoadingState): String? = when(state.loadingStatus) {
        LoadingStatus.PREPARING -> context.getString(R.string.processing_file)
        LoadingStatus.PROCESSING -> context.getString(R.string.fileDetails_DownloadProgressSize, FileUtils.formatBytesLocalized(context, state.bytesCount), FileUtils.formatBytesLocalized(context, state.bytesSize))
        LoadingStatus.PROCESSING -> context.getString(R.string.processing_file)
        LoadingStatus.FINISHED -> context.getString(R.string.fileDetails_DownloadProgressSize, FileUtils.formatBytesLocalized(context, state.bytesCount), FileUtils.formatBytesLocalized(context, state.bytesSize))
        LoadingStatus.AV_SCANNING -> context.getString(R.string.dlp_scanning)
        LoadingStatus.DLP_SCANNING -> context.getString(R.string.dlp_scanning)
        else -> null
    }

    /**
     * Returns (max, progress, indeterminate) for setProgress. A max of 0 hides the bar, so only
     * PROCESSING and AV_SCANNING draw one. For example, percent 42 while processing gives a bar at
     * 42 of 100, and AV scanning always shows a full bar.
     */
    fun getProgressValues(state: FileLoadingState): Triple<Int, Int, Boolean> {
        return when(state.loadingStatus) {
            LoadingStatus.PROCESSING -> Triple(100, state.percent, false)
            LoadingStatus.AV_SCANNING -> Triple(100, 100,false)
            else -> Triple(0, 0, false)
        }
    }

    /**
     * Covers the same two statuses as the bar. AV_SCANNING still shows the stored percent, even
     * though its bar is drawn full.
     */
    fun getProgressText(fileLoadingState: FileLoadingState): String? = when (fileLoadingState.loadingStatus){
        LoadingStatus.PROCESSING -> context.getString(R.string.fileDetails_DownloadProgress, fileLoadingState.percent)
        LoadingStatus.AV_SCANNING -> context.getString(R.string.fileDetails_DownloadProgress, fileLoadingState.percent)
        else -> null
    }

    /**
     * A null intent gives a null PendingIntent, so the alert has no full-screen target. Request
     * code 0 with FLAG_UPDATE_CURRENT means alerts whose intents match by Intent.filterEquals
     * share one PendingIntent, and the newest extras replace the older ones.
     */
    fun showAlert(intent: Intent?, message: String, buttonText: String?) {
        val pendingIntent = intent?.let {
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val builder = NotificationCompat.Builder(context, "Base_channel_")
                .setSmallIcon(R.drawable.ic_ec_kiteworks)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setCategory(NotificationCompat.CATEGORY_ERROR)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setChannelId(AuthChannel.channelId)
                .setFullScreenIntent(pendingIntent, true)
        // The button appears only when a label is given, and it fires the same PendingIntent as
        // the full-screen intent.
        buttonText?.let {
            builder.addAction(
                    R.drawable.ic_ec_kiteworks,
                    buttonText,
                    pendingIntent
            )
        }
        val notification = builder.build()
        NotificationManagerCompat.from(context).notify(ItemState.Active.value, notification)
    }

    /**
     * Marked ongoing, so the user cannot swipe it away. It stays until it is replaced or cancelled
     * through the shared id.
     */
    fun showProgress(fileLoadingState: FileLoadingState) {
        val builder = NotificationCompat.Builder(
                context,
                "Base_channel_"
        )
                .setSmallIcon(R.drawable.ic_ec_kiteworks)
                .setContentTitle(getStatusText(fileLoadingState))
                .setContentText(getProgressText(fileLoadingState))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_PROGRESS)
                .setOngoing(true)
                .setChannelId(AuthChannel.channelId)
        val values = getProgressValues(fileLoadingState)
        builder.setProgress(values.first, values.second, values.third)
        val notification = builder.build()
        NotificationManagerCompat.from(context).notify(ItemState.Active.value, notification)
    }

    fun showDownloadCompleted(fileSize: Long) {
        // FINISHED makes the title show the full size twice, e.g. "2 MB of 2 MB".
        // getProgressValues returns (0, 0, false) and getProgressText returns null, so neither a
        // bar nor a percentage is shown.
        val processData = FileLoadingState(LoadingStatus.FINISHED, false).apply {
            this.bytesCount = fileSize
            this.bytesSize = fileSize
            this.percent = 100
        }
        showProgress(processData)
        // Cancels on the main looper after 500 ms so the finished title stays visible briefly. Any
        // notification posted with the same id during that window is cancelled as well.
        Handler(Looper.getMainLooper()).postDelayed({
            NotificationManagerCompat.from(context).cancel(ItemState.Active.value)
        }, 500)
    }
}
