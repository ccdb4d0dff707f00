/*
 * Converts tick counts and java.time values to Julian dates, and back, for astronomical
 * calculations. Conversions from ticks scale by TICKS_PER_DAY and shift by JDN_EPOCH_DOTNET.
 * Conversions from calendar dates go through the Meeus formula in the four-argument julianDay.
 */
package ir.galvolia.sepehr.calendar.datetime

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

internal object CalendricalHelper {

    private const val JDN_EPOCH_DOTNET = 1_721_426L
    private const val TICKS_PER_DAY = 864_000_000_000L

    /**
     * Calculates the precise Julian Day for a given DateTime object.
     */
    fun julianDay(dateTime: DateTime): Double {
        return ticksToJulianDate(dateTime.utcTicks)
    }

    /**
     * Calculates the precise Julian Day for a given Instant.
     */
    fun julianDay(instant: Instant): Double {
        // Converting Instant to UTC LocalDateTime for Julian Day calculation
        val utcDateTime = LocalDateTime.ofInstant(instant, ZoneOffset.UTC)
        return julianDay(utcDateTime)
    }

    /**
     * Full Meeus algorithm for LocalDateTime.
     */
    fun julianDay(date: LocalDateTime): Double {
        val y = date.year
        val m = date.monthValue
        val d = date.dayOfMonth
        // Nanoseconds are dropped.
        val fractionalDayHours = date.hour + date.minute / 60.0 + date.second / 3600.0

        return julianDay(y, m, d, fractionalDayHours)
    }

    fun julianDay(year: Int, month: Int, day: Int, hours: Double = 0.0): Double {
        var y = year
        var m = month
        // January and February count as months 13 and 14 of the previous year.
        if (m <= 2) {
            y--; m += 12
        }

        val utcDayFraction = day + hours / 24.0
        val a = y / 100
        val b = 2 - a + a / 4

        // Example for 2000-01-01 at 12h: y=1999, m=13 and b=-13, so 2452653 + 428 + 1.5 - 13 -
        // 1524.5 = 2451545.0.
        return (365.25 * (y + 4716)).toInt() + (30.6001 * (m + 1)).toInt() + utcDayFraction + b - 1524.5
    }

    fun ticksToJdn(ticks: Long): Long = ticks / TICKS_PER_DAY + JDN_EPOCH_DOTNET

    fun jdnToTicks(jdn: Long): Long = (jdn - JDN_EPOCH_DOTNET) * TICKS_PER_DAY

    fun julianCentury(jd: Double): Double = (jd - 2451545.0) / 36525.0

    /**
     * Adds back the 0.5 that ticksToJulianDate subtracts.
     */
    fun julianDateToTicks(jd: Double): Long = ((jd + 0.5 - JDN_EPOCH_DOTNET) * TICKS_PER_DAY).toLong()

    /**
     * Tick 0 maps to 1721425.5, half a day before JDN_EPOCH_DOTNET, because Julian dates begin at
     * noon.
     */
    fun ticksToJulianDate(ticks: Long): Double = ticks.toDouble() / TICKS_PER_DAY + JDN_EPOCH_DOTNET - 0.5
}
