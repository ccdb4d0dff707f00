/*
 * Builds a base-10 integer from length characters at start by subtracting '0' from each one, e.g.
 * "07" gives 7.
 */
package ir.galvolia.sepehr.calendar.datetime

object FastNumber {

    fun readInt(text: String, start: Int, length: Int): Int {
        var result = 0

        for (i in 0 until length) {
            val c = text[start + i] - '0'
            result = result * 10 + c
        }

        return result
    }
}
