package ir.galvolia.sepehr.core.scheduler.worker

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import ir.galvolia.sepehr.calendar.prayer.Prayer
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.core.services.PrayerService

class PrayerFallbackWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    /**
     * A missing prayer name fails the work, and a missing stage defaults to MAIN. Playback is
     * skipped when the adhan or this prayer is switched off, or when this stage was played
     * recently, so the alarm and the fallback do not both play.
     */
    override fun doWork(): Result {
        val prayerName = inputData.getString("prayer") ?: return Result.failure()
        val stage = inputData.getString("stage") ?: "MAIN"
        val settings = AppPreferences(applicationContext)
        // Prayer.valueOf throws IllegalArgumentException for a name that matches no constant.
        val prayer = Prayer.valueOf(prayerName)

        if (!settings.isAdhanEnabled || !settings.isPrayerEnabled(prayer) ||
            settings.wasPlayedRecently(prayer, stage, System.currentTimeMillis())) {
            return Result.success()
        }

        // ارسال داده‌ها به سرویس اذان با Intent
        val intent = Intent(applicationContext, PrayerService::class.java).apply {
            putExtra("prayer", prayerName)
            putExtra("stage", stage)
        }
        ContextCompat.startForegroundService(applicationContext, intent)
        return Result.success()
    }

}
