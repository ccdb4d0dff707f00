/*
 * Token kinds: date fields carrying a length, literal text, parameterless time fields and a single
 * legacy character.
 */
package ir.galvolia.sepehr.calendar.datetime

interface Token {
    class Year(val length: Int) : Token
    class Month(val length: Int) : Token
    class Day(val length: Int) : Token
    class Text(val value: String) : Token
    class Hour : Token
    class Minute : Token
    class Second : Token
    class Legacy(val char: Char) : Token
}
