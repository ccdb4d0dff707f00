/*
 * Mutable date and time fields, defaulting to year 0, month 1, day 1, 00:00:00.
 */
package ir.galvolia.sepehr.calendar.datetime

class DateParts {
    var year = 0
    var month = 1
    var day = 1
    var hour = 0
    var minute = 0
    var second = 0
}
