/*
 * Formats a DateTime with English names. The pattern is compiled into tokens once and cached by
 * its string, and then each token appends its text to one builder. Year, month and day tokens
 * choose a numeric, zero-padded, short or full form by their length. Legacy tokens write fixed
 * composite layouts, and Text tokens are copied as they are.
 */
package ir.galvolia.sepehr.calendar.datetime

object GregorianFormatter {

    val months = arrayOf(
        "January", "February", "March", "April", "May", "June",
        "July", "August", "September", "October", "November", "December"
    )

    val monthsShort = arrayOf(
        "Jan", "Feb", "Mar", "Apr", "May", "Jun",
        "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    )

    private val weekDays = arrayOf(
        "Sunday", "Monday", "Tuesday", "Wednesday",
        "Thursday", "Friday", "Saturday"
    )

    private val weekDaysShort = arrayOf(
        "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"
    )

    /**
     * Keyed by the pattern string and shared by every call to format.
     */
    private val cache = HashMap<String, List<Token>>()

    fun format(date: DateTime, pattern: String): String {

        val tokens = cache.getOrPut(pattern) { PatternCompiler.compile(pattern) }

        val sb = StringBuilder(32)

        for (token in tokens) {
            when (token) {
                is Token.Year -> {
                    // A length of 2 keeps the last two digits zero-padded, so 2025 gives "25" and
                    // 2005 gives "05". Any other length prints the full year.
                    if (token.length == 2) sb.append(pad2(date.year % 100))
                    else sb.append(date.year)
                }
                is Token.Month -> {
                    // A length of 3 gives the short name, 2 the padded number and 1 the bare
                    // number. Any other length gives the full name.
                    when (token.length) {
                        3 -> sb.append(monthsShort[date.month - 1])
                        2 -> sb.append(pad2(date.month))
                        1 -> sb.append(date.month)
                        else -> sb.append(months[date.month - 1])
                    }
                }
                is Token.Day -> {
                    // A length of 3, or any length outside 1 to 3, prints the weekday name instead
                    // of the day number; dayOfWeek.ordinal indexes the Sunday-first arrays.
                    when (token.length) {
                        3 -> sb.append(weekDaysShort[date.dayOfWeek.ordinal])
                        2 -> sb.append(pad2(date.day))
                        1 -> sb.append(date.day)
                        else -> sb.append(weekDays[date.dayOfWeek.ordinal])
                    }
                }
                is Token.Hour -> sb.append(pad2(date.hour))
                is Token.Minute -> sb.append(pad2(date.minute))
                is Token.Second -> sb.append(pad2(date.second))
                is Token.Legacy -> {
                    // 'W' and 'w' differ only by the comma after the weekday. A Legacy character
                    // not listed here appends nothing.
                    when (token.char) {
                        'D' -> sb.append("${pad2(date.month)}/${pad2(date.day)}")
                        'n' -> sb.append("${pad2(date.year % 100)}/${pad2(date.month)}/${pad2(date.day)}")
                        'N' -> sb.append("${date.year}/${pad2(date.month)}/${pad2(date.day)}")
                        't' -> sb.append("${pad2(date.hour)}:${pad2(date.minute)}")
                        'T' -> sb.append("${pad2(date.hour)}:${pad2(date.minute)}:${pad2(date.second)}")
                        'W' -> sb.append("${weekDays[date.dayOfWeek.ordinal]} ${date.day} ${months[date.month - 1]} ${date.year}")
                        'w' -> sb.append("${weekDays[date.dayOfWeek.ordinal]}, ${date.day} ${months[date.month - 1]} ${date.year}")
                    }
                }
                is Token.Text -> sb.append(token.value)
            }
        }

        return sb.toString()
    }

    /**
     * Adds one leading zero below 10, so 7 gives "07".
     */
    private fun pad2(value: Int): String {
        return if (value < 10) "0$value" else value.toString()
    }
}
