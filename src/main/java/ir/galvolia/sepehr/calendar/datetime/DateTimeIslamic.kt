package ir.galvolia.sepehr.calendar.datetime

import ir.galvolia.sepehr.calendar.datetime.islamic.DateTriplet
import ir.galvolia.sepehr.calendar.datetime.islamic.IslamicCalendarEngine
import ir.galvolia.sepehr.calendar.datetime.islamic.IslamicCalendarManager
import ir.galvolia.sepehr.calendar.datetime.islamic.IslamicCalendarType
import ir.galvolia.sepehr.calendar.datetime.islamic.IslamicOutOfRangePolicy

import java.time.ZoneId
import java.time.ZoneOffset

/**
 * An Islamic (Hijri) date-time representation internally anchored in UTC ticks,
 * but with calculations bound to a specific [IslamicCalendarType] and [zoneId].
 *
 * This class is the primary API for working with Islamic dates. All calculations are
 * handled via an [IslamicCalendarEngine] selected by the calendar type.
 *
 * @param utcTicks The number of 100-nanosecond intervals from 0001-01-01T00:00:00.0000000 UTC.
 * @param zoneId The time zone to use for formatting and local calculations.
 * @param calendarType The specific Islamic calendar system to use.
 * @param region The region identifier used for regional calendar differences.
 * @param policy The policy to apply if a calendar engine cannot represent a date (e.g. out of range).
 */
class DateTimeIslamic private constructor(
    override val utcTicks: Long,
    override val zoneId: ZoneId = ZoneId.systemDefault(),
    val calendarType: IslamicCalendarType,
    private val region: String,
    private val policy: IslamicOutOfRangePolicy,
    // Supplies the date components; evaluated on first access.
    lazyTriplet: Lazy<DateTriplet>,
) : AbstractDateTime(), Comparable<DateTimeIslamic> {

    /**
     * Public constructor that ensures parameters are properly defaulted.
     */
    public constructor(
        utcTicks: Long,
        zoneId: ZoneId = ZoneId.of("Asia/Tehran"),
        calendarType: IslamicCalendarType = IslamicCalendarManager.defaultType,
        region: String = "IR",
        policy: IslamicOutOfRangePolicy = IslamicOutOfRangePolicy.FALLBACK_TO_ARITHMETIC,
    ) : this(
        utcTicks,
        zoneId,
        calendarType,
        region,
        policy,
        lazy { // The calculation is deferred until it's first needed
            // Ticks are shifted into zoneId before taking the JDN, so the Islamic date follows the
            // local calendar day, not the UTC day. The engine, policy and region decide how a JDN
            // outside the engine's range is handled.
            val localTicks = DateTime(utcTicks, zoneId).localTicks
            val jdn = CalendricalHelper.ticksToJdn(localTicks)
            IslamicCalendarManager.engine(calendarType).fromJdn(jdn, policy, region)
        },
    )

    /** The current calendar engine, dynamically resolved. */
    private val engine: IslamicCalendarEngine
        get() = IslamicCalendarManager.engine(calendarType)

    // The date components, taken from the supplied lazy value.
    private val triplet: DateTriplet by lazyTriplet

    // A DateTime in the local zone, used for time-of-day calculations. Lazily initialized.
    private val baseDateTime: DateTime by lazy {
        // Time-of-day fields and dayOfWeek are read from this value, so they reflect zoneId.
        DateTime(utcTicks, zoneId)
    }

    // Constructor for NEW dates given as Islamic components, with the time at midnight.
    public constructor(
        year: Int, month: Int, day: Int,
        zoneId: ZoneId = ZoneId.of("Asia/Tehran"),
        calendarType: IslamicCalendarType = IslamicCalendarManager.defaultType,
        policy: IslamicOutOfRangePolicy = IslamicOutOfRangePolicy.FALLBACK_TO_ARITHMETIC,
        region: String = "IR",
    ) : this(year, month, day, 0, 0, 0, 0, zoneId, calendarType, policy, region)

    // Constructor for NEW dates calculated from Islamic components.
    public constructor(
        year: Int, month: Int, day: Int,
        hour: Int, minute: Int, second: Int, millisecond: Int = 0,
        zoneId: ZoneId = ZoneId.of("Asia/Tehran"),
        calendarType: IslamicCalendarType = IslamicCalendarManager.defaultType,
        policy: IslamicOutOfRangePolicy = IslamicOutOfRangePolicy.FALLBACK_TO_ARITHMETIC,
        region: String = "IR",
    ) : this(
        utcTicks = createUtcTicks(
            year,
            month,
            day,
            hour,
            minute,
            second,
            millisecond,
            zoneId,
            calendarType,
            policy,
            region
        ),
        zoneId = zoneId,
        calendarType = calendarType,
        region = region,
        policy = policy,
    )

    /** The Islamic year (dynamically calculated). */
    override val year: Int
        get() = triplet.year

    /** The Islamic month (1-12) (dynamically calculated). */
    override val month: Int
        get() = triplet.month

    /** The day of the month (1-30) (dynamically calculated). */
    override val day: Int
        get() = triplet.dayOfMonth

    /** The hour (0-23) of the time portion in the specified [zoneId]. */
    override val hour: Int
        get() = baseDateTime.hour

    /** The minute (0-59) of the time portion in the specified [zoneId]. */
    override val minute: Int
        get() = baseDateTime.minute

    /** The second (0-59) of the time portion in the specified [zoneId]. */
    override val second: Int
        get() = baseDateTime.second

    /** The millisecond of the time portion in the specified [zoneId]. */
    override val millisecond: Int
        get() = baseDateTime.millisecond

    /** Gets the day of the week based on the Gregorian date in the specified [zoneId]. */
    override val dayOfWeek: DayOfWeek
        get() = baseDateTime.dayOfWeek

    /** Gets the day of the year (1-based) within the current Islamic year. */
    override val dayOfYear: Int
        get() {
            // Month 1 needs no engine call because day already equals the day of the year.
            // Otherwise the result is the local JDN minus the JDN of 1/1 of the same year, plus
            // one. Example: start 2460000, today 2460045, result 46.
            if (month == 1) return day
            val jdnStartOfYear = engine.toJdn(year, 1, 1, policy, region)
            val jdnCurrentDay = CalendricalHelper.ticksToJdn(baseDateTime.localTicks)
            return (jdnCurrentDay - jdnStartOfYear).toInt() + 1
        }

    /** Gets the number of days in a specific Islamic [month] of a specific Islamic [year].
     * Defaults to the current year and month.
     * @throws IllegalArgumentException If the requested month is outside the engine's supported range.
     */
    public fun getDaysInMonth(year: Int = this.year, month: Int = this.month): Int {
        // The engine reports an unsupported month with a count of zero or less. That becomes an
        // exception here, so callers never receive a non-positive length.
        return engine.getDaysInMonth(year, month, policy, region).takeIf { it > 0 }
            ?: throw IllegalArgumentException("Month is out of supported range: $year/$month for $calendarType")
    }

    // --- Arithmetic Operations ---

    /** Adds a specified number of Islamic years to this instance. */
    public fun addYears(years: Int): DateTimeIslamic {
        val newYear = year + years
        // The day is clamped to the target month's length, so day 30 moved into a 29-day month
        // becomes 29. An unsupported target month throws instead.
        val newDay = minOf(day, getDaysInMonth(newYear, month))
        return DateTimeIslamic(
            newYear,
            month,
            newDay,
            hour,
            minute,
            second,
            millisecond,
            zoneId,
            calendarType,
            policy,
            region
        )
    }

    /** Adds a specified number of Islamic months to this instance. */
    public fun addMonths(months: Int): DateTimeIslamic {
        // Zero months returns this same instance rather than a new one.
        if (months == 0) return this

        // Calculate the new absolute month index from year 0, but using zero-indexed month for easier math.
        val totalMonths = (year * 12) + (month - 1) + months

        // Kotlin's / and % truncate toward zero, so a negative total gives a remainder of -11..-1
        // and a month of 0 or less. The branch below shifts that into 1..12 and takes one from the
        // year. Example: year 1445, month 3, +14 months gives total 17356, so 1446/5; a total of
        // -1 gives 0/0, corrected to -1/12.
        var newYear = totalMonths / 12
        var newMonth = totalMonths % 12 + 1

        // Handle negative numbers correctly for month calculation
        if (newMonth <= 0) {
            newMonth += 12
            newYear--
        }

        // This clamps the day the same way addYears does; an unsupported target month throws.
        val newDay = minOf(day, getDaysInMonth(newYear, newMonth))

        return DateTimeIslamic(
            newYear,
            newMonth,
            newDay,
            hour,
            minute,
            second,
            millisecond,
            zoneId,
            calendarType,
            policy,
            region
        )
    }

    /** Adds a specified number of days to this instance. */
    public fun addDays(days: Long): DateTimeIslamic = DateTimeIslamic(
        utcTicks + (days * TimeSpan.TICKS_PER_DAY),
        zoneId,
        calendarType,
        region,
        policy
    )

    /** Adds a specified number of hours to this instance. */
    public fun addHours(hours: Int): DateTimeIslamic = DateTimeIslamic(
        utcTicks + (hours * TimeSpan.TICKS_PER_HOUR),
        zoneId,
        calendarType,
        region,
        policy
    )

    /** Adds a specified number of minutes to this instance. */
    public fun addMinutes(minutes: Int): DateTimeIslamic = DateTimeIslamic(
        utcTicks + (minutes * TimeSpan.TICKS_PER_MINUTE),
        zoneId,
        calendarType,
        region,
        policy
    )

    /** Adds a specified number of seconds to this instance. */
    public fun addSeconds(seconds: Int): DateTimeIslamic = DateTimeIslamic(
        utcTicks + (seconds * TimeSpan.TICKS_PER_SECOND),
        zoneId,
        calendarType,
        region,
        policy
    )

    /** Adds a specified number of milliseconds to this instance. */
    public fun addMilliseconds(milliseconds: Int): DateTimeIslamic = DateTimeIslamic(
        utcTicks + (milliseconds * TimeSpan.TICKS_PER_MILLISECOND),
        zoneId,
        calendarType,
        region,
        policy
    )

    /** Adds a [TimeSpan] to this instance. */
    public fun add(span: TimeSpan): DateTimeIslamic = DateTimeIslamic(
        utcTicks + span.ticks,
        zoneId,
        calendarType,
        region,
        policy
    )

    // --- Type Conversion ---
    /** Converts this Islamic date to its exact equivalent in the Gregorian calendar. */
    public fun toGregorian(): DateTime {
        // This returns the cached local DateTime for the same instant and zone; no new value is
        // computed.
        return baseDateTime
    }

    // --- Object Overrides ---
    /**
     * Compares this [DateTimeIslamic] instance with another one.
     */
    override fun compareTo(other: DateTimeIslamic): Int {
        // Ordering uses only the instant. Values in different zones can compare as 0 even though
        // equals returns false for them.
        return utcTicks.compareTo(other.utcTicks)
    }

    override fun toString(): String {
        // This uses a fixed default pattern with 24-hour time.
        return IslamicFormatter.format(this, "yyyy/MM/dd HH:mm:ss")
    }

    public fun toString(format: String): String {
        return IslamicFormatter.format(this, format)
    }

    /**
     * Equality uses only the instant and the zone. calendarType, region and policy are ignored, so
     * two values can be equal while reporting different year, month or day.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateTimeIslamic) return false
        return utcTicks == other.utcTicks &&
                zoneId == other.zoneId
    }

    // Uses only the properties compared in equals.
    override fun hashCode(): Int {
        // The hash mixes the same two fields as equals, so equal values always hash alike.
        var result = utcTicks.hashCode()
        result = 31 * result + zoneId.hashCode()
        return result
    }


    public companion object {
        /**
         * The earliest supported Hijri year.
         */
        public const val MIN_YEAR: Int = 1264

        /**
         * Private helper that creates the UTC ticks.
         *
         * @return The 'utcTicks' value only.
         */
        private fun createUtcTicks(
            year: Int, month: Int, day: Int,
            hour: Int, minute: Int, second: Int, millisecond: Int,
            zoneId: ZoneId = ZoneId.of("Asia/Tehran"),
            calendarType: IslamicCalendarType,
            policy: IslamicOutOfRangePolicy,
            region: String,
        ): Long {
            // The engine's JDN is read back as a UTC-midnight DateTime only to get its Gregorian
            // year, month and day. The time of day is then applied as wall-clock time in zoneId,
            // so the returned UTC ticks are offset by that zone.
            val engine = IslamicCalendarManager.engine(calendarType)
            val jdn = engine.toJdn(year, month, day, policy, region)
            val dateFromJdn = DateTime(CalendricalHelper.jdnToTicks(jdn), ZoneOffset.UTC)
            return DateTime(dateFromJdn.year, dateFromJdn.month, dateFromJdn.day, hour, minute, second, millisecond, zoneId).utcTicks
        }

        /** Returns the current local time in the specified calendar type. */
        public fun now(
            zoneId: ZoneId = ZoneId.of("Asia/Tehran"),
            calendarType: IslamicCalendarType = IslamicCalendarManager.defaultType,
            policy: IslamicOutOfRangePolicy = IslamicOutOfRangePolicy.FALLBACK_TO_ARITHMETIC,
            region: String = "IR",
        ): DateTimeIslamic = DateTimeIslamic(
            utcTicks = DateTime.now(zoneId).utcTicks,
            zoneId = zoneId,
            calendarType = calendarType,
            region = region,
            policy = policy,
        )

        /** Returns the current local date, with the time set to midnight in the specified calendar type. */
        public fun today(
            zoneId: ZoneId = ZoneId.of("Asia/Tehran"),
            calendarType: IslamicCalendarType = IslamicCalendarManager.defaultType,
            policy: IslamicOutOfRangePolicy = IslamicOutOfRangePolicy.FALLBACK_TO_ARITHMETIC,
            region: String = "IR",
        ): DateTimeIslamic = DateTimeIslamic(
            utcTicks = DateTime.today(zoneId).utcTicks,
            zoneId = zoneId,
            calendarType = calendarType,
            region = region,
            policy = policy,
        )

        /**
         * Parses Islamic date-time text using the shared fast parser.
         */
        public fun parse(
            text: String,
            pattern: String,
            zoneId: ZoneId = ZoneId.of("Asia/Tehran"),
            calendarType: IslamicCalendarType = IslamicCalendarManager.defaultType,
            policy: IslamicOutOfRangePolicy = IslamicOutOfRangePolicy.FALLBACK_TO_ARITHMETIC,
            region: String = "IR",
        ): DateTimeIslamic = DateTimeIslamicParser.parse(
            text = text,
            pattern = pattern,
            zoneId = zoneId,
            calendarType = calendarType,
            policy = policy,
            region = region,
        )
    }
}
