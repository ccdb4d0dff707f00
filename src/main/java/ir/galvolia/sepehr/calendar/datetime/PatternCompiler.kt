/*
 * Compiles a format pattern into the Token list that PersianFormatter and IslamicFormatter walk.
 * Runs of y, M and d keep their length, while runs of H, m and s drop it. Other characters are
 * gathered in one StringBuilder, which is flushed as a single Text token just before each field or
 * legacy token and at the end. For "yyyy/MM/dd HH" the result is Year(4), Text("/"), Month(2),
 * Text("/"), Day(2), Text(" "), Hour.
 */
package ir.galvolia.sepehr.calendar.datetime

internal object PatternCompiler {

    /**
     * Legacy letters are checked before runs are counted, so each one becomes its own token: "DD"
     * gives two Legacy('D') tokens. Only uppercase D/N/P/S/T/W and lowercase n/p/t/w are legacy, so
     * 'd' still groups.
     */
    fun compile(pattern: String): List<Token> {
        val tokens = ArrayList<Token>(pattern.length)
        val builder = StringBuilder()
        var i = 0

        while (i < pattern.length) {
            val c = pattern[i]

            if (c.isLegacy()) {
                // Flushing first keeps any literal text that comes before the legacy letter in its
                // place in the list.
                builder.flushText(tokens)
                tokens.add(Token.Legacy(c))
                i++
                continue
            }

            var count = 1
            while (i + count < pattern.length && pattern[i + count] == c) {
                count++
            }

            when (c) {
                'y' -> {
                    builder.flushText(tokens)
                    tokens.add(Token.Year(count))
                }

                'M' -> {
                    builder.flushText(tokens)
                    tokens.add(Token.Month(count))
                }

                'd' -> {
                    builder.flushText(tokens)
                    tokens.add(Token.Day(count))
                }

                'H' -> {
                    builder.flushText(tokens)
                    tokens.add(Token.Hour())
                }

                'm' -> {
                    builder.flushText(tokens)
                    tokens.add(Token.Minute())
                }

                's' -> {
                    builder.flushText(tokens)
                    tokens.add(Token.Second())
                }

                // Literal characters are collected and emitted as one text token
                else -> {
                    repeat(count) { builder.append(c) }
                }
            }

            i += count
        }

        // Without this final flush, literal text at the end of the pattern, such as the ")" in
        // "(yyyy)", would be lost.
        builder.flushText(tokens)
        return tokens
    }

    private fun StringBuilder.flushText(tokens: ArrayList<Token>) {
        if (isNotEmpty()) {
            tokens.add(Token.Text(toString()))
            clear()
        }
    }

    private fun Char.isLegacy(): Boolean {
        return this == 'D' ||
                this == 'N' ||
                this == 'P' ||
                this == 't' ||
                this == 'w' ||
                this == 'n' ||
                this == 'S' ||
                this == 'p' ||
                this == 'W' ||
                this == 'T'
    }
}
