/*
 * onStartCommand turns the prayer and stage extras into an alarm-screen intent, a notification and
 * a foreground start, then hands the chosen audio paths to play. play and its completion listener
 * share player, which holds the MediaPlayer in use. stopAll ends everything, and a bound client
 * reaches it through LocalBinder.getService.
 */
package ir.galvolia.sepehr.core.services

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.MediaPlayer
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.Vibrator
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.calendar.prayer.Prayer
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.core.utils.Stage
import ir.galvolia.sepehr.core.utils.extensions.getDisplayName
import ir.galvolia.sepehr.ui.components.view.permissionManager.AppNotificationManager
import ir.galvolia.sepehr.ui.features.adhan.AlarmPrayerActivity

/**
 * Plays one stage of a prayer in the foreground: BEFORE its before-audio, MAIN the adhan and then
 * the after-audio. When playback ends or stopAll is called, CLOSE_ALARM closes the alarm screen.
 */
class PrayerService : Service() {

    inner class LocalBinder : Binder() {
        fun getService(): PrayerService = this@PrayerService
    }

    private var player: MediaPlayer? = null

    override fun onBind(intent: Intent?): IBinder = LocalBinder()

    @Suppress("DEPRECATION")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing extra falls back to NONE or MAIN. A name that matches no constant makes
        // valueOf throw IllegalArgumentException.
        val prayer = Prayer.valueOf(intent?.getStringExtra("prayer") ?: Prayer.NONE.name)
        val stage = Stage.valueOf(intent?.getStringExtra("stage") ?: Stage.MAIN.name)
        val prefs = AppPreferences(this)
        val label = prayer.getDisplayName(this)
        val city = prefs.city ?: getString(R.string.default_city)
        val screen = Intent(this, AlarmPrayerActivity::class.java)
            .putExtra("prayer", prayer.name).putExtra("prayerLabel", label)
            .putExtra("city", city).putExtra("stage", stage.name)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The same request code with FLAG_UPDATE_CURRENT means each start rewrites the existing
        // PendingIntent's extras for the current prayer and stage.
        val notification = AppNotificationManager.createAdhanNotification(
            this, getString(R.string.azan, label), getString(R.string.for_only, city),
            PendingIntent.getActivity(this, 5003, screen, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(1003, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
        } else startForeground(1003, notification)

        // A new start stops any audio still playing from an earlier one.
        player?.release()
        // The pattern is 0 ms wait, 1000 ms on and 1000 ms off, repeated from index 0 until
        // stopAll cancels it.
        if (prefs.isVibrateEnabled) getSystemService(Vibrator::class.java)?.vibrate(longArrayOf(0, 1000, 1000), 0)
        val paths = when (stage) {
            Stage.BEFORE -> listOf(prefs.getBeforePrayerAudioPath(prayer))
            Stage.MAIN -> listOf(prefs.getAdhanAudioPath(prayer), prefs.getAfterPrayerAudioPath(prayer))
        }
        // Null paths are dropped. With none left, play calls stopAll at once, so BEFORE without a
        // before-audio ends right away.
        play(paths.filterNotNull(), prefs.getAdhanVolume(prayer))
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    /** Plays the paths one after another; a file that cannot be played is skipped. */
    private fun play(paths: List<String>, volume: Float) {
        val path = paths.firstOrNull() ?: return stopAll()
        player = try {
            MediaPlayer().apply {
                setDataSource(path)
                setVolume(volume, volume)
                // On completion the next path starts, so MAIN plays the adhan and then the
                // after-audio. After the last one, play gets an empty list and calls stopAll.
                setOnCompletionListener { it.release(); player = null; play(paths.drop(1), volume) }
                prepare()
                start()
            }
        } catch (e: Exception) {
            // A path that fails to load or start is skipped, and the next one is tried.
            return play(paths.drop(1), volume)
        }
    }

    fun stopAll() {
        player?.release()
        player = null
        getSystemService(Vibrator::class.java)?.cancel()
        // setPackage limits the CLOSE_ALARM broadcast to this app's own receivers.
        sendBroadcast(Intent("CLOSE_ALARM").setPackage(packageName))
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }
}
