package ir.galvolia.sepehr.calendar.datetime

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Persian (Solar Hijri / Jalali) calendar DateTime implementation.
 *
 * Stores the date internally as UTC ticks and converts
 * to Persian calendar on demand. The Persian calendar has 12 months:
 * - Months 1-6 (Farvardin to Shahrivar): 31 days
 * - Months 7-11 (Mehr to Bahman): 30 days
 * - Month 12 (Esfand): 29 days (30 in leap years)
 *
 * Usage:
 *   val date = DateTimePersian(1404, 5, 16)
 *   println(date.year)  // 1404
 *   println(date.month) // 5
 *   println(date.day)   // 16
 *   println(date.toString("yyyy/MM/dd")) // 1404/05/16
 *
 * @param utcTicks UTC ticks (100-nanosecond intervals since January 1, 1 AD)
 * @param zoneId The time zone for this DateTimePersian
 */
class DateTimePersian(
    override val utcTicks: Long,
    override val zoneId: ZoneId = ZoneId.systemDefault()
) : AbstractDateTime(), Comparable<DateTimePersian> {

    /**
     * Base DateTime for time-of-day and date conversion.
     */
  private val baseDateTime : DateTime by lazy {
      // Computed once per instance. It supplies the Gregorian date and wall-clock fields in
      // zoneId.
      DateTime(utcTicks,zoneId)
  }

    // Persian date parts [year, month, day] computed from the Gregorian base date
    private fun persianParts(): IntArray {
        // Converts again on every call, so year, month and day each repeat the work.
        return gregorianToJalali(baseDateTime.year, baseDateTime.month, baseDateTime.day)
    }

    /**
     * Creates a DateTimePersian from Persian year, month, and day.
     */
    constructor(year: Int, month: Int, day: Int, zoneId: ZoneId = ZoneId.systemDefault()) : this(
        createUtcTicks(year, month, day, 0, 0, 0, 0, zoneId), zoneId
    )

    /**
     * Creates a DateTimePersian from Persian year, month, day, hour, minute, second, and millisecond.
     */
    constructor(
        year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int,
        millisecond: Int = 0, zoneId: ZoneId = ZoneId.systemDefault()
    ) : this(
        createUtcTicks(year, month, day, hour, minute, second, millisecond, zoneId), zoneId
    )


    // ==================== Date/Time Properties ====================

    /**
     * Gets the Persian year component.
     */
    override val year: Int get() = persianParts()[0]

    /**
     * Gets the Persian month component (1-12).
     */
    override val month: Int get() = persianParts()[1]

    /**
     * Gets the day of the month.
     */
    override val day: Int get() = persianParts()[2]

    /**
     * Gets the day of the year (1-365/366).
     */
    override val dayOfYear: Int
        get() {
            val parts = persianParts()
            val pm = parts[1]
            val pd = parts[2]
            var doy = 0
            for (i in 1 until pm) {
                // Month 12 is never summed here, so leap years need no check. For example, month
                // 5, day 16 gives 4*31 + 16 = 140.
                doy += if (i <= 6) 31 else 30
            }
            return doy + pd
        }

    /**
     * Gets the day of the week.
     */
    override val dayOfWeek: DayOfWeek get() = baseDateTime.dayOfWeek

    /**
     * Gets the hour of the day (0-23).
     */
    override val hour: Int get() = baseDateTime.hour

    /**
     * Gets the minute of the hour (0-59).
     */
    override val minute: Int get() = baseDateTime.minute

    /**
     * Gets the second of the minute (0-59).
     */
    override val second: Int get() = baseDateTime.second

    /**
     * Gets the millisecond of the second (0-999).
     */
    override val millisecond: Int get() = baseDateTime.millisecond


    // ==================== Arithmetic ====================

    /**
     * Returns a new DateTimePersian that adds the specified TimeSpan to this value.
     */
    fun add(span: TimeSpan): DateTimePersian {
        // Plain tick arithmetic with no calendar adjustment.
        return DateTimePersian(utcTicks + span.ticks, zoneId)
    }

    /**
     * Returns a new DateTimePersian that subtracts the specified TimeSpan from this value.
     */
    fun subtract(span: TimeSpan): DateTimePersian {
        return DateTimePersian(utcTicks - span.ticks, zoneId)
    }

    /**
     * Returns the TimeSpan between two DateTimePersian instances.
     */
    fun subtract(date: DateTimePersian): TimeSpan {
        return TimeSpan(utcTicks - date.utcTicks)
    }

    operator fun plus(span: TimeSpan): DateTimePersian = add(span)
    operator fun minus(span: TimeSpan): DateTimePersian = subtract(span)
    operator fun minus(date: DateTimePersian): TimeSpan = subtract(date)

    /**
     * Returns a new DateTimePersian that adds the specified number of years.
     */
    fun addYears(value: Int): DateTimePersian {
        return addMonths(value * 12)
    }

    /**
     * Returns a new DateTimePersian that adds the specified number of months.
     */
    fun addMonths(months: Int): DateTimePersian {
        val y = year
        val m = month
        val d = day
        val totalMonths = m - 1 + months
        val newYear: Int
        val newMonth: Int
        if (totalMonths >= 0) {
            newYear = y + totalMonths / 12
            newMonth = (totalMonths % 12) + 1
        } else {
            // Handles months before Farvardin. For example, month 1 with -1 gives y - 1 and month
            // 12, and month 1 with -13 gives y - 2 and month 12.
            newYear = y + (totalMonths + 1) / 12 - 1
            newMonth = (totalMonths + 1) % 12 + 12
        }
        val maxDay = daysInMonth(newYear, newMonth)
        // Clamps to the target month's length. For example, 31 Shahrivar plus one month gives 30
        // Mehr.
        val newDay = minOf(d, maxDay)

        // Rebuilt from wall-clock fields in zoneId, so the hour is kept even if the UTC offset
        // differs.
        return DateTimePersian(newYear, newMonth, newDay,
            hour, minute, second, millisecond, zoneId)
    }

    /**
     * Returns a new DateTimePersian that adds the specified number of days.
     */
    fun addDays(value: Double): DateTimePersian {
        // Adds exact 24-hour spans of ticks (864_000_000_000 per day), so a UTC offset change can
        // shift the wall-clock hour. The fraction is truncated toward zero. For example, 1.5 adds
        // 1_296_000_000_000 ticks.
        return DateTimePersian(utcTicks + (value * TimeSpan.TICKS_PER_DAY).toLong(), zoneId)
    }

    /**
     * Returns a new DateTimePersian that adds the specified number of hours.
     */
    fun addHours(value: Double): DateTimePersian {
        return DateTimePersian(utcTicks + (value * TimeSpan.TICKS_PER_HOUR).toLong(), zoneId)
    }

    /**
     * Returns a new DateTimePersian that adds the specified number of minutes.
     */
    fun addMinutes(value: Double): DateTimePersian {
        return DateTimePersian(utcTicks + (value * TimeSpan.TICKS_PER_MINUTE).toLong(), zoneId)
    }

    /**
     * Returns a new DateTimePersian that adds the specified number of seconds.
     */
    fun addSeconds(value: Double): DateTimePersian {
        return DateTimePersian(utcTicks + (value * TimeSpan.TICKS_PER_SECOND).toLong(), zoneId)
    }

    /**
     * Returns a new DateTimePersian that adds the specified number of milliseconds.
     */
    fun addMilliseconds(value: Double): DateTimePersian {
        return DateTimePersian(utcTicks + (value * TimeSpan.TICKS_PER_MILLISECOND).toLong(), zoneId)
    }


    // ==================== Comparison ====================

    /**
     * Compares this instance with another DateTimePersian.
     */
    override operator fun compareTo(other: DateTimePersian): Int {
        return utcTicks.compareTo(other.utcTicks)
    }


    // ==================== Formatting ====================

    /**
     * Returns the Persian date in the default format "yyyy/MM/dd HH:mm:ss":
     * e.g., 1404/05/08 14:30:00
     */
    override fun toString(): String
    {
        return PersianFormatter.format(this, "yyyy/MM/dd HH:mm:ss")
    }

    /**
     * Converts the value to a string using the specified format.
     */
    fun toString(format: String): String {
        return PersianFormatter.format(this, format)
    }

    // ==================== Equality ====================

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateTimePersian) return false
        // The zone takes part here, but compareTo uses only ticks. Two values at the same instant
        // in different zones compare as 0 yet are not equal.
        return utcTicks == other.utcTicks && zoneId == other.zoneId
    }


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
        result = 31 * result + baseDateTime.hashCode()
        result = 31 * result + dayOfWeek.hashCode()
        return result
    }

    // ==================== Persian Calendar Conversion ====================

    companion object {
        const val LEAP_THRESHOLD = 0.24219858156028368

        // Days in each Gregorian month (non-leap)
        private val G_DAYS = intArrayOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)

        // Days in each Jalaali month (non-leap) — months 1-11: 31,31,31,31,31,31,30,30,30,30,30, month 12: 29
        private val J_DAYS = intArrayOf(31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29)

        /**
         * Converts Jalaali (Persian) date to Gregorian date.
         * Returns IntArray(3) = [gYear, gMonth, gDay]
         */
        internal fun jalaliToGregorian(jy: Int, jm: Int, jd: Int): IntArray {
            val jy1 = jy - 979
            val jm1 = jm - 1
            val jd1 = jd - 1

            // Day count from Jalali year 979 in 33-year cycles of 8 leap days each, plus the leap
            // years in the partial cycle. For example, jy1 = 33 gives 365*33 + 8 = 12053 days.
            var jDayNo = 365L * jy1 + (jy1 / 33L) * 8 + (jy1 % 33L + 3) / 4
            for (i in 0 until jm1) {
                jDayNo += J_DAYS[i]
            }
            jDayNo += jd1

            // Moves the count onto the Gregorian day number, which counts from 1 January 1600 (see
            // gy = 1600 below). Both counts are assumed non-negative, since / and % truncate
            // toward zero.
            var gDayNo = jDayNo + 79L
            var gy = 1600L + 400L * (gDayNo / 146097L) // 400 years = 146097 days
            gDayNo %= 146097L

            var leap = true
            // Only the first century of each 400-year block holds 36525 days, because 1600 is
            // leap; later centuries hold 36524.
            if (gDayNo >= 36525L) { // 100 years = 36525 days
                gDayNo--
                gy += 100L * (gDayNo / 36524L) // 100 years = 36524 days
                gDayNo %= 36524L
                // A remainder past the first year of a later century restores the day taken off
                // above. Inside that first year the century year itself is not leap.
                if (gDayNo >= 365L) {
                    gDayNo++
                } else {
                    leap = false
                }
            }

            gy += 4L * (gDayNo / 1461L) // 4 years = 1461 days
            gDayNo %= 1461L

            // The first year of each 4-year block is the 366-day one; after it, one day is removed
            // and plain 365-day years are counted.
            if (gDayNo >= 366L) {
                leap = false
                gDayNo--
                gy += gDayNo / 365L
                gDayNo %= 365L
            }

            var gMonth = 0
            var gDay = gDayNo + 1
            while (gMonth < 12) {
                var daysInMonth = G_DAYS[gMonth]
                if (gMonth == 1 && leap) daysInMonth++
                if (gDay <= daysInMonth) break
                gDay -= daysInMonth
                gMonth++
            }

            return intArrayOf(gy.toInt(), (gMonth + 1), gDay.toInt())
        }

        /**
         * Converts Gregorian date to Jalaali (Persian) date.
         * Returns IntArray(3) = [jy, jm, jd]
         */
        private fun gregorianToJalali(gy: Int, gm: Int, gd: Int): IntArray {
            val gm1 = gm - 1
            val gd1 = gd - 1

            // Days from 1 January 1600 to 1 January of gy, adding one day per leap year before gy.
            // For example, gy = 1601 gives 365 + 1, for leap 1600.
            var gDayNo = 365L * (gy - 1600) + ((gy - 1597) / 4) - ((gy - 1501) / 100) + ((gy - 1201) / 400)

            for (i in 0 until gm1) {
                gDayNo += G_DAYS[i]
            }
            // The Gregorian leap day only counts once February has passed, so from March on.
            if (gm1 > 1 && DateTime.isLeapYear(gy)) {
                gDayNo++
            }
            gDayNo += gd1

            var jDayNo = gDayNo - 79L
            // 12053 is the day length of one 33-year cycle, matching the count in
            // jalaliToGregorian.
            val cycles = jDayNo / 12053L
            jDayNo %= 12053L

            var jy = 979L + 33L * cycles + 4L * (jDayNo / 1461L)
            jDayNo %= 1461L

            // As in the Gregorian side, the first year of each 4-year block has 366 days. The rest
            // are 365.
            if (jDayNo >= 366L) {
                jy += (jDayNo - 1) / 365L
                jDayNo = (jDayNo - 1) % 365L
            }

            var jm = 0
            // Capped at 11, so any remainder, including Esfand 30, lands in month 12.
            while (jm < 11 && jDayNo >= J_DAYS[jm]) {
                jDayNo -= J_DAYS[jm]
                jm++
            }

            return intArrayOf(jy.toInt(), jm + 1, (jDayNo + 1).toInt())
        }

        /**
         * Returns whether a Jalaali (Persian) year is a leap year.
         */
        fun isLeapJalaliYear(year: Int): Boolean {
            // Leap exactly when the conversion gives Esfand 30 a day of its own
            return !jalaliToGregorian(year, 12, 30).contentEquals(jalaliToGregorian(year + 1, 1, 1))
        }

        /**
         * Returns the number of days in the given Persian month.
         */
        fun daysInMonth(year: Int, month: Int): Int {
            return when {
                // Month is expected in 1..12; anything above 11 is treated as Esfand.
                month <= 6 -> 31
                month <= 11 -> 30
                else -> if (isLeapJalaliYear(year)) 30 else 29
            }
        }

        /**
         * Creates a UTC Gregorian-reference tick value from Persian date/time.
         */
        private fun createUtcTicks(
            year: Int, month: Int, day: Int,
            hour: Int, minute: Int, second: Int, millisecond: Int,
            zoneId: ZoneId
        ): Long {
            val gregorian = jalaliToGregorian(year, month, day)
            // The Persian fields are read as wall-clock time in zoneId, then turned into UTC
            // ticks.
            return DateTime(gregorian[0], gregorian[1], gregorian[2], hour, minute, second, millisecond, zoneId).utcTicks
        }

        /**
         * Parses a string into a DateTimePersian.
         */
        fun parse(text: String, pattern: String): DateTimePersian {
            return DateTimePersianParser.parse(text, pattern)
        }

        /**
         * Creates a DateTimePersian from a Gregorian LocalDateTime.
         */
        fun fromLocalDateTime(ldt: LocalDateTime, zoneId: ZoneId = ZoneId.systemDefault()): DateTimePersian {
            // java.time resolves gap and overlap times here. A gap time moves forward, and an
            // overlap takes the earlier offset.
            val zdt = ZonedDateTime.of(ldt, zoneId)
            val instant = zdt.toInstant()
            // Precision below 100 nanoseconds is dropped by nano / 100.
            val epochTicks = instant.epochSecond * TimeSpan.TICKS_PER_SECOND + instant.nano / 100
            // Ticks between January 1, 1 AD and the Unix epoch
            val utcTicks = epochTicks + UNIX_EPOCH_TICKS
            return DateTimePersian(utcTicks, zoneId)
        }

        /**
         * Gets the current Persian date and time.
         */
        fun now(zoneId: ZoneId = ZoneId.systemDefault()): DateTimePersian {
            val instant = Instant.now()
            val epochTicks = instant.epochSecond * TimeSpan.TICKS_PER_SECOND + instant.nano / 100
            // Ticks between January 1, 1 AD and the Unix epoch
            val utcTicks = epochTicks + UNIX_EPOCH_TICKS
            return DateTimePersian(utcTicks, zoneId)
        }

        /**
         * Gets the current Persian date (with time set to 00:00:00.000).
         */
        fun today(zoneId: ZoneId = ZoneId.systemDefault()): DateTimePersian {
            val n = now(zoneId)
            // Rebuilding from Persian parts gives local midnight in zoneId rather than the current
            // time.
            return DateTimePersian(n.year, n.month, n.day, 0, 0, 0, 0, zoneId)
        }
    }
}
