/*
 * After device boot, rebuilds a PrayerProvider from the saved coordinate and prayer-time method,
 * passes it to PrayerScheduler.initialize, then calls scheduleNext, all inside a background
 * coroutine. goAsync keeps the broadcast alive while the coroutine runs. The finish call in the
 * finally block releases it on every path, including the missing-coordinate return and any thrown
 * exception.
 */
package ir.galvolia.sepehr.core.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.core.scheduler.prayer.PrayerScheduler
import ir.galvolia.sepehr.ui.features.adhan.PrayerProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {

        // A null intent or any other action is ignored.
        if (intent?.action != Intent.ACTION_BOOT_COMPLETED) return

        val pendingResult = goAsync()
        val appContext = context.applicationContext

        CoroutineScope(Dispatchers.Default).launch {
            try {
                Log.i("BootReceiver", "BOOT_COMPLETED received")

                val prefs = AppPreferences(appContext)
                val coordinate = prefs.coordinate ?: run {
                    Log.e("BootReceiver", "No coordinate found. Boot scheduling skipped.")
                    return@launch
                }

                val params = prefs.prayTimeMethod.parameters
                val provider = PrayerProvider(coordinate, params, prefs)

                // Initialization comes before scheduleNext here, the same order TimeChangeReceiver
                // uses.
                PrayerScheduler.initialize(provider)

                Log.i("BootReceiver", "Scheduling next prayer after boot")
                PrayerScheduler.scheduleNext(appContext)

            } catch (e: Exception) {
                Log.e("BootReceiver", "Boot scheduling failed", e)
            } finally {
                pendingResult.finish()
            }
        }
    }
}
