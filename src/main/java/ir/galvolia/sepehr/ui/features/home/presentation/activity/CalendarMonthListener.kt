/*
 * Receives Persian-calendar month changes and ignores them, because its handler body is empty.
 */
package ir.galvolia.sepehr.ui.features.home.presentation.activity

import ir.galvolia.sepehr.calendar.datetime.DateTimePersian
import ir.galvolia.sepehr.ui.components.view.calendar.interfaces.OnMonthChangedListener

class CalendarMonthListener : OnMonthChangedListener {
    override fun onChanged(date: DateTimePersian) {
    }
}
