/*
 * Builds and posts notifications through NotificationManagerCompat. show lets callers choose the
 * channel, icon, text, tap intent and ID. createAdhanNotification builds an alarm-category
 * notification on the adhan channel with a full-screen intent. showAdhan always posts it under ID
 * 1003, so each new adhan replaces the one before.
 */
package ir.galvolia.sepehr.ui.components.view.permissionManager

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import ir.galvolia.sepehr.R

object AppNotificationManager {
    /**
     * Taking the millisecond time modulo Int.MAX_VALUE keeps it within Int range before
     * conversion.
     */
    private fun generateId(): Int =
        (System.currentTimeMillis() % Int.MAX_VALUE).toInt()

    fun show(
        context: Context,
        channelId: String,
        resIdIcon: Int,
        title: String,
        message: String,
        intent: PendingIntent,
        notificationId: Int? = null,
        ongoing: Boolean = false

    ) {

        // Passing the same ID again updates that notification in place; without one, the ID comes
        // from the current time.
        val id = notificationId ?: generateId()

        // Ongoing notifications stay after a tap, while the others are cancelled when tapped.
        val notification =
            NotificationCompat.Builder(
                context,
                channelId
            )
                .setSmallIcon(resIdIcon)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(intent)
                .setAutoCancel(!ongoing)
                .setOngoing(ongoing)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .build()

        NotificationManagerCompat
            .from(context)
            .notify(id, notification)
    }

    fun createAdhanNotification(
        context: Context,
        title: String,
        message: String,
        fullScreenIntent: PendingIntent
    ): Notification {

        // This channel ID must match the adhan channel registered in AppNotificationChannels. The
        // true flag on the full-screen intent marks it as high priority.
        return NotificationCompat.Builder(context, "channel_adhan_sepehr")
            .setSmallIcon(R.drawable.ic_mosque)
            .setContentTitle(title)
            .setContentText(message)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setFullScreenIntent(fullScreenIntent, true)
            .setAutoCancel(true)
            .setOngoing(true)
            .build()
    }

    fun showAdhan(
        context: Context,
        title: String,
        message: String,
        fullScreenIntent: PendingIntent
    ) {
        val notification =
            createAdhanNotification(context, title, message, fullScreenIntent)

        NotificationManagerCompat.from(context)
            .notify(1003, notification)
    }
}
