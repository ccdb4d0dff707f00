/*
 * Registers the app's five notification channels with the system notification service, giving each
 * an ID, a display name and an importance, then a description built from that name. Notifications
 * are posted to these channels by ID, so these ID strings must match the ones used when building
 * notifications, such as the adhan channel ID in AppNotificationManager.
 */
package ir.galvolia.sepehr.ui.components.view.permissionManager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat

object AppNotificationChannels {

    fun create(context: Context) {

        val manager =
            context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager

        listOf(

            NotificationChannel(
                "channel_reminders_sepehr",
                "Reminders",
                NotificationManager.IMPORTANCE_HIGH
            ),

            NotificationChannel(
                "channel_calls_sepehr",
                "Calls",
                NotificationManager.IMPORTANCE_HIGH
            ),

            NotificationChannel(
                "channel_system_sepehr",
                "System",
                NotificationManager.IMPORTANCE_LOW
            ),

            NotificationChannel(
                "channel_downloads_sepehr",
                "Downloads",
                NotificationManager.IMPORTANCE_LOW
            ),

            NotificationChannel(
                "channel_adhan_sepehr",
                "Adhan",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                // Lets the adhan notification show its full content on the lock screen.
                lockscreenVisibility =
                    NotificationCompat.VISIBILITY_PUBLIC
            }

        ).forEach {

            // Built from the channel's own name, so the reminders channel gets "DailyTime
            // Reminders Notifications".
            it.description =
                "DailyTime ${it.name} Notifications"

            manager.createNotificationChannel(it)

        }
    }
}
