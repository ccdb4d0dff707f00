package ir.galvolia.sepehr.core.scheduler.prayer

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.calendar.datetime.DateTime
import ir.galvolia.sepehr.calendar.prayer.Prayer
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.core.receiver.PrayerAlarmReceiver
import ir.galvolia.sepehr.core.scheduler.worker.PrayerFallbackWorker
import ir.galvolia.sepehr.core.utils.Stage
import ir.galvolia.sepehr.core.utils.extensions.getDisplayName
import ir.galvolia.sepehr.ui.features.adhan.PrayerProvider

import java.util.concurrent.TimeUnit

/**
 * Process-wide singleton. The provider stays null until initialize is called, and until then
 * scheduleNext and checkAndRescheduleIfNeeded do nothing.
 */
object PrayerScheduler {
    private var provider: PrayerProvider? = null

    fun initialize(provider: PrayerProvider) {
        PrayerScheduler.provider = provider
    }

    /**
     * Schedules the optional BEFORE alarm and the MAIN alarm for the next adhan, each with a
     * WorkManager fallback. It returns without scheduling when there is no provider, no result, a
     * null time, or Prayer.NONE.
     */
    fun scheduleNext(context: Context) {
        val settings = AppPreferences(context)
        val currentTime = DateTime.now(settings.zoneId)
        // Both stages and their fallbacks are cleared first, so nothing scheduled earlier fires
        // once the adhan or the prayer is switched off, or when this prayer has no before-audio.
        cancel(context)

        provider?.let { prayerProvider ->
            prayerProvider.getNextAdhan(currentTime)?.let { result ->
                val prayerTime = result.time
                if (prayerTime == null) {
                    return
                }
                val mainTimeMillis = prayerTime.toInstant().toEpochMilli()
                val prayer = result.prayer
                when (prayer) {
                    Prayer.NONE -> return
                    else -> {
                        val city = settings.city ?: context.getString(R.string.default_city)

                        // زمان آلارم مقدماتی (همیشه کمی زودتر)
                        if (settings.getBeforePrayerAudioPath(prayer=prayer) != null) {
                            // The lead time is the before duration in milliseconds plus a 10 s
                            // margin. For example, a MAIN alarm at 12:00:00 with a duration of
                            // 120_000 puts the BEFORE alarm at 11:57:50.
                            val beforeTimeMillis = mainTimeMillis - (settings.getBeforeDuration(prayer=prayer) + 10_000L)

                            // The BEFORE alarm is skipped if it would fire less than one second
                            // from now, or not strictly before the MAIN time.
                            if (currentTime.toInstant().toEpochMilli() + 1000 <= beforeTimeMillis && beforeTimeMillis < mainTimeMillis) {
                                scheduleNextPrayer(context, beforeTimeMillis, prayer, city, Stage.BEFORE)
                                scheduleFallback(context, beforeTimeMillis, prayer, Stage.BEFORE)
                            }
                        }

                        // زمان آلارم اصلی (همان لحظه اذان)
                        scheduleNextPrayer(context, mainTimeMillis, prayer, city, Stage.MAIN)
                        scheduleFallback(context, mainTimeMillis, prayer, Stage.MAIN)
                    }
                }
            }
        }
    }

    private fun scheduleNextPrayer(
        context: Context,
        targetTimeMillis: Long,
        prayer: Prayer,
        city: String,
        stage: Stage
    ) {
        // Each stage has a fixed slot, so a new alarm for the same stage replaces the old one.
        // cancel and checkAndRescheduleIfNeeded look up these same codes.
        val requestCode = when (stage) {
            Stage.BEFORE -> 5001
            else -> 5002
        }

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // چک کردن مجوز آلارم دقیق (ضروری برای اندروید 12+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            // اگر مجوز آلارم دقیق ندارد، از setAndAllowWhileIdle() استفاده شود
            alarmManager.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                targetTimeMillis,
                createPendingIntent(context, requestCode, createIntent(context, prayer, city, stage))
            )
            // Exact alarms need the permission on Android 12 and later, so without it the method
            // stops here. The inexact alarm above may be delayed by the system.
            return
        }

        val intent = createPendingIntent(context, requestCode, createIntent(context, prayer, city, stage))

        if (stage == Stage.MAIN) {
            // آلارم اصلی اذان حیاتی است، از setAlarmClock استفاده شود
            alarmManager.setAlarmClock(
                AlarmManager.AlarmClockInfo(targetTimeMillis, intent),
                intent
            )
        } else {
            // آلارم مقدماتی حیاتی نیست، از setExactAndAllowWhileIdle استفاده شود
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                targetTimeMillis,
                intent
            )
        }
    }

    private fun createIntent(
        context: Context,
        prayer: Prayer,
        city: String,
        stage: Stage
    ) =
        Intent(context, PrayerAlarmReceiver::class.java).apply {
            putExtra("prayer", prayer.name)
            putExtra("prayerLabel", prayer.getDisplayName(context))
            putExtra("city", city)
            putExtra("stage", stage.name)
        }

    /**
     * FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same request
     * code. Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE.
     */
    private fun createPendingIntent(context: Context, requestCode: Int, intent: Intent): PendingIntent {
        return PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * FLAG_NO_CREATE returns null when no matching PendingIntent exists, so cancel never creates
     * one. Cancelling the PendingIntent as well makes later NO_CREATE lookups return null. The
     * fallback work of both stages goes too.
     */
    fun cancel(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val receiverIntent = Intent(context, PrayerAlarmReceiver::class.java)

        val beforePendingIntent = PendingIntent.getBroadcast(
            context,
            5001,
            receiverIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE
        )

        val mainPendingIntent = PendingIntent.getBroadcast(
            context,
            5002,
            receiverIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE
        )

        beforePendingIntent?.let {
            alarmManager.cancel(it)
            it.cancel()
        }

        mainPendingIntent?.let {
            alarmManager.cancel(it)
            it.cancel()
        }
        Stage.entries.forEach { WorkManager.getInstance(context).cancelUniqueWork("PRAYER_FALLBACK_${it.name}") }
    }

    fun checkAndRescheduleIfNeeded(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val intent = Intent(context, PrayerAlarmReceiver::class.java)

        // بررسی آیا آلارم فعال است
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            5002,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE
        )

        // A missing MAIN PendingIntent means no main alarm is registered, so scheduling starts
        // over.
        if (pendingIntent == null) {
            // آلارم فعال نیست، دوباره زمان‌بندی می‌کنیم
            scheduleNext(context)
        } else {
            val settings = AppPreferences(context)
            val nowDateTime = DateTime.now(settings.zoneId)
            // بررسی آیا زمان فعلی از زمان آلارم گذشته است (خطای سیستمی)
            provider?.let { prayerProvider ->
                prayerProvider.getNextAdhan(nowDateTime)?.let { result ->
                    if (result.time != null && result.prayer != Prayer.NONE) {
                        // A MAIN PendingIntent still exists; rescheduling happens when its alarm
                        // is not the alarm clock set for the provider's next adhan (it went off
                        // or passed without a new one, or was set inexactly).
                        val alarmTime = alarmManager.nextAlarmClock?.takeIf { it.showIntent == pendingIntent }?.triggerTime
                        if (alarmTime != result.time.toInstant().toEpochMilli()) {
                            cancel(context)
                            scheduleNext(context)
                        }
                    }
                }
            }
        }
    }

    /**
     * The fallback runs one minute after the alarm time. For example, an alarm 5 minutes away
     * gives a delay of 360_000 ms. If the trigger is more than a minute in the past, no fallback
     * is queued.
     */
    private fun scheduleFallback(context: Context, triggerAtMillis: Long, prayer: Prayer, stage: Stage) {
        val currentTimeMillis = System.currentTimeMillis()
        // اطمینان از اینکه delay مثبت است
        val actualDelay = triggerAtMillis - currentTimeMillis + 60_000
        if (actualDelay <= 0) return

        val workRequest = OneTimeWorkRequestBuilder<PrayerFallbackWorker>()
            .setInitialDelay(actualDelay, TimeUnit.MILLISECONDS)
            .setInputData(workDataOf(
                "prayer" to prayer.name,
                "stage" to stage.name
            ))
            .addTag("PRAYER_${stage.name}")
            .build()

        // A unique name per stage with REPLACE keeps at most one pending fallback per stage, and
        // rescheduling replaces it.
        val uniqueWorkName = "PRAYER_FALLBACK_${stage.name}"
        WorkManager.getInstance(context).enqueueUniqueWork(
            uniqueWorkName,
            ExistingWorkPolicy.REPLACE,
            workRequest
        )
    }
}
