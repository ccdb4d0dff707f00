package ir.galvolia.sepehr.ui.components.view.calendar.interfaces

import ir.galvolia.sepehr.calendar.datetime.DateTimePersian

interface OnDayClickedListener {
    fun onClick(date: DateTimePersian?)
}
