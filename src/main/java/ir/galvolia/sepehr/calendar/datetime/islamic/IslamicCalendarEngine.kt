package ir.galvolia.sepehr.calendar.datetime.islamic

/**
 * Defines the contract for an Islamic calendar engine.
 */
interface IslamicCalendarEngine {
    /**
     * Converts a Hijri date to Julian Day Number.
     *
     * @param year The Hijri year.
     * @param month The Hijri month (1-12).
     * @param day The Hijri day of the month.
     * @param policy The policy for dates outside this engine's supported range.
     * @param regionCode The region code passed on to the fallback engine.
     * @return The Julian Day Number.
     */
    fun toJdn(year: Int, month: Int, day: Int, policy: IslamicOutOfRangePolicy = IslamicOutOfRangePolicy.FALLBACK_TO_ARITHMETIC, regionCode: String = "IR"): Long

    /**
     * Converts a Julian Day Number to Hijri date.
     */
    fun fromJdn(jdn: Long, policy: IslamicOutOfRangePolicy = IslamicOutOfRangePolicy.FALLBACK_TO_ARITHMETIC, regionCode: String = "IR"): DateTriplet

    /**
     * Returns the number of days in a given Hijri month.
     */
    fun getDaysInMonth(year: Int, month: Int, policy: IslamicOutOfRangePolicy = IslamicOutOfRangePolicy.FALLBACK_TO_ARITHMETIC, regionCode: String = "IR"): Int
}
