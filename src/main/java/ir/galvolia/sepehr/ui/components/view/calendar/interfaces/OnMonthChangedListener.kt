package ir.galvolia.sepehr.ui.components.view.calendar.interfaces

import ir.galvolia.sepehr.calendar.datetime.DateTimePersian

interface OnMonthChangedListener {
    /**
     * [date] is the first day of the month now shown.
     */
    fun onChanged(date: DateTimePersian)
}
