/*
 * Formats a DateTimePersian the same way IslamicFormatter formats Islamic dates, with its own
 * pattern cache, but takes month and weekday names from DateTimePersianFormatInfo. Legacy letters
 * are not expanded here: each one is passed as a one-character pattern to
 * DateTimePersianFormatInfo.format, and its result is appended.
 */
package ir.galvolia.sepehr.calendar.datetime

/**
 * Compiled formatter for Persian-calendar dates.
 */
internal object PersianFormatter {

    private val cache = HashMap<String, List<Token>>()

    fun format(date: DateTimePersian, pattern: String): String {
        val tokens = cache.getOrPut(pattern) { PatternCompiler.compile(pattern) }
        val sb = StringBuilder(32)

        for (token in tokens) {
            when (token) {
                is Token.Year -> {
                    // Two y gives the year modulo 100, padded to two digits. The lookups into the
                    // name arrays below assume month 1..12 and a weekday ordinal within range.
                    if (token.length == 2) appendPadded(sb, date.year % 100)
                    else sb.append(date.year)
                }

                is Token.Month -> {
                    when (token.length) {
                        1 -> sb.append(date.month)
                        2 -> appendPadded(sb, date.month)
                        3 -> sb.append(DateTimePersianFormatInfo.monthsShort[date.month - 1])
                        else -> sb.append(DateTimePersianFormatInfo.months[date.month - 1])
                    }
                }

                is Token.Day -> {
                    when (token.length) {
                        1 -> sb.append(date.day)
                        2 -> appendPadded(sb, date.day)
                        3 -> sb.append(DateTimePersianFormatInfo.weekDaysShort[date.dayOfWeek.ordinal])
                        else -> sb.append(DateTimePersianFormatInfo.weekDays[date.dayOfWeek.ordinal])
                    }
                }

                is Token.Hour -> appendPadded(sb, date.hour)

                is Token.Minute -> appendPadded(sb, date.minute)

                is Token.Second -> appendPadded(sb, date.second)

                is Token.Legacy -> sb.append(
                    DateTimePersianFormatInfo.format(token.char.toString(), date)
                )

                is Token.Text -> sb.append(token.value)
            }
        }

        return sb.toString()
    }


    /**
     * Writes the zero pad straight into the builder, so no temporary string is made: 7 appends
     * "07", and 12 appends "12".
     */
    private fun appendPadded(sb: StringBuilder, value: Int) {
        if (value < 10) sb.append('0')
        sb.append(value)
    }
}
