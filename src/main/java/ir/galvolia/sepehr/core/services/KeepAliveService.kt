/*
 * Runs as a foreground service with a minimal notification under id 2 on channel
 * "keepalive_Dailytime".
 */
package ir.galvolia.sepehr.core.services

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.IBinder

import androidx.core.app.NotificationCompat

class KeepAliveService : Service() {

    /**
     * Calls startForeground on every start command; START_STICKY asks the system to recreate the
     * service after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground(2, createNotification())
        return START_STICKY
    }

    private fun createNotification(): Notification {
        return NotificationCompat.Builder(this, "keepalive_Dailytime")
            .setContentText("Service running to prevent kill")
            .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
            .build()
    }

    /**
     * Binding isn't supported.
     */
    override fun onBind(intent: Intent?): IBinder? = null
}
