package ir.galvolia.sepehr.calendar.datetime

/**
 * Rounding modes used when rounding a [DateTime] to a whole unit.
 */
enum class Rounding {
    /** Round to the nearest value. */
    NEAREST,

    /** Round up (toward ceiling). */
    UP,

    /** Round down (toward floor). */
    DOWN
}
