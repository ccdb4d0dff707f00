/*
 * Base for Islamic calendars whose years START_YEAR..END_YEAR are described by two subclass
 * tables: masks, holding one 12-bit month-length pattern per year, and estimateFix, holding a
 * per-year correction to a linear estimate of each year's first day. Day numbers from yearStart
 * and monthStart count from CIVIL_EPOC, and toJdn and fromJdn add or remove that offset. Months
 * are 0-based in getMonthLength and monthStart but 1-based in toJdn and in the returned
 * DateTriplet. Out-of-range input gives -1 or null, except in getMonthLength, which throws.
 */
package ir.galvolia.sepehr.calendar.datetime.islamic

/**
 * [IslamicCalendarCore] implements the conversion logic for bitmask-based Islamic calendars
 * covering the years [START_YEAR]..[END_YEAR].
 */
abstract class IslamicCalendarCore {
    companion object {
        const val START_YEAR = 1300
        const val END_YEAR = 1600
        const val CIVIL_EPOC = 1948440 // JDN offset of the day counts returned by yearStart and monthStart
    }

    protected abstract val masks: ShortArray
    protected abstract val estimateFix: ByteArray

    /**
     * Returns the number of days in a given month (0-based).
     * @return 30 or 29; throws if the year or month is outside the range.
     */
    open fun getMonthLength(year: Int, month: Int): Int {
        require(year in START_YEAR..END_YEAR)
        require(month in 0..<12)
        // Month 0 reads bit 11 and month 11 reads bit 0; a set bit means 30 days.
        return if ((masks[year - START_YEAR].toInt()) and (1 shl (11 - month)) != 0) 30 else 29
    }

    /**
     * Returns the number of days in a given year, or -1 if outside range.
     */
    open fun yearLength(year: Int): Int {
        if (year !in START_YEAR..END_YEAR) return -1
        return (0..<12).sumOf { getMonthLength(year, it) }
    }

    /**
     * Returns the day number of 1 Muharram for the given Hijri year, relative to [CIVIL_EPOC],
     * or -1 if outside range.
     */
    open fun yearStart(year: Int): Int {
        if (year !in START_YEAR..END_YEAR) return -1
        val index = year - START_YEAR
        // Linear estimate of the year's first day from its index, rounded and then adjusted by the
        // stored per-year fix.
        val estimated = (index * 354.3672 + 460322.05 + 0.5).toInt()
        return estimated + estimateFix[index]
    }

    /**
     * Returns the day number of the first day of a given Hijri month (0-based), relative to [CIVIL_EPOC].
     */
    open fun monthStart(year: Int, month: Int): Int {
        var start = yearStart(year)
        if (start == -1) return -1
        for (m in 0..<month) {
            start += getMonthLength(year, m)
        }
        return start
    }

    /**
     * Converts a Hijri date to JDN.
     */
    fun toJdn(year: Int, month: Int, day: Int): Int {
        if (year !in START_YEAR..END_YEAR || month !in 1..12) return -1
        val m = month - 1
        // The day is checked against the real month length, so day 30 of a 29-day month returns
        // -1.
        if (day !in 1..getMonthLength(year, m)) return -1
        val start = monthStart(year, m)
        if (start == -1) return -1
        return start + CIVIL_EPOC + (day - 1)
    }

    /**
     * Converts a JDN to a Hijri date.
     */
    fun fromJdn(jdn: Long): DateTriplet? {
        val target = (jdn - CIVIL_EPOC).toInt()

        val startJdn = yearStart(START_YEAR)
        if (startJdn == -1) return null
        if (target < startJdn) return null

        // Basic guess for the year, one below the first year to scan
        var y = ((target - 460322.55) / 354.3672).toInt() + START_YEAR - 1
        if (y < START_YEAR - 1) y = START_YEAR - 1
        if (y > END_YEAR - 1) y = END_YEAR - 1

        // Scan for the correct year
        var days = 1 // Forces scan
        var month = 0

        while (days > 0) {
            y++
            val yStart = yearStart(y)
            // Stepping past END_YEAR makes yearStart return -1, so days after the last covered
            // year give null.
            if (yStart == -1) return null
            // days is the 1-based day within year y; if it exceeds the year length, the loop moves
            // on to the next year.
            days = target - yStart + 1
            val ylen = yearLength(y)
            if (ylen == -1) return null

            // The last day of the year is handled here so the month search never steps past month
            // 11.
            if (days == ylen) {
                month = 11
                break
            } else if (days < ylen) {
                // Found the year, now find the month
                month = 0
                var mlen = getMonthLength(y, month)
                while (days > mlen) {
                    days -= mlen
                    month++
                    mlen = getMonthLength(y, month)
                }
                break
            }
        }

        val mStart = monthStart(y, month)
        if (mStart == -1) return null
        // The day is recomputed from the month's start rather than taken from the loop's
        // remainder.
        val d = target - mStart + 1
        return DateTriplet.of(y, month + 1, d)
    }
}
