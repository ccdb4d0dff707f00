/*
 * Pieces of a compiled parse pattern: numeric fields keep their run length, name fields say
 * whether the short form is used, and Text holds literal characters.
 */
package ir.galvolia.sepehr.calendar.datetime

internal sealed interface ParseToken {

    class Year(val length: Int) : ParseToken

    class Month(val length: Int) : ParseToken

    class MonthName(val short: Boolean) : ParseToken

    class Day(val length: Int) : ParseToken

    class DayName(val short: Boolean) : ParseToken

    class Hour(val length: Int) : ParseToken

    class Minute(val length: Int) : ParseToken

    class Second(val length: Int) : ParseToken

    class Text(val value: String) : ParseToken
}
