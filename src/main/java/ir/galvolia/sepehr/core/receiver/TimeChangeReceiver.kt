/*
 * On clock, date or timezone changes, rebuilds the PrayerProvider from saved settings,
 * reinitializes PrayerScheduler, then calls cancel followed by scheduleNext so alarms are set
 * again against the new clock.
 */
package ir.galvolia.sepehr.core.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.core.scheduler.prayer.PrayerScheduler
import ir.galvolia.sepehr.ui.features.adhan.PrayerProvider

class TimeChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_TIMEZONE_CHANGED,
            Intent.ACTION_TIME_CHANGED,
            Intent.ACTION_DATE_CHANGED -> {

                Log.i("TimeChangeReceiver", "Time/Timezone changed")

                val prefs = AppPreferences(context)
                // Without a saved coordinate, nothing is cancelled or rescheduled.
                val coordinate = prefs.coordinate ?: return

                val provider = PrayerProvider(
                    coordinate,
                    prefs.prayTimeMethod.parameters,
                    prefs
                )

                PrayerScheduler.initialize(provider)

                // Cancel runs first so the fresh schedule is not cancelled afterwards.
                PrayerScheduler.cancel(context)
                PrayerScheduler.scheduleNext(context)
            }
        }
    }
}
