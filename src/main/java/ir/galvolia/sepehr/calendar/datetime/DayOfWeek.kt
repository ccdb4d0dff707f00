/*
 * Weekdays numbered Sunday 0 to Saturday 6; fromInt wraps any integer, so -1 gives Saturday.
 */
package ir.galvolia.sepehr.calendar.datetime

enum class DayOfWeek(val value: Int) {
    Sunday(0),
    Monday(1),
    Tuesday(2),
    Wednesday(3),
    Thursday(4),
    Friday(5),
    Saturday(6);

    companion object {
        fun fromInt(v: Int) = entries.first { it.value == ((v % 7) + 7) % 7 }
    }
}
