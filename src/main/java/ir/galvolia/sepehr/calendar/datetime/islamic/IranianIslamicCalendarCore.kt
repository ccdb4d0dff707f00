/*
 * Converts between Hijri dates and Julian Day Numbers using one 12-bit month-length mask per year
 * from MIN_YEAR onward, where a set bit marks a 30-day month and a clear bit a 29-day month.
 * initialize() may merge external masks, growing the arrays for later years, and then rebuilds
 * jdnCache; conversions read that cache, which is all zeros until initialize() has run. toJdn adds
 * the cached year offset and the earlier months' lengths to SUPPORTED_START_JDN, while fromJdn
 * binary-searches the cache for the year and then walks the mask. All public methods lock the same
 * object monitor, so a background re-initialization never interleaves with a lookup.
 */
package ir.galvolia.sepehr.calendar.datetime.islamic

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Iranian adjusted Islamic calendar backed by per-year month-length bitmasks,
 * starting at [MIN_YEAR].
 */
object IranianIslamicCalendarCore  {
    const val MIN_YEAR = 1264
    const val SUPPORTED_START_JDN: Long = 2396005L

    /**
     * A year of twelve 30-day months is the longest possible, so this bounds each year's share of
     * the Int offsets.
     */
    private const val MAX_DAYS_PER_YEAR = 360

    // Highest year whose start offset still fits in the Int-based jdnCache
    private const val MAX_CACHEABLE_YEAR = MIN_YEAR + Int.MAX_VALUE / MAX_DAYS_PER_YEAR - 1

    private var defaultBitmasks: ShortArray = IslamicCalendarBitmasks.iranianBitmasks

    // Working copy of the bitmasks, updated in place by initialize()
    private var corrections: ShortArray = defaultBitmasks.copyOf()

    /**
     * Last year covered by corrections; every index year - MIN_YEAR up to this year is valid.
     */
    private var maxYear: Int = MIN_YEAR + corrections.size - 1

    // Pre-calculated JDN cache
    // jdnCache[i] is the total days from MIN_YEAR up to the start of MIN_YEAR + i
    private var jdnCache: IntArray = IntArray(corrections.size)

    private val initialized = AtomicBoolean(false)

    @Synchronized
    fun initialize(external: Map<Int, Short>? = null) {
        // We allow re-initialization if external data is provided, to handle remote updates
        if (initialized.get() && external == null) {
            // A repeat call without data keeps the current masks and cache, but any non-null map,
            // even an empty one, forces a cache rebuild.
            return
        }

        // If we have external data, we need to handle it
        if (external != null && external.isNotEmpty()) {
            // Only keys in MIN_YEAR..MAX_CACHEABLE_YEAR can grow the table; Int.MAX_VALUE / 360 =
            // 5965232 puts that limit at year 5966495.
            val newMax = external.keys.filter { it in MIN_YEAR..MAX_CACHEABLE_YEAR }.maxOrNull() ?: maxYear
            if (newMax > maxYear) {
                // Expand arrays
                val newSize = newMax - MIN_YEAR + 1
                // copyOf pads the new years with mask 0 (all months 29 days) until a mask from the
                // map overwrites them; jdnCache is simply replaced because rebuildCache() refills
                // every entry.
                corrections = corrections.copyOf(newSize)
                jdnCache = IntArray(newSize)
                maxYear = newMax
            }
            // Keys below MIN_YEAR or above the possibly enlarged maxYear are skipped.
            external.forEach { (year, mask) ->
                if (year in MIN_YEAR..maxYear) {
                    corrections[year - MIN_YEAR] = mask
                }
            }
        }

        rebuildCache()
        initialized.set(true)
    }

    private fun rebuildCache() {
        var cumulative = 0
        for (i in corrections.indices) {
            jdnCache[i] = cumulative
            val mask = corrections[i].toInt()
            var yearLength = 0
            // Example: mask 0xAAA sets bits 11, 9, ..., 1, so months 1, 3, ..., 11 have 30 days
            // and the year has 6*30 + 6*29 = 354 days, making the next year's cache entry 354
            // higher.
            for (m in 1..12) {
                // Month m reads bit 12 - m, so month 1 is bit 11 and month 12 is bit 0.
                yearLength += if ((mask ushr (12 - m)) and 1 == 1) 30 else 29
            }
            cumulative += yearLength
        }
    }

    @Synchronized
    fun getMonthLength(year: Int, month: Int): Int {
        // -1 marks an out-of-range year or month, and callers test for a negative result.
        if (month !in 1..12 || year !in MIN_YEAR..maxYear) return -1
        val mask = corrections[year - MIN_YEAR].toInt()
        return if ((mask ushr (12 - month)) and 1 == 1) 30 else 29
    }

    @Synchronized
    fun toJdn(year: Int, month: Int, day: Int): Long {
        if (month !in 1..12 || year !in MIN_YEAR..maxYear) return -1L
        val index = year - MIN_YEAR
        val mask = corrections[index].toInt()

        var dayOfYear = 0
        for (m in 1 until month) {
            dayOfYear += if ((mask ushr (12 - m)) and 1 == 1) 30 else 29
        }

        return SUPPORTED_START_JDN + jdnCache[index] + dayOfYear + (day - 1)
    }

    @Synchronized
    fun fromJdn(jdn: Long): DateTriplet? {
        val diff = jdn - SUPPORTED_START_JDN
        // The valid span runs from SUPPORTED_START_JDN to the last cached year start plus the
        // length of maxYear; anything outside it yields null.
        if (diff < 0 || diff >= (jdnCache.lastOrNull() ?: 0) + (1..12).sumOf { getMonthLength(maxYear, it) }) return null

        var low = 0
        var high = maxYear - MIN_YEAR
        var targetYearIndex = 0

        // Finds the largest index whose start offset is at most diff, which is the year containing
        // the day, because jdnCache only grows.
        while (low <= high) {
            val mid = (low + high) / 2
            if (jdnCache[mid] <= diff) {
                targetYearIndex = mid
                low = mid + 1
            } else {
                high = mid - 1
            }
        }

        val year = MIN_YEAR + targetYearIndex
        val mask = corrections[targetYearIndex].toInt()
        var remainingDays = diff - jdnCache[targetYearIndex]

        // Example: with 46 remaining days and a 30-day month 1, the loop leaves 16 days in month
        // 2, giving day 17.
        var month = 1
        while (month <= 12) {
            val monthDays = if ((mask ushr (12 - month)) and 1 == 1) 30L else 29L
            if (remainingDays < monthDays) break
            remainingDays -= monthDays
            month++
        }

        val day = remainingDays + 1
        return DateTriplet.of(year, month, day.toInt())
    }
}
