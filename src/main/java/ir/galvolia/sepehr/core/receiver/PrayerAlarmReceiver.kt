/*
 * Handles a prayer alarm broadcast. It reads the prayer, label, city and stage extras and stops if
 * adhan is off. For an unknown or disabled prayer it only reschedules. Otherwise it shows an adhan
 * notification that opens AlarmPrayerActivity, starts PrayerService in the foreground, and records
 * the play time per prayer and stage. Only MAIN-stage alarms call scheduleNext.
 */
package ir.galvolia.sepehr.core.receiver

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.calendar.prayer.Prayer
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.core.scheduler.prayer.PrayerScheduler
import ir.galvolia.sepehr.core.services.PrayerService
import ir.galvolia.sepehr.core.utils.Stage
import ir.galvolia.sepehr.ui.components.view.permissionManager.AppNotificationManager
import ir.galvolia.sepehr.ui.features.adhan.AlarmPrayerActivity

class PrayerAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val prayerName = intent?.getStringExtra("prayer") ?: Prayer.NONE.name
        val prayerLabel = intent?.getStringExtra("prayerLabel") ?: "-"
        val city = intent?.getStringExtra("city") ?: context.getString(R.string.default_city)
        val stageName = intent?.getStringExtra("stage") ?: "MAIN"
        // Stage.valueOf throws for an unrecognized stage name, whereas an unrecognized prayer name
        // below falls back to NONE.
        val stage = Stage.valueOf(stageName)

        val prefs = AppPreferences(context)

        // Returning here also skips scheduleNext, even for a MAIN alarm.
        if (!prefs.isAdhanEnabled) return

        val prayer = try {
            Prayer.valueOf(prayerName)
        } catch (e: Exception) {
            Prayer.NONE
        }

        // For example, a missing prayer extra becomes NONE, so a MAIN alarm still reschedules but
        // shows nothing.
        if (prayer == Prayer.NONE || !prefs.isPrayerEnabled(prayer)) {
            if (stage == Stage.MAIN) {
                PrayerScheduler.scheduleNext(context)
            }
            return
        }

        // Launch AlarmPrayerActivity
        val activityIntent = Intent(context, AlarmPrayerActivity::class.java).apply {
            putExtra("prayer", prayerName)
            putExtra("prayerLabel", prayerLabel)
            putExtra("city", city)
            putExtra("stage", stage.name)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // The fixed request code 5003 with FLAG_UPDATE_CURRENT makes each alarm update the same
        // pending intent's extras instead of adding another.
        val pendingIntentActivity = PendingIntent.getActivity(
            context,
            5003,
            activityIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        AppNotificationManager.showAdhan(
            context,
            context.getString(R.string.azan, prayerLabel),
            context.getString(R.string.for_only, city),
            pendingIntentActivity
        )

        // Start PrayerService (foreground) to play adhan
        val serviceIntent = Intent(context, PrayerService::class.java).apply {
            putExtra("prayer", prayerName)
            putExtra("stage", stage.name)
        }
        ContextCompat.startForegroundService(context, serviceIntent)

        // Mark as played in preferences

        prefs.setLastPlayed(prayer, stage.name, System.currentTimeMillis())

        // Schedule next only for MAIN stage
        if (stage == Stage.MAIN) {
            PrayerScheduler.scheduleNext(context)
        }
    }
}
