/*
 * Works out which prayer time comes next for a fixed location and calculation setup, and how long
 * remains until it. getNextAdhan takes the next prayer from today's PrayerTimes and walks forward
 * through the day's fixed order until one qualifies. A prayer qualifies if it is enabled in
 * preferences or, with forceAll, if it is one of six notification prayers. If none qualify, the
 * search repeats from the start of tomorrow. getTimeRemaining turns that result into a span from
 * the given time.
 */
package ir.galvolia.sepehr.ui.features.adhan

import ir.galvolia.sepehr.calendar.datetime.DateTime
import ir.galvolia.sepehr.calendar.datetime.TimeSpan
import ir.galvolia.sepehr.calendar.prayer.CalculationParameters
import ir.galvolia.sepehr.calendar.prayer.NextAdhanResult
import ir.galvolia.sepehr.calendar.prayer.Prayer
import ir.galvolia.sepehr.calendar.prayer.PrayerTimes
import ir.galvolia.sepehr.core.database.entity.Coordinate
import ir.galvolia.sepehr.core.datastore.AppPreferences

class PrayerProvider(
    private val coordinate: Coordinate,
    private val calculationParameters: CalculationParameters,
    private val prefs: AppPreferences
) {

    fun getNextAdhan(date: DateTime, forceAll: Boolean = false): NextAdhanResult {


        // With adhan disabled and forceAll false, there is no next adhan at all.
        if (!forceAll && !prefs.isAdhanEnabled) {
            return NextAdhanResult(Prayer.NONE, null)
        }

        var prayerTimes = createPrayerTimes(date)
        var prayer = if (forceAll)
            resolveNotificationPrayer(prayerTimes.nextPrayer(date))
        else
            resolveEnabledPrayer(prayerTimes.nextPrayer(date))

        if (prayer == Prayer.NONE) {
            // Midnight at the start of the next day in the same zone, so tomorrow's times are
            // searched from the beginning of that day.
            val tomorrow = DateTime(date.year, date.month, date.day, 0, 0, 0, date.zoneId).addDays(1.0)
            prayerTimes = createPrayerTimes(tomorrow)
            prayer = if (forceAll)
                resolveNotificationPrayer(prayerTimes.nextPrayer(tomorrow))
            else
                resolveEnabledPrayer(prayerTimes.nextPrayer(tomorrow))
        }

        val time = prayerTimes.timeForPrayer(prayer)
        return NextAdhanResult(prayer, time)
    }

    fun getTimeRemaining(date: DateTime, next: NextAdhanResult): TimeSpan {
        val time = next.time
        // A NONE prayer or a missing time gives a zero span rather than an error.
        return if (next.prayer != Prayer.NONE && time != null) time.subtract(date)
        else TimeSpan(0L)
    }

    /**
     * Uses forceAll = false, so a disabled adhan setting gives zero.
     */
    fun getTimeRemaining(date: DateTime): TimeSpan {
        val next = getNextAdhan(date)
        return getTimeRemaining(date, next)
    }

    private fun createPrayerTimes(date: DateTime): PrayerTimes {
        return PrayerTimes(coordinate, date, calculationParameters)
    }

    /**
     * ASR and ISHA are skipped, so starting from ASR this returns SUNSET and starting from ISHA it
     * returns MIDNIGHT.
     */
    private fun resolveNotificationPrayer(initialPrayer: Prayer): Prayer {
        val allowed = listOf(
            Prayer.FAJR,
            Prayer.SUNRISE,
            Prayer.DHUHR,
            Prayer.SUNSET,
            Prayer.MAGHRIB,
            Prayer.MIDNIGHT
        )

        var prayer = initialPrayer
        var iterations = 0
        // NONE ends the chain, so MIDNIGHT is the last prayer tried; the counter caps the walk at
        // one pass over the enum.
        while (prayer != Prayer.NONE && iterations < Prayer.entries.size) {
            if (prayer in allowed) return prayer
            prayer = nextPrayerEnum(prayer)
            iterations++
        }
        return Prayer.NONE
    }

    private fun resolveEnabledPrayer(initialPrayer: Prayer): Prayer {
        var prayer = initialPrayer
        var iterations = 0
        while (prayer != Prayer.NONE && iterations < Prayer.entries.size) {
            if (prefs.isPrayerEnabled(prayer)) return prayer
            prayer = nextPrayerEnum(prayer)
            iterations++
        }
        return Prayer.NONE
    }

    private fun nextPrayerEnum(prayer: Prayer): Prayer {
        return when (prayer) {
            Prayer.FAJR -> Prayer.SUNRISE
            Prayer.SUNRISE -> Prayer.DHUHR
            Prayer.DHUHR -> Prayer.ASR
            Prayer.ASR -> Prayer.SUNSET
            Prayer.SUNSET -> Prayer.MAGHRIB
            Prayer.MAGHRIB -> Prayer.ISHA
            Prayer.ISHA -> Prayer.MIDNIGHT
            Prayer.MIDNIGHT -> Prayer.NONE
            Prayer.NONE -> Prayer.NONE
        }
    }
}
