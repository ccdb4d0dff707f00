package ir.galvolia.sepehr.calendar.datetime

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime

object AstronomicalTimeUtils {

    /**
     * Converts a local time in the target city to UTC.
     */
    fun getUtcFromTargetCity(targetTimeZone: String, localDateTime: LocalDateTime): ZonedDateTime {
        // ZoneId.of throws DateTimeException for an unknown or malformed zone ID, in every method
        // here.
        val zone = ZoneId.of(targetTimeZone)
        // A local time skipped by a DST gap is moved forward by the gap length; one repeated in an
        // overlap takes the earlier offset.
        return localDateTime.atZone(zone).withZoneSameInstant(ZoneOffset.UTC)
    }

    /**
     * Checks if Daylight Saving Time (DST) is active at the target city for a specific UTC time.
     */
    fun isDstActiveInCity(targetTimeZone: String, utcDateTime: LocalDateTime): Boolean {
        val zone = ZoneId.of(targetTimeZone)
        // The input is read as UTC, not as the city's wall-clock time.
        val zonedUtc = utcDateTime.atZone(ZoneOffset.UTC)
        return zone.rules.isDaylightSavings(zonedUtc.toInstant())
    }

    /**
     * Converts a UTC date-time to the local time of the target city.
     */
    fun getLocalTimeFromUtc(targetTimeZone: String, utcDateTime: LocalDateTime): ZonedDateTime {
        val zone = ZoneId.of(targetTimeZone)
        return utcDateTime.atZone(ZoneOffset.UTC).withZoneSameInstant(zone)
    }

    /**
     * Prints the UTC epoch seconds, the zone offset and their sum for the target city.
     */
    fun extractTickDataForCustomClass(targetTimeZone: String, utcDateTime: LocalDateTime) {
        val localShiftedTime = getLocalTimeFromUtc(targetTimeZone, utcDateTime)

        // 1. Universal UTC Tick (Independent of location)
        val universalUtcTickSeconds = localShiftedTime.toEpochSecond()

        // 2. Offset relative to UTC (in Seconds)
        val offsetSeconds = localShiftedTime.offset.totalSeconds

        // 3. Local shifted tick (UTC tick + offset)
        val shiftedLocalTick = universalUtcTickSeconds + offsetSeconds

        // Epoch seconds are the same in any zone; the shifted value counts local wall-clock time
        // as if it were UTC, e.g. +03:30 adds 12,600.
        println("Universal UTC Tick: $universalUtcTickSeconds")
        println("Offset in Seconds: $offsetSeconds")
        println("Local Shifted Tick (UTC Tick + Offset): $shiftedLocalTick")
    }
}
