package ir.galvolia.sepehr.calendar.datetime

import java.time.ZoneId
import java.time.ZoneOffset
import kotlin.math.abs
import kotlin.math.roundToLong

/**
 * A Gregorian date and time stored as UTC ticks (100 ns units) together with the zone
 * used to derive its local fields.
 *
 * @property utcTicks Ticks since 0001-01-01T00:00:00Z.
 * @property zoneId The zone used for the local date and time fields.
 */
class DateTime(
    override val utcTicks: Long,
    override val zoneId: ZoneId = ZoneId.systemDefault()
) : AbstractDateTime(), Comparable<DateTime> {

    companion object {
        /**
         * 24 × 3600 × 10_000_000 ticks.
         */
        private const val TICKS_PER_DAY = 864_000_000_000L

        /**
         * These are the cumulative days before each month. Index 12 holds the length of the year.
         */
        private val DaysToMonth365 = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365)
        private val DaysToMonth366 = intArrayOf(0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335, 366)

        /**
         * Checks whether a year is a Gregorian leap year.
         *
         * @param year The year to check.
         * @return `true` when the year has 366 days.
         */
        fun isLeapYear(year: Int): Boolean = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)

        /**
         * Returns the number of days in a month.
         *
         * @param year The year of the month.
         * @param month The month [1..12].
         * @return The number of days in the month.
         */
        fun daysInMonth(year: Int, month: Int): Int {
            require(month in 1..12)
            val table = if (isLeapYear(year)) DaysToMonth366 else DaysToMonth365
            // For February in a leap year: 60 - 31 = 29.
            return table[month] - table[month - 1]
        }

        /**
         * Converts a date to ticks since 0001-01-01.
         *
         * @param year  Year [1..9999].
         * @param month Month [1..12].
         * @param day   Day [1..days in month].
         * @return The ticks at the start of the given day.
         */
        fun dateToTicks(year: Int, month: Int, day: Int): Long {
            // Out-of-range input throws IllegalArgumentException.
            require(year in 1..9999)
            require(month in 1..12)

            val daysTable = if (isLeapYear(year)) DaysToMonth366 else DaysToMonth365
            val daysInMonth = daysTable[month] - daysTable[month - 1]
            // The day is checked against the actual month length, so February 30 is rejected.
            require(day in 1..daysInMonth)

            val y = year - 1
            // This counts the days before the year, with leap days added every 4 years, removed
            // every 100 and added back every 400. For 1970-01-01: y = 1969 gives 718685 + 492 - 19
            // + 4 = 719162.
            val days = y * 365 + (y / 4) - (y / 100) + (y / 400) + daysTable[month - 1] + day - 1
            // TICKS_PER_DAY is a Long, so the product is computed in Long.
            return days * TICKS_PER_DAY
        }

        // ── Factories ─────────────────────────────────────────────

        /**
         * Returns the current time.
         *
         * @param zoneId The zone of the result.
         * @return The current date and time.
         */
        fun now(zoneId: ZoneId = ZoneId.systemDefault()): DateTime {
            val instant = java.time.Instant.now()
            // 621_355_968_000_000_000 is the tick count of 1970-01-01T00:00:00Z, which is 719162
            // days × 864_000_000_000. Any precision below 100 ns is truncated.
            val ticks = instant.epochSecond * TimeSpan.TICKS_PER_SECOND + (instant.nano / 100) + UNIX_EPOCH_TICKS
            return DateTime(ticks, zoneId)
        }

        /**
         * Returns the current time in UTC.
         *
         * @return The current date and time in UTC.
         */
        fun utcNow(): DateTime = now(ZoneOffset.UTC)

        /**
         * Returns midnight of the current day.
         *
         * @param zoneId The zone in which the current day is determined.
         * @return The start of the current day.
         */
        fun today(zoneId: ZoneId = ZoneId.systemDefault()): DateTime {
            val now = now(zoneId)
            // Midnight is rebuilt through java.time in the zone. If midnight falls in a
            // daylight-saving gap, the result moves later by the length of the gap.
            return DateTime(now.year, now.month, now.day, 0, 0, 0, 0, now.zoneId)
        }

        /**
         * Creates a DateTime from a local date-time interpreted in a zone.
         *
         * @param ldt    The local date-time.
         * @param zoneId The zone in which [ldt] is interpreted.
         * @return The corresponding DateTime.
         */
        fun fromLocalDateTime(ldt: java.time.LocalDateTime, zoneId: ZoneId = ZoneId.systemDefault()): DateTime {
            val instant = java.time.ZonedDateTime.of(ldt, zoneId).toInstant()
            val ticks = instant.epochSecond * TimeSpan.TICKS_PER_SECOND + (instant.nano / 100) + UNIX_EPOCH_TICKS
            return DateTime(ticks, zoneId)
        }

        /**
         * Creates a DateTime from Unix seconds.
         *
         * @param seconds  Seconds since 1970-01-01T00:00:00Z.
         * @param zoneId   The zone of the result.
         * @return The corresponding DateTime.
         */
        fun fromUnixSeconds(seconds: Long, zoneId: ZoneId = ZoneId.systemDefault()): DateTime {
            val ticks = seconds * TimeSpan.TICKS_PER_SECOND + UNIX_EPOCH_TICKS
            return DateTime(ticks, zoneId)
        }

        /**
         * Creates a DateTime from Unix milliseconds.
         *
         * @param milliseconds Milliseconds since 1970-01-01T00:00:00Z.
         * @param zoneId     The zone of the result.
         * @return The corresponding DateTime.
         */
        fun fromUnixMilliseconds(milliseconds: Long, zoneId: ZoneId = ZoneId.systemDefault()): DateTime {
            // One millisecond is 10_000 ticks. Negative values give dates before 1970.
            val ticks = milliseconds * TimeSpan.TICKS_PER_MILLISECOND + UNIX_EPOCH_TICKS
            return DateTime(ticks, zoneId)
        }

        /**
         * Parses an ISO-8601 string. A string with an offset is converted to its instant; a string
         * without one is read as a local date-time in [zoneId].
         *
         * @param text   The ISO-8601 text.
         * @param zoneId The zone of the result.
         * @return The parsed DateTime.
         */
        fun parseIso8601(text: String, zoneId: ZoneId = ZoneId.systemDefault()): DateTime {
            return try {
                // A text with an offset keeps its instant and full tick precision. It is only
                // shown in zoneId, and that offset is not stored.
                val parsedOffset = java.time.OffsetDateTime.parse(text)
                val ticks = parsedOffset.toEpochSecond() * TimeSpan.TICKS_PER_SECOND +
                            (parsedOffset.nano / 100) + UNIX_EPOCH_TICKS
                DateTime(ticks, zoneId)
            } catch (_: Exception) {
                // This runs only when offset parsing fails. Nanoseconds are truncated to
                // milliseconds here, and a parse error from this branch propagates to the caller.
                val parsedLocal = java.time.LocalDateTime.parse(text)
                DateTime(
                    parsedLocal.year, parsedLocal.monthValue, parsedLocal.dayOfMonth,
                    parsedLocal.hour, parsedLocal.minute, parsedLocal.second,
                    parsedLocal.nano / 1_000_000,
                    zoneId
                )
            }
        }

        /**
         * Parses text with a custom pattern.
         *
         * @param text       The text to parse.
         * @param pattern    The pattern describing [text].
         * @return The parsed DateTime.
         */
        fun parse(text: String, pattern: String): DateTime = DateTimeParser.parse(text, pattern)

        /**
         * Converts a time of day to ticks.
         *
         * @param hour   The hour.
         * @param minute  The minute.
         * @param second The second.
         * @return The number of ticks.
         */
        fun timeToTicks(hour: Int, minute: Int, second: Int): Long =
            (hour.toLong() * 3600 + minute * 60L + second) * TimeSpan.TICKS_PER_SECOND
    }

    // ── Constructors ──────────────────────────────────────────────

    /**
     * Creates a DateTime at midnight (00:00:00.000) for the given date.
     */
    constructor(year: Int, month: Int, day: Int, zoneId: ZoneId = ZoneId.systemDefault()) :
        this(fromLocalDateTime(java.time.LocalDateTime.of(year, month, day, 0, 0), zoneId).utcTicks, zoneId)

    /**
     * Creates a DateTime for the given date and time with second precision.
     */
    constructor(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int, zoneId: ZoneId = ZoneId.systemDefault()) :
        this(fromLocalDateTime(java.time.LocalDateTime.of(year, month, day, hour, minute, second), zoneId).utcTicks, zoneId)

    /**
     * Creates a DateTime for the given date and time with millisecond precision.
     */
    constructor(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int, millisecond: Int, zoneId: ZoneId = ZoneId.systemDefault()) :
        this(fromLocalDateTime(java.time.LocalDateTime.of(year, month, day, hour, minute, second, millisecond * 1_000_000), zoneId).utcTicks, zoneId)

    // ── Date/Time Property Extraction ─────────────────────────────
    /**
     * The local year.
     */
    override val year: Int get() = getDatePart(0)

    /**
     * The local month [1..12].
     */
    override val month: Int get() = getDatePart(2)

    /**
     * The local day of the month, starting at 1.
     */
    override val day: Int get() = getDatePart(3)

    /**
     * The local day of the year, starting at 1.
     */
    override val dayOfYear: Int get() = getDatePart(1)

    /**
     * The local hour [0..23].
     */
    override val hour: Int get() = ((localTicks / TimeSpan.TICKS_PER_HOUR) % 24).toInt()

    /**
     * The local minute [0..59].
     */
    override val minute: Int get() = ((localTicks / TimeSpan.TICKS_PER_MINUTE) % 60).toInt()

    /**
     * The local second [0..59].
     */
    override val second: Int get() = ((localTicks / TimeSpan.TICKS_PER_SECOND) % 60).toInt()

    /**
     * The local millisecond [0..999].
     */
    override val millisecond: Int get() = ((localTicks / TimeSpan.TICKS_PER_MILLISECOND) % 1000).toInt()

    /**
     * The local day of the week.
     */
    override val dayOfWeek: DayOfWeek
        get() {
            // January 1, 0001 was a Monday
            val days = localTicks / TICKS_PER_DAY
            // Day 0 (0001-01-01) maps to index 1.
            val index = ((days + 1) % 7).toInt()
            return DayOfWeek.fromInt(index)
        }

    /**
     * Computes a part of the local date from the local ticks.
     *
     * @param part 0 = year, 1 = day of year, 2 = month, 3 = day of month.
     * @return The requested part.
     */
    private fun getDatePart(part: Int): Int {
        var n = (localTicks / TICKS_PER_DAY).toInt()
        // The day count is split into 400-year cycles (146097 days), then centuries (36524), then
        // 4-year groups (1461), then single years (365).
        var y400 = n / 146097
        n -= y400 * 146097
        var y100 = n / 36524
        // The last day of a 400-year cycle gives n = 146096, and 146096 / 36524 = 4, so the count
        // is held at 3 and that day stays in the fourth century, which has the extra leap day.
        if (y100 == 4) y100 = 3
        n -= y100 * 36524
        var y4 = n / 1461
        n -= y4 * 1461
        var y1 = n / 365
        // The same edge case for the last day of a leap year: n = 1460 gives 1460 / 365 = 4, so
        // the count is held at 3 to keep it as day 366 of the fourth year.
        if (y1 == 4) y1 = 3

        if (part == 0) return y400 * 400 + y100 * 100 + y4 * 4 + y1 + 1
        n -= y1 * 365
        if (part == 1) return n + 1

        // The year is leap when it is the fourth in its 4-year group, unless that group ends a
        // century (y4 == 24). A century year is leap only when it is the 400th year (y100 == 3).
        val days = if (y1 == 3 && (y4 != 24 || y100 == 3)) DaysToMonth366 else DaysToMonth365
        // n / 32 never goes past the real month, so the loop only moves forward. For example, n =
        // 59 in a common year starts at m = 2, steps to 3 because days[2] = 59, and gives March 1.
        var m = (n shr 5) + 1
        while (n >= days[m]) m++

        if (part == 2) return m
        return n - days[m - 1] + 1
    }

    /**
     * Adds a time span.
     *
     * @param span The span to add.
     * @return A new DateTime in the same zone.
     */
    fun add(span: TimeSpan): DateTime = DateTime(utcTicks + span.ticks, zoneId)

    /**
     * Subtracts a time span.
     *
     * @param span The span to subtract.
     * @return A new DateTime in the same zone.
     */
    fun subtract(span: TimeSpan): DateTime = DateTime(utcTicks - span.ticks, zoneId)

    /**
     * Computes the time between this and another DateTime.
     *
     * @param date The DateTime to subtract.
     * @return The difference of the UTC ticks.
     */
    fun subtract(date: DateTime): TimeSpan = TimeSpan(this.utcTicks - date.utcTicks)

    /**
     * Adds a time span.
     *
     * @param span The span to add.
     * @return A new DateTime in the same zone.
     */
    operator fun plus(span: TimeSpan): DateTime = DateTime(utcTicks + span.ticks, zoneId)
    
    /**
     * Subtracts a time span.
     *
     * @param span The span to subtract.
     * @return A new DateTime in the same zone.
     */
    operator fun minus(span: TimeSpan): DateTime = DateTime(utcTicks - span.ticks, zoneId)
    
    /**
     * Computes the time between this and another DateTime.
     *
     * @param date The DateTime to subtract.
     * @return The difference of the UTC ticks.
     */
    operator fun minus(date: DateTime): TimeSpan = TimeSpan(this.utcTicks - date.utcTicks)

    /**
     * Ordering uses only the instant. Two values with equal ticks but different zones compare as 0
     * even though equals returns false.
     */
    override fun compareTo(other: DateTime): Int = utcTicks.compareTo(other.utcTicks)

    // ── Arithmetic ────────────────────────────────────────────────

    /**
     * Adds calendar years.
     *
     * @param value The number of years to add.
     * @return A new DateTime in the same zone.
     */
    fun addYears(value: Int): DateTime = addMonths(value * 12)

    /**
     * Adds calendar months, clamping the day to the length of the resulting month.
     *
     * @param months The number of months to add.
     * @return A new DateTime in the same zone.
     */
    fun addMonths(months: Int): DateTime {
        val y = year; val m = month; val d = day
        var newMonth = m - 1 + months
        val newYear: Int
        
        if (newMonth >= 0) {
            newYear = y + newMonth / 12
            newMonth = newMonth % 12 + 1
        } else {
            // Kotlin integer division truncates toward zero, so the -11 turns it into floor
            // division. For example, March with -14 months gives newMonth = -12, year y + (-23 /
            // 12) = y - 1, and month (-11 % 12) + 12 = 1.
            newYear = y + (newMonth - 11) / 12
            newMonth = (newMonth + 1) % 12 + 12
        }
        
        val maxDays = daysInMonth(newYear, newMonth)
        // The day is clamped to the target month, so January 31 plus one month gives February 28,
        // or February 29 in a leap year.
        val newDay = minOf(d, maxDays)
        
        return DateTime(newYear, newMonth, newDay, hour, minute, second, millisecond, zoneId)
    }

    /**
     * Adds days, rounded to the nearest tick.
     *
     * @param value The number of days to add.
     * @return A new DateTime in the same zone.
     */
    fun addDays(value: Double): DateTime = DateTime(utcTicks + (value * TICKS_PER_DAY).roundToLong(), zoneId)
    
    /**
     * Adds hours, rounded to the nearest tick.
     *
     * @param value The number of hours to add.
     * @return A new DateTime in the same zone.
     */
    fun addHours(value: Double): DateTime = DateTime(utcTicks + (value * TimeSpan.TICKS_PER_HOUR).roundToLong(), zoneId)
    
    /**
     * Adds minutes, rounded to the nearest tick.
     *
     * @param value The number of minutes to add.
     * @return A new DateTime in the same zone.
     */
    fun addMinutes(value: Double): DateTime = DateTime(utcTicks + (value * TimeSpan.TICKS_PER_MINUTE).roundToLong(), zoneId)
    /**
     * Adds seconds, rounded to the nearest tick. For example, 1.5 adds 15_000_000 ticks.
     */
    fun addSeconds(value: Double): DateTime = DateTime(utcTicks + (value * TimeSpan.TICKS_PER_SECOND).roundToLong(), zoneId)
    
    /**
     * Adds milliseconds, rounded to the nearest tick.
     *
     * @param value The number of milliseconds to add.
     * @return A new DateTime in the same zone.
     */
    fun addMilliseconds(value: Double): DateTime = DateTime(utcTicks + (value * TimeSpan.TICKS_PER_MILLISECOND).roundToLong(), zoneId)

    // ── Formatting ──────────────────────────────────────────────────

    /**
     * Formats the local date and time as ISO-8601 with its offset, or `Z` for a zero offset.
     *
     * @return The ISO-8601 text.
     */
    fun toIso8601(): String {
        val hours = offsetSeconds / 3600
        // The sign comes from offsetSeconds and not from hours, because an offset of -00:30 has
        // hours = 0. For -12600 seconds: hours = -3 and the remainder is -1800, which gives
        // "-03:30".
        val minutes = abs((offsetSeconds % 3600) / 60)
        val sign = if (offsetSeconds >= 0) "+" else "-"
        val offsetStr = if (offsetSeconds == 0) "Z" else String.format("%s%02d:%02d", sign, abs(hours), minutes)
        return String.format(
            "%04d-%02d-%02dT%02d:%02d:%02d.%03d%s",
            year, month, day, hour, minute, second, millisecond, offsetStr
        )
    }

    /**
     * Formats the local date and time as `yyyy-MM-dd HH:mm:ss.SSS`.
     */
    override fun toString(): String = String.format(
        "%04d-%02d-%02d %02d:%02d:%02d.%03d",
        year, month, day, hour, minute, second, millisecond
    )

    /**
     * Formats the date and time with a custom pattern.
     *
     * @param format The pattern.
     * @return The formatted text.
     */
    fun toString(format: String): String = GregorianFormatter.format(this, format)

    /**
     * Converts to a [java.time.Instant] with millisecond precision.
     *
     * @return The corresponding instant.
     */
    fun toInstant(): java.time.Instant = java.time.Instant.ofEpochMilli(toUnixMilliseconds())

    /**
     * Two DateTimes are equal when their UTC ticks and zones are equal.
     *
     * @param other The object to compare with.
     * @return `true` when equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateTime) return false
        if (utcTicks != other.utcTicks) return false
        // The zone is part of equality, so the same instant in two zones gives two unequal values.
        if (zoneId != other.zoneId) return false
        return true
    }

    /**
     * Combines the ticks, the zone and the local fields into a hash code.
     *
     * @return The hash code.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + utcTicks.hashCode()
        result = 31 * result + zoneId.hashCode()
        result = 31 * result + year
        result = 31 * result + month
        result = 31 * result + day
        result = 31 * result + dayOfYear
        result = 31 * result + hour
        result = 31 * result + minute
        result = 31 * result + second
        result = 31 * result + millisecond
        result = 31 * result + dayOfWeek.hashCode()
        return result
    }
}
