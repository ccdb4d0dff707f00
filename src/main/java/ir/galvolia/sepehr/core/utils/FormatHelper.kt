/*
 * Maps ASCII digits to the PERSIAN_DIGITS characters by index and back again, leaving every other
 * character unchanged.
 */
package ir.galvolia.sepehr.core.utils

object FormatHelper {
    private const val PERSIAN_DIGITS = "۰۱۲۳۴۵۶۷۸۹"

    fun toPersianNumber(text: String): String =
        text.map { if (it in '0'..'9') PERSIAN_DIGITS[it - '0'] else it }.joinToString("")

    fun toPersianNumber(number: Int): String = toPersianNumber(number.toString())

    fun toLatinNumber(text: String): String = text.map {
        // indexOf gives the digit value, or -1 for any other character: index 3 becomes '0' + 3 =
        // '3'.
        val digit = PERSIAN_DIGITS.indexOf(it)
        if (digit >= 0) '0' + digit else it
    }.joinToString("")
}
