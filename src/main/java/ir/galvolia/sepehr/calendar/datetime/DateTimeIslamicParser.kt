/*
 * Turns Islamic date-time text into a DateTimeIslamic: the pattern is compiled to tokens and
 * cached, FastDateParser reads the parts using the Islamic month names, and the parts go to the
 * component constructor with the given zone, calendar type, policy and region.
 */
package ir.galvolia.sepehr.calendar.datetime

import ir.galvolia.sepehr.calendar.datetime.islamic.IslamicCalendarManager
import ir.galvolia.sepehr.calendar.datetime.islamic.IslamicCalendarType
import ir.galvolia.sepehr.calendar.datetime.islamic.IslamicOutOfRangePolicy

import java.time.ZoneId
import java.util.concurrent.ConcurrentHashMap

/**
 * Parses Islamic date-time text using the shared fast parser.
 */
internal object DateTimeIslamicParser {

    /**
     * Compiled tokens keyed by the raw pattern string; nothing removes entries, so it grows with
     * each distinct pattern.
     */
    private val cache = ConcurrentHashMap<String, List<ParseToken>>()

    fun parse(
        text: String,
        pattern: String,
        zoneId: ZoneId = ZoneId.of("Asia/Tehran"),
        calendarType: IslamicCalendarType = IslamicCalendarManager.defaultType,
        policy: IslamicOutOfRangePolicy = IslamicOutOfRangePolicy.FALLBACK_TO_ARITHMETIC,
        region: String = "IR",
    ): DateTimeIslamic {
        val compiled = cache.getOrPut(pattern) {
            ParsePatternCompiler.compile(pattern)
        }
        val parts = FastDateParser.parse(
            text = text,
            tokens = compiled,
            monthNames = IslamicFormatter.months,
            monthShort = IslamicFormatter.monthsShort,
        )
        // Millisecond is fixed at zero; the constructor turns the Islamic components into ticks
        // through the selected engine and policy.
        return DateTimeIslamic(
            year = parts.year,
            month = parts.month,
            day = parts.day,
            hour = parts.hour,
            minute = parts.minute,
            second = parts.second,
            millisecond = 0,
            zoneId = zoneId,
            calendarType = calendarType,
            policy = policy,
            region = region,
        )
    }
}
