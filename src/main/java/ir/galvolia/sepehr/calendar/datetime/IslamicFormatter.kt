/*
 * Turns a DateTimeIslamic into text by a pattern. The pattern is compiled once by PatternCompiler
 * into a Token list and kept in a per-pattern cache, and each token then appends one piece to a
 * StringBuilder. Field tokens take numbers from the date and names from the month and weekday
 * arrays here, Legacy tokens expand to fixed composite layouts, and Text tokens are copied as they
 * are.
 */
package ir.galvolia.sepehr.calendar.datetime

/**
 * Compiled formatter for Islamic-calendar dates.
 */
internal object IslamicFormatter {

    val months      = arrayOf("محرم", "صفر", "ربیع\u200Cالاول", "ربیع\u200Cالثانی",
        "جمادی\u200Cالاول", "جمادی\u200Cالثانی", "رجب", "شعبان", "رمضان",
        "شوال", "ذی\u200Cالقعده", "ذی\u200Cالحجه")

    val monthsShort = arrayOf("محرم", "صفر", "ربیع۱", "ربیع۲", "جمادی۱", "جمادی۲", "رجب",
        "شعبان", "رمضان", "شوال", "قعده", "حجه")

    private val weekDays = arrayOf("الأحد", "الإثنین", "الثلاثاء", "الأربعاء",
        "الخمیس", "الجمعة", "السبت")
    val weekDaysShort = arrayOf("أحد", "إثن", "ثلا", "أرب", "خم", "جم", "سبت")

    /**
     * Keyed by the exact pattern string: a pattern is compiled on first use, and the same list is
     * reused on every later call with it.
     */
    private val cache = HashMap<String, List<Token>>()

    fun format(date: DateTimeIslamic, pattern: String): String {
        val tokens = cache.getOrPut(pattern) { PatternCompiler.compile(pattern) }
        val sb = StringBuilder(32)

        for (token in tokens) {
            when (token) {
                is Token.Year -> {
                    // Only a run of exactly two y gives the last two digits, zero-padded, so year
                    // 1405 gives "05"; any other length prints the full year.
                    if (token.length == 2) sb.append(pad2(date.year % 100))
                    else sb.append(date.year)
                }

                is Token.Month -> {
                    when (token.length) {
                        1 -> sb.append(date.month)
                        2 -> sb.append(pad2(date.month))
                        // The name arrays are zero-based, so month must be 1..12 here; three M
                        // gives the short name, and four or more gives the full name.
                        3 -> sb.append(monthsShort[date.month - 1])
                        // 4+ → full month name
                        else -> {
                            sb.append(
                                months[date.month - 1]

                            )
                        }
                    }
                }

                is Token.Day -> {
                    when (token.length) {
                        1 -> sb.append(date.day)
                        2 -> sb.append(pad2(date.day))
                        // Weekday names are looked up by the enum ordinal, so both weekday arrays
                        // must list days in the same order as that enum.
                        3 -> sb.append(weekDaysShort[date.dayOfWeek.ordinal])
                        else -> {
                            sb.append(
                                weekDays[date.dayOfWeek.ordinal]
                            )
                        }
                    }
                }

                is Token.Hour -> {
                    // The run length is ignored for time fields: H, HH or HHH all print two
                    // digits.
                    sb.append(pad2(date.hour))
                }

                is Token.Minute -> {
                    sb.append(pad2(date.minute))
                }

                is Token.Second -> {
                    sb.append(pad2(date.second))
                }

                // -----------------------------------------------------------
                // tokens: legacy
                // -----------------------------------------------------------
                is Token.Legacy -> {
                    // Each legacy letter expands to a fixed layout. For year 1446, month 3, day 7,
                    // 'N' gives "1446/03/07" and 'n' gives "46/03/07". Legacy letters with no
                    // branch here append nothing.
                    when (token.char) {

                        'D' -> sb.append("${pad2(date.month)}/${pad2(date.day)}")
                        'W' -> sb.append("${weekDays[date.dayOfWeek.ordinal]} ${date.day} ${months[date.month - 1]} ${date.year}")
                        'N' -> sb.append("${date.year}/${pad2(date.month)}/${pad2(date.day)}")
                        'n' -> sb.append("${date.year % 100}/${pad2(date.month)}/${pad2(date.day)}")
                        'T' -> sb.append("${pad2(date.hour)}:${pad2(date.minute)}:${pad2(date.second)}")
                        't' -> sb.append("${pad2(date.hour)}:${pad2(date.minute)}")
                        'w' -> sb.append("${weekDays[date.dayOfWeek.ordinal]}, ${date.day} ${months[date.month - 1]} ${date.year}")
                    }
                }

                is Token.Text -> sb.append(token.value)
            }

        }

        return sb.toString()
    }

    private fun pad2(value: Int): String {
        return if (value < 10) "0$value" else value.toString()
    }
}
