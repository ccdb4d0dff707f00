/*
 * Splits a parse pattern into ParseToken values by runs of one repeated character. Runs of y, M,
 * d, H, m and s become field tokens that carry the run length, and a run of three or of four or
 * more M or d becomes a short or full name token. Any other run becomes its own Text token, so
 * "/-" yields two Text tokens, not one.
 */
package ir.galvolia.sepehr.calendar.datetime

internal object ParsePatternCompiler {

    fun compile(pattern: String): List<ParseToken> {
        val tokens = ArrayList<ParseToken>(pattern.length)

        var i = 0
        while (i < pattern.length) {
            val c = pattern[i]
            var count = 1

            while (i + count < pattern.length && pattern[i + count] == c) {
                count++
            }

            when (c) {
                'y' -> tokens.add(ParseToken.Year(count))
                'M' -> {
                    // A run of one or two M stays numeric, while "MMM" gives MonthName(true).
                    if (count >= 4) tokens.add(ParseToken.MonthName(false))
                    else if (count == 3) tokens.add(ParseToken.MonthName(true))
                    else tokens.add(ParseToken.Month(count))
                }

                'd' -> {
                    if (count >= 4) tokens.add(ParseToken.DayName(false))
                    else if (count == 3) tokens.add(ParseToken.DayName(true))
                    else tokens.add(ParseToken.Day(count))
                }

                'H' -> tokens.add(ParseToken.Hour(count))
                'm' -> tokens.add(ParseToken.Minute(count))
                's' -> tokens.add(ParseToken.Second(count))

                else -> tokens.add(ParseToken.Text(pattern.substring(i, i + count)))
            }

            i += count
        }

        return tokens
    }
}
