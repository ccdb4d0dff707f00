/*
 * Checks the app's PrayerTimes for Tehran against the Adhan library, computed with the same
 * angles, allowing two minutes of difference. It also checks how nextPrayer moves through the day
 * and ends after midnight.
 */
package ir.galvolia.sepehr.calendar.prayer

import com.batoulapps.adhan.Coordinates
import com.batoulapps.adhan.data.DateComponents
import ir.galvolia.sepehr.calendar.datetime.DateTime
import ir.galvolia.sepehr.core.database.entity.Coordinate
import java.time.ZoneId
import java.util.Date
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.batoulapps.adhan.CalculationParameters as AdhanParameters
import com.batoulapps.adhan.PrayerTimes as AdhanTimes

class PrayerTimesTest {

    private val tehran = ZoneId.of("Asia/Tehran")
    private val place = Coordinate("Tehran", 35.6892, 51.3890, 0.0)

    private fun adhan(day: DateComponents, fajr: Double, isha: Double) =
        AdhanTimes(Coordinates(place.latitude, place.longitude), day, AdhanParameters(fajr, isha))

    private fun assertNear(expected: Date, actual: DateTime?, what: Prayer) {
        // The `!!` fails the test if the prayer has no time. The difference is taken as an
        // absolute number of minutes.
        val minutes = abs(actual!!.toUnixMilliseconds() - expected.time) / 60_000.0
        assertTrue("$what off by $minutes min", minutes <= 2)
    }

    @Test
    fun tehranMatchesAnIndependentCalculation() {
        val params = CalculationMethod.TEHRAN.parameters
        // Asked at an afternoon hour: the times are those of the whole local day
        val times = PrayerTimes(place, DateTime(2024, 6, 21, 15, 30, 0, tehran), params)
        val ref = adhan(DateComponents(2024, 6, 21), params.fajrAngle, params.ishaAngle)
        // Adhan's Isha, computed with the maghrib angle, is the reference for the app's MAGHRIB.
        // The app's SUNSET is checked against Adhan's maghrib.
        val maghribRef = adhan(DateComponents(2024, 6, 21), params.fajrAngle, params.maghribAngle)
        val nextFajr = adhan(DateComponents(2024, 6, 22), params.fajrAngle, params.ishaAngle).fajr

        assertNear(ref.fajr, times.timeForPrayer(Prayer.FAJR), Prayer.FAJR)
        assertNear(ref.sunrise, times.timeForPrayer(Prayer.SUNRISE), Prayer.SUNRISE)
        assertNear(ref.dhuhr, times.timeForPrayer(Prayer.DHUHR), Prayer.DHUHR)
        assertNear(ref.asr, times.timeForPrayer(Prayer.ASR), Prayer.ASR)
        assertNear(ref.maghrib, times.timeForPrayer(Prayer.SUNSET), Prayer.SUNSET)
        assertNear(maghribRef.isha, times.timeForPrayer(Prayer.MAGHRIB), Prayer.MAGHRIB)
        assertNear(ref.isha, times.timeForPrayer(Prayer.ISHA), Prayer.ISHA)
        // Midnight is expected halfway between sunset and the next day's Fajr.
        assertNear(Date((ref.maghrib.time + nextFajr.time) / 2), times.timeForPrayer(Prayer.MIDNIGHT), Prayer.MIDNIGHT)
        assertEquals(tehran, times.timeForPrayer(Prayer.FAJR)!!.zoneId)
    }

    @Test
    fun nextPrayerRunsOutAfterMidnight() {
        val times = PrayerTimes(place, DateTime(2024, 12, 21, tehran), CalculationMethod.JAFARI.parameters)
        // At the start of the day the next prayer is FAJR. At Isha it is MIDNIGHT. At midnight it
        // is NONE, because no later prayer is left in that day.
        assertEquals(Prayer.FAJR, times.nextPrayer(DateTime(2024, 12, 21, tehran)))
        assertEquals(Prayer.MIDNIGHT, times.nextPrayer(times.timeForPrayer(Prayer.ISHA)!!))
        assertEquals(Prayer.NONE, times.nextPrayer(times.timeForPrayer(Prayer.MIDNIGHT)!!))
    }
}
