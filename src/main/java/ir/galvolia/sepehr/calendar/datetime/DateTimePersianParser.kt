package ir.galvolia.sepehr.calendar.datetime

/**
 * Parses date-time strings using the Persian calendar pattern syntax.
 *
 * Uses Persian month names for name tokens.
 * Patterns are compiled once and cached in [cache].
 */
object DateTimePersianParser {

    // ── Pattern cache ────────────────────────────────────────────────────────

    private val cache = HashMap<String, List<ParseToken>>()

    // ── Public API ───────────────────────────────────────────────────────────

    fun parse(text: String, pattern: String): DateTimePersian {
        // Each distinct pattern is compiled once and stays in the cache for the life of the
        // process.
        val tokens = cache.getOrPut(pattern) { ParsePatternCompiler.compile(pattern) }
        val parts = FastDateParser.parse(text, tokens,
            DateTimePersianFormatInfo.months, DateTimePersianFormatInfo.monthsShort)
        return DateTimePersian(parts.year, parts.month, parts.day, parts.hour, parts.minute, parts.second)
    }

}
