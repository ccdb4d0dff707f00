/*
 * Pairs a prayer with its DateTime, and the time may be null.
 */
package ir.galvolia.sepehr.calendar.prayer

import ir.galvolia.sepehr.calendar.datetime.DateTime

data class NextAdhanResult(val prayer: Prayer, val time: DateTime?)
