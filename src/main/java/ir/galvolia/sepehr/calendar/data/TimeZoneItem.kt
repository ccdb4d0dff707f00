/*
 * Describes one item by id, display name and offset, all stored as Strings. The offset is kept as
 * text, not as a number.
 */
package ir.galvolia.sepehr.calendar.data

data class TimeZoneItem(
    val id: String,
    val displayName: String,
    val offset: String
)
