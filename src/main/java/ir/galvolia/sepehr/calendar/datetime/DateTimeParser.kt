/*
 * Turns Gregorian date-time text into a DateTime the same way as the Islamic parser, but with
 * Gregorian month names and no zone, calendar or policy options.
 */
package ir.galvolia.sepehr.calendar.datetime

import java.util.concurrent.ConcurrentHashMap

/**
 * Parses Gregorian date-time text using the shared fast parser.
 */
internal object DateTimeParser {

    /**
     * Compiled tokens per pattern, kept apart from the Islamic parser's cache and never cleared.
     */
    private val cache = ConcurrentHashMap<String, List<ParseToken>>()

    fun parse(
        text: String,
        pattern: String,
    ): DateTime {
        val compiled = cache.getOrPut(pattern) {
            ParsePatternCompiler.compile(pattern)
        }
        val parts = FastDateParser.parse(
            text = text,
            tokens = compiled,
            monthNames = GregorianFormatter.months,
            monthShort = GregorianFormatter.monthsShort,
        )
        return DateTime(
            year = parts.year,
            month = parts.month,
            day = parts.day,
            hour = parts.hour,
            minute = parts.minute,
            second = parts.second,
        )
    }
}
