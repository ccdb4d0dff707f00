/*
 * Answers every IslamicCalendarEngine call through an AstroLunarCalculator built for the region
 * from RegionCoordinateProvider's latitude, longitude and altitude. Calculators are created lazily
 * and kept in a map, so each keeps its own month-start cache across calls until clearCache drops
 * them.
 */
package ir.galvolia.sepehr.calendar.datetime.islamic

object ArithmeticIslamicEngine : IslamicCalendarEngine {

    private val regionCalculators = mutableMapOf<String, AstroLunarCalculator>()

    private fun getCalculatorForRegion(regionCode: String): AstroLunarCalculator {
        // Trimming and upper-casing make " ir" and "IR" share one calculator and one cache.
        val code = regionCode.trim().uppercase()
        return regionCalculators.getOrPut(code) {
            val coords = RegionCoordinateProvider.getCoordinates(code)
            AstroLunarCalculator(coords.latitude, coords.longitude, coords.altitude)
        }
    }

    override fun toJdn(
        year: Int, month: Int, day: Int, policy: IslamicOutOfRangePolicy, regionCode: String
    ): Long {
        return getCalculatorForRegion(regionCode).toJdn(year, month, day).toLong()
    }

    override fun fromJdn(
        jdn: Long, policy: IslamicOutOfRangePolicy, regionCode: String
    ): DateTriplet {
        // The JDN is narrowed to Int because the calculator works in Int.
        return getCalculatorForRegion(regionCode).fromJdn(jdn.toInt())
    }

    override fun getDaysInMonth(
        year: Int, month: Int, policy: IslamicOutOfRangePolicy, regionCode: String
    ): Int {
        val calculator = getCalculatorForRegion(regionCode)
        val monthStart = calculator.toJdn(year, month, 1)
        // Month 12 wraps to month 1 of the next year; the length is the gap between two first
        // days, so starts 30 days apart give 30.
        val nextMonthStart = if (month == 12) {
            calculator.toJdn(year + 1, 1, 1)
        } else {
            calculator.toJdn(year, month + 1, 1)
        }
        return nextMonthStart - monthStart
    }

    fun clearCache() {
        // Each calculator's cache is emptied before the map is dropped, so later calls rebuild
        // calculators from coordinates.
        regionCalculators.values.forEach { it.clearCache() }
        regionCalculators.clear()
    }
}
