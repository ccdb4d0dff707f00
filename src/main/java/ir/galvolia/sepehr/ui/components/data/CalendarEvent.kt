/*
 * Mutable event id and title with data-class value equality.
 */
package ir.galvolia.sepehr.ui.components.data

data class CalendarEvent(
    var id: String,
    var title: String
)
