/*
 * Walks the compiled tokens left to right over the text with one cursor and fills a DateParts.
 * Each token moves the cursor by a fixed width or by a matched name, so the text must follow the
 * pattern's layout exactly, with no backtracking. Fields the pattern lacks keep whatever
 * DateParts() starts with.
 */
package ir.galvolia.sepehr.calendar.datetime

internal object FastDateParser {

    fun parse(
        text: String,
        tokens: List<ParseToken>,
        monthNames: Array<String>,
        monthShort: Array<String>
    ): DateParts {

        val result = DateParts()
        // Cursor into text; every branch moves it past what its token consumed.
        var pos = 0

        for (token in tokens) {
            when (token) {
                is ParseToken.Year -> {
                    // yy reads two digits ("03" gives 3); any other year length reads four.
                    val len = if (token.length == 2) 2 else 4
                    result.year = FastNumber.readInt(text, pos, len)
                    pos += len
                }
                is ParseToken.Month -> {
                    // MM reads two digits, and any other length reads one, so "12" under M gives 1
                    // and leaves "2" for the next token.
                    val len = when (token.length) {
                        2 -> 2
                        else -> 1
                    }
                    result.month = FastNumber.readInt(text, pos, len)
                    pos += len
                }
                is ParseToken.Day -> {
                    val len = if (token.length == 2) 2 else 1
                    result.day = FastNumber.readInt(text, pos, len)
                    pos += len
                }
                is ParseToken.Hour -> {
                    // Hour, minute and second always read exactly two digits, whatever the token
                    // length.
                    result.hour = FastNumber.readInt(text, pos, 2)
                    pos += 2
                }
                is ParseToken.Minute -> {
                    result.minute = FastNumber.readInt(text, pos, 2)
                    pos += 2
                }
                is ParseToken.Second -> {
                    result.second = FastNumber.readInt(text, pos, 2)
                    pos += 2
                }
                is ParseToken.MonthName -> {
                    // Names are tried in array order and the first prefix match wins, so a name
                    // that is a prefix of a later one would be matched in its place.
                    val names = if (token.short) monthShort else monthNames
                    var matched = false
                    var index = -1
                    for (i in names.indices) {
                        val name = names[i]
                        if (text.startsWith(name, pos)) {
                            index = i
                            matched = true
                            pos += name.length
                            break
                        }
                    }
                    // With no match the month becomes -1 and pos does not move, so the next token
                    // reads from the same spot.
                    result.month = if (matched) index + 1 else -1
                }
                // Day names carry nothing the date needs: the name is skipped
                is ParseToken.DayName -> while (pos < text.length && (text[pos].isLetter() || text[pos] == '\u200c')) pos++
                is ParseToken.Text -> {
                    // Literal text is skipped without checking it
                    pos += token.value.length
                }
            }
        }

        return result
    }
}
