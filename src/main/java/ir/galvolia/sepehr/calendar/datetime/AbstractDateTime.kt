/*
 * Models a date-time as a count of 100 ns ticks since 0001-01-01 UTC plus a time zone, and leaves
 * the calendar fields to subclasses. The offset, daylight-saving flag and local ticks are computed
 * again on every read, from the zone's rules at the instant given by toUnixSeconds. Ordering and
 * the companion helpers compare only utcTicks, while equals also requires the same zoneId.
 */
package ir.galvolia.sepehr.calendar.datetime

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset

abstract class AbstractDateTime {
    abstract val utcTicks: Long
    abstract val zoneId: ZoneId

    /**
     * Looked up from the zone's rules at this instant, so the value changes across daylight-saving
     * transitions.
     */
    val offsetSeconds: Int
        get() {
            val instant = Instant.ofEpochSecond(toUnixSeconds())
            return zoneId.rules.getOffset(instant).totalSeconds
        }

    val isDaylightSavings: Boolean
        get() {
            val instant = Instant.ofEpochSecond(toUnixSeconds())
            return zoneId.rules.isDaylightSavings(instant)
        }

    /**
     * Example: an offset of 12600 s (+03:30) adds 12600 × TICKS_PER_SECOND ticks to utcTicks,
     * which gives the wall-clock tick count.
     */
    val localTicks: Long
        get() = utcTicks + (offsetSeconds * TimeSpan.TICKS_PER_SECOND)

    /**
     * zoneId is ignored, so two values at the same instant in different zones compare as 0 even
     * though equals returns false.
     */
    operator fun compareTo(another: AbstractDateTime): Int =
        utcTicks.compareTo(another.utcTicks)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbstractDateTime) return false
        return utcTicks == other.utcTicks && zoneId == other.zoneId
    }

    abstract val year: Int
    abstract val month: Int
    abstract val day: Int
    abstract val hour: Int
    abstract val minute: Int
    abstract val second: Int
    abstract val millisecond: Int

    abstract val dayOfYear: Int
    abstract val dayOfWeek: DayOfWeek

    /**
     * The sub-second part of utcTicks is multiplied by 100 to turn 100 ns ticks into nanoseconds.
     */
    fun toLocalDateTime(): LocalDateTime =
        LocalDateTime.ofInstant(
            Instant.ofEpochSecond(
                toUnixSeconds(),
                utcTicks % TimeSpan.TICKS_PER_SECOND * 100L
            ),
            zoneId
        )

    fun toUtcLocalDateTime(): LocalDateTime =
        LocalDateTime.ofEpochSecond(
            toUnixSeconds(),
            (utcTicks % TimeSpan.TICKS_PER_SECOND * 100L).toInt(),
            ZoneOffset.UTC
        )

    /**
     * floorDiv rounds toward negative infinity, so one tick before the epoch gives -1, not 0.
     */
    fun toUnixSeconds(): Long =
        Math.floorDiv(utcTicks - UNIX_EPOCH_TICKS, TimeSpan.TICKS_PER_SECOND)

    /**
     * Plain division truncates toward zero, so before the epoch this rounds differently from
     * toUnixSeconds.
     */
    fun toUnixMilliseconds(): Long =
        (utcTicks - UNIX_EPOCH_TICKS) / TimeSpan.TICKS_PER_MILLISECOND

    fun toLongTimeString(): String =
        "%02d:%02d:%02d".format(hour, minute, second)

    fun toShortTimeString(): String =
        "%02d:%02d".format(hour, minute)

    fun toShortDateString(): String =
        "$year/$month/$day"

    /**
     * Every call reads the zone-dependent and abstract calendar properties again, along with
     * utcTicks and zoneId.
     */
    override fun hashCode(): Int {
        var result = utcTicks.hashCode()
        result = 31 * result + offsetSeconds.hashCode()
        result = 31 * result + isDaylightSavings.hashCode()
        result = 31 * result + localTicks.hashCode()
        result = 31 * result + year.hashCode()
        result = 31 * result + month.hashCode()
        result = 31 * result + day.hashCode()
        result = 31 * result + dayOfYear.hashCode()
        result = 31 * result + hour.hashCode()
        result = 31 * result + minute.hashCode()
        result = 31 * result + second.hashCode()
        result = 31 * result + millisecond.hashCode()
        result = 31 * result + zoneId.hashCode()
        result = 31 * result + dayOfWeek.hashCode()
        return result
    }

    companion object {
        // Ticks (100 ns units from 0001-01-01) at the Unix epoch
        const val UNIX_EPOCH_TICKS = 621_355_968_000_000_000L
        /**
         * Equals UNIX_EPOCH_TICKS divided by 10,000,000, which is the same moment counted in whole
         * seconds.
         */
        const val UNIX_EPOCH_SECONDS = 62_135_596_800L

        /**
         * The result is negative when d1 is earlier than d2, and zones play no part.
         */
        fun subtract(d1: AbstractDateTime, d2: AbstractDateTime): TimeSpan =
            TimeSpan(d1.utcTicks - d2.utcTicks)

        fun after(t1: AbstractDateTime, t2: AbstractDateTime): Boolean =
            t1.utcTicks > t2.utcTicks

        fun afterEquals(t1: AbstractDateTime, t2: AbstractDateTime): Boolean =
            t1.utcTicks >= t2.utcTicks

        fun equals(t1: AbstractDateTime, t2: AbstractDateTime): Boolean =
            t1.utcTicks == t2.utcTicks

        fun notEquals(d1: AbstractDateTime, d2: AbstractDateTime): Boolean =
            d1.utcTicks != d2.utcTicks

        fun before(t1: AbstractDateTime, t2: AbstractDateTime): Boolean =
            t1.utcTicks < t2.utcTicks

        fun beforeEquals(t1: AbstractDateTime, t2: AbstractDateTime): Boolean =
            t1.utcTicks <= t2.utcTicks
    }
}
