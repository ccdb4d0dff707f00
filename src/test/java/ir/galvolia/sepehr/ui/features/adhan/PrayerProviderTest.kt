/*
 * Checks how PrayerProvider picks the next adhan for a fixed Tehran place and the TEHRAN
 * calculation parameters, with per-prayer switches read from AppPreferences. Each test turns on
 * some prayers through prefs, asks getNextAdhan about one moment, and compares the answer with a
 * NextAdhanResult built from PrayerTimes for the same place and day. The expected time therefore
 * comes from the same calculation the provider uses, not from a hard-coded clock value. provider
 * was built with this same prefs object, so switches a test sets are the ones it sees.
 */
package ir.galvolia.sepehr.ui.features.adhan

import android.app.Application
import ir.galvolia.sepehr.calendar.datetime.DateTime
import ir.galvolia.sepehr.calendar.prayer.CalculationMethod
import ir.galvolia.sepehr.calendar.prayer.NextAdhanResult
import ir.galvolia.sepehr.calendar.prayer.Prayer
import ir.galvolia.sepehr.calendar.prayer.PrayerTimes
import ir.galvolia.sepehr.core.database.entity.Coordinate
import ir.galvolia.sepehr.core.datastore.AppPreferences
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The next adhan the alarm and the notification are built on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrayerProviderTest {

    private val tehran = ZoneId.of("Asia/Tehran")
    private val place = Coordinate("تهران", 35.6892, 51.3890, 0.0)
    private val params = CalculationMethod.TEHRAN.parameters
    private val prefs = AppPreferences(RuntimeEnvironment.getApplication())
    private val provider = PrayerProvider(place, params, prefs)
    /**
     * The June 21 2024 timetable that every expectation is measured against, unless at is given
     * another day.
     */
    private val today = PrayerTimes(place, DateTime(2024, 6, 21, tehran), params)

    /**
     * Only turns prayers on. The tests rely on every prayer they do not list being off in a fresh
     * prefs.
     */
    private fun enable(vararg prayers: Prayer) = prayers.forEach { prefs.setPrayerEnabled(it, true) }

    /**
     * Expected results use the timetable's own time for the prayer, so a change in the calculation
     * moves both sides of the assertion together.
     */
    private fun at(prayer: Prayer, times: PrayerTimes = today) = NextAdhanResult(prayer, times.timeForPrayer(prayer))

    @Test
    fun nextIsTheFirstEnabledPrayerStillAhead() {
        enable(Prayer.FAJR, Prayer.MAGHRIB)
        // At 01:00, before dawn, Fajr is still ahead and is the first enabled prayer.
        assertEquals(at(Prayer.FAJR), provider.getNextAdhan(DateTime(2024, 6, 21, 1, 0, 0, tehran)))
        // Dhuhr has passed and Asr is switched off
        assertEquals(at(Prayer.MAGHRIB), provider.getNextAdhan(DateTime(2024, 6, 21, 13, 30, 0, tehran)))
    }

    @Test
    fun tomorrowsFirstWhenTodaysArePast() {
        enable(Prayer.FAJR, Prayer.DHUHR, Prayer.ISHA)
        // 1/1440 of a day is one minute, so this moment is 60 seconds after Isha and every prayer
        // of June 21 is past.
        val afterIsha = today.timeForPrayer(Prayer.ISHA)!!.addDays(1.0 / 1440)
        val tomorrow = PrayerTimes(place, DateTime(2024, 6, 22, tehran), params)
        // The answer rolls over to Fajr in the June 22 timetable, not June 21's Fajr, so the day
        // part of the result matters.
        assertEquals(at(Prayer.FAJR, tomorrow), provider.getNextAdhan(afterIsha))
    }

    @Test
    fun masterSwitchOffLeavesNoAdhanButTheNotificationStillHasItsNext() {
        enable(Prayer.DHUHR)
        prefs.isAdhanEnabled = false
        val afternoon = DateTime(2024, 6, 21, 13, 30, 0, tehran)
        // With the master switch off, the plain call returns Prayer.NONE with a null time. Dhuhr
        // is still enabled in prefs at this point.
        assertEquals(NextAdhanResult(Prayer.NONE, null), provider.getNextAdhan(afternoon))
        // Asr has no place on the notification: the next there is sunset
        assertEquals(at(Prayer.SUNSET), provider.getNextAdhan(afternoon, forceAll = true))
    }
}
