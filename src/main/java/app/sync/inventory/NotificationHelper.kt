package app.sync.inventory

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.peldato.pplus2.migrated.R

/**
 * Builders return a NotificationCompat.Builder, so callers must call build() before passing the
 * result to showNotification.
 */
class NotificationHelper(private val context: Context) {
    /**
     * May be null when the service is unavailable; cancelNotification and showNotification then do
     * nothing and return null.
     */
    private var notificationManager: NotificationManager? = ContextCompat.getSystemService(context, NotificationManager::class.java)

    /**
     * On Android 8 and later a notification posts only if a channel with this id has already been
     * created.
     */
    fun buildSyncErrorNotification(errorCode : String) = NotificationCompat.Builder(context, "notificationChannelSyncComplete").apply {
        setSmallIcon(R.mipmap.ic_launcher)
        setContentTitle(context.getString(R.string.unable_to_connect))
        // The resource string needs a format placeholder to receive errorCode.
        setContentText(String.format(context.getString(R.string.sync_failed_vpn), errorCode))
        setOngoing(false)
        setAutoCancel(true)
        // Android 12 and later require PendingIntents to declare mutability, so FLAG_IMMUTABLE is
        // set.
        setContentIntent(PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE))
        setChannelId("notificationChannelSyncComplete")
    }

    fun buildConnectionErrorNotification() = NotificationCompat.Builder(context, "notificationChannelSyncComplete").apply {
        setSmallIcon(R.mipmap.ic_launcher)
        setContentTitle(context.getString(R.string.unable_to_connect))
        setContentText(context.getString(R.string.please_try_again_later))
        setOngoing(false)
        setAutoCancel(true)
        setContentIntent(PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE))
        setChannelId("notificationChannelSyncComplete")
    }

    fun buildSyncOngoingNotification(message: String? = null) = NotificationCompat.Builder(context, "notificationChannelSyncOngoing").apply {
        setSmallIcon(R.mipmap.ic_launcher)
        setContentTitle(context.getString(R.string.syncing_data))
        setOngoing(true)
        // Indeterminate bar, so the max and progress values are ignored.
        setProgress(1, 0, true)
        setChannelId("notificationChannelSyncOngoing")
        // A non-null message replaces the title set above; null keeps the default title.
        message?.run {
            setContentTitle(this)
        } ?: run {
            setContentTitle(context.getString(R.string.syncing_data))
        }
    }

    fun buildSyncErrorDetailNotification(errorMessage: String) = NotificationCompat.Builder(context, "notificationChannelSyncComplete").apply {
        setProgress(0, 0, false)
        setDefaults(NotificationCompat.DEFAULT_VIBRATE)
        setSmallIcon(R.mipmap.ic_launcher)
        setOngoing(false)
        setAutoCancel(true)
        setContentIntent(PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE))
        // The collapsed view shows this line; the BigTextStyle below shows the full message when
        // expanded.
        setContentText("$errorMessage, please try again later")

        val bm = NotificationCompat.BigTextStyle()
        bm.bigText(errorMessage)
        setStyle(bm)
        setSubText("")
        setChannelId("notificationChannelSyncComplete")
        priority = NotificationManager.IMPORTANCE_HIGH
    }

    fun buildUnreadMessagesNotification(unreadMessageCount: Int) = NotificationCompat.Builder(context, "notificationChannelSyncComplete").apply {
        setProgress(0, 0, false)
        setDefaults(NotificationCompat.DEFAULT_VIBRATE)
        setSmallIcon(R.mipmap.ic_launcher)
        setOngoing(false)
        setAutoCancel(true)
        setContentIntent(PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE))
        setChannelId("notificationChannelSyncComplete")
        // Zero or negative counts show the finished text; 3 gives "You have 3 new messages."
        setContentText(
            if (unreadMessageCount > 0) "You have " + unreadMessageCount + " new messages."
            else context.getString(R.string.finished_syncing)
        )
        priority = NotificationManager.IMPORTANCE_HIGH
    }

    fun buildProgressNotification(currentProgress: Int, maxProgress: Int, message: String? = null) = NotificationCompat.Builder(context, "notificationChannelSyncOngoing").apply {
        setSmallIcon(R.mipmap.ic_launcher)
        setContentTitle(message ?: context.getString(R.string.syncing_data))
        setOngoing(true)
        // Determinate bar, for example progress 25 with max 100 shows a quarter filled.
        setProgress(maxProgress, currentProgress, false)
        setChannelId("notificationChannelSyncOngoing")
    }

    fun buildFreeDataNotification() = NotificationCompat.Builder(context, "notificationChannelSyncOngoing").apply {
        setContentTitle(context.getString(R.string.free_data))
        setContentText(context.getString(R.string.free_data_daily_limit_rationale))
        setAutoCancel(true)
        setSmallIcon(R.mipmap.ic_launcher)
        setContentIntent(PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE))
        setChannelId("notificationChannelSyncOngoing")
    }

    fun cancelNotification(id: Int) = notificationManager?.cancel(id)

    fun showNotification(id: Int, notification: Notification) = notificationManager?.notify(id, notification)
}
