/*
 * Checks the adhan alarms that PrayerScheduler sets in AlarmManager, found by the request code of
 * their PendingIntent. Slot 5002 holds the main alarm and slot 5001 holds the optional earlier
 * alarm. Expected times come from a new PrayerProvider for a given city. Only Dhuhr is enabled, so
 * the next adhan is Dhuhr. The tests cover the earlier alarm, setting an alarm again after it was
 * cancelled, and rescheduling for the saved city after boot and time-change broadcasts.
 */
package ir.galvolia.sepehr.core.scheduler.prayer

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import ir.galvolia.sepehr.calendar.datetime.DateTime
import ir.galvolia.sepehr.calendar.prayer.Prayer
import ir.galvolia.sepehr.core.database.entity.Coordinate
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.core.receiver.PrayerAlarmReceiver
import ir.galvolia.sepehr.idleMainUntil
import ir.galvolia.sepehr.ui.features.adhan.PrayerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** The adhan alarms PrayerScheduler sets, and their rescheduling after a boot or a clock change. */
@RunWith(RobolectricTestRunner::class)
class PrayerSchedulerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences(app)
    private val tehran = Coordinate("تهران", 35.6892, 51.3890, 0.0)
    private val mashhad = Coordinate("مشهد", 36.2605, 59.6168, 0.0)

    /** The trigger time of the alarm in the scheduler's slot (5001 before, 5002 main). */
    private fun alarm(slot: Int) = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        .singleOrNull { shadowOf(it.operation).requestCode == slot }?.triggerAtMs

    private fun nextDhuhr(place: Coordinate) = PrayerProvider(place, prefs.prayTimeMethod.parameters, prefs)
        .getNextAdhan(DateTime.now(prefs.zoneId)).time!!.toInstant().toEpochMilli()

    @Test
    fun beforeAlarmOnlyWhenABeforeAudioIsSet() {
        prefs.setPrayerEnabled(Prayer.DHUHR, true)
        PrayerScheduler.initialize(PrayerProvider(tehran, prefs.prayTimeMethod.parameters, prefs))
        PrayerScheduler.scheduleNext(app)
        assertEquals(nextDhuhr(tehran), alarm(5002))
        // With no earlier audio set, only the main alarm is scheduled.
        assertEquals(null, alarm(5001))

        prefs.setBeforePrayerAudioPath(Prayer.DHUHR, "/data/adhans/59.mp3")
        prefs.setBeforeDuration(Prayer.DHUHR, 120_000)
        PrayerScheduler.scheduleNext(app)
        assertEquals(nextDhuhr(tehran), alarm(5002))
        // The earlier alarm fires 130,000 ms before the adhan, which is the 120,000 ms duration
        // plus 10,000 ms more.
        assertEquals(nextDhuhr(tehran) - 130_000, alarm(5001))
    }

    /** The main alarm went off (or passed) without a new one: its PendingIntent is left, and the check sets the alarm again. */
    @Test
    fun checkSetsAnAlarmThatWentOffAgain() {
        // Exact alarms are allowed, so the scheduler can set them during the check.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        prefs.setPrayerEnabled(Prayer.DHUHR, true)
        PrayerScheduler.initialize(PrayerProvider(tehran, prefs.prayTimeMethod.parameters, prefs))
        PrayerScheduler.scheduleNext(app)
        // With the alarm already present, the check leaves the main alarm at the same time.
        PrayerScheduler.checkAndRescheduleIfNeeded(app)
        assertEquals(nextDhuhr(tehran), alarm(5002))
        // This PendingIntent matches the scheduler's slot and receiver, so cancel removes its
        // alarm.
        app.getSystemService(AlarmManager::class.java).cancel(PendingIntent.getBroadcast(app, 5002,
            Intent(app, PrayerAlarmReceiver::class.java), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE))
        assertEquals(null, alarm(5002))
        PrayerScheduler.checkAndRescheduleIfNeeded(app)
        assertEquals(nextDhuhr(tehran), alarm(5002))
    }

    /** Alarms cleared, the scheduler holding another city's provider: [event] must bring the saved city's alarm. */
    private fun assertRescheduledOn(event: String) {
        prefs.setPrayerEnabled(Prayer.DHUHR, true)
        // The saved city is Mashhad while the scheduler holds a Tehran provider, so only a
        // reschedule that reads the saved city passes.
        prefs.coordinate = mashhad
        PrayerScheduler.initialize(PrayerProvider(tehran, prefs.prayTimeMethod.parameters, prefs))
        PrayerScheduler.cancel(app)
        assertEquals(null, alarm(5002))

        app.sendBroadcast(Intent(event))
        // The broadcast is handled on the main looper. If no alarm appears in time, the assertions
        // below fail.
        idleMainUntil { alarm(5002) != null }
        // The test first checks that the two cities give different times, so the assertion that
        // follows can tell them apart.
        assertTrue(nextDhuhr(mashhad) != nextDhuhr(tehran))
        assertEquals(nextDhuhr(mashhad), alarm(5002))
    }

    @Test
    fun rescheduledAfterBoot() = assertRescheduledOn(Intent.ACTION_BOOT_COMPLETED)

    @Test
    fun rescheduledAfterAClockChange() = assertRescheduledOn(Intent.ACTION_TIME_CHANGED)
}
