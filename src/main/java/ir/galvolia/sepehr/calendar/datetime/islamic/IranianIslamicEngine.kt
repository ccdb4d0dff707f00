/*
 * Implements IslamicCalendarEngine over IranianIslamicCalendarCore, asking the core first and
 * treating a negative result or null as out of range. The policy then either throws
 * IllegalArgumentException or hands the same arguments, including policy and regionCode, to
 * ArithmeticIslamicEngine. Months are 1-based here, as in the core.
 */
package ir.galvolia.sepehr.calendar.datetime.islamic

/**
 * Islamic calendar engine backed by [IranianIslamicCalendarCore], handling
 * out-of-range dates according to the given [IslamicOutOfRangePolicy].
 */
object IranianIslamicEngine : IslamicCalendarEngine {
    override fun toJdn(year: Int, month: Int, day: Int, policy: IslamicOutOfRangePolicy, regionCode: String): Long {
        val value = IranianIslamicCalendarCore.toJdn(year, month, day)
        // The core signals an out-of-range year or month with -1.
        if (value >= 0) return value

        return when (policy) {
            IslamicOutOfRangePolicy.THROW -> throw IllegalArgumentException("Date out of Iranian Adjusted range: $year/$month/$day")
            IslamicOutOfRangePolicy.FALLBACK_TO_ARITHMETIC -> ArithmeticIslamicEngine.toJdn(year, month, day, policy, regionCode)
        }
    }

    override fun fromJdn(jdn: Long, policy: IslamicOutOfRangePolicy, regionCode: String): DateTriplet {
        val triplet = IranianIslamicCalendarCore.fromJdn(jdn)
        // The core returns null for any JDN outside its covered years.
        if (triplet != null) return triplet

        return when (policy) {
            IslamicOutOfRangePolicy.THROW -> throw IllegalArgumentException("JDN $jdn is out of range for Iranian Islamic Calendar")
            IslamicOutOfRangePolicy.FALLBACK_TO_ARITHMETIC -> ArithmeticIslamicEngine.fromJdn(jdn, policy, regionCode)
        }
    }

    override fun getDaysInMonth(year: Int, month: Int, policy: IslamicOutOfRangePolicy, regionCode: String): Int {
        val length = IranianIslamicCalendarCore.getMonthLength(year, month)
        // In range the core gives 29 or 30, otherwise -1.
        if (length >= 0) return length

        return when (policy) {
            IslamicOutOfRangePolicy.THROW -> throw IllegalArgumentException("Date out of Iranian Adjusted range")
            IslamicOutOfRangePolicy.FALLBACK_TO_ARITHMETIC -> ArithmeticIslamicEngine.getDaysInMonth(year, month, policy, regionCode)
        }
    }
}
