/*
 * nextPrayer walks these constants in declaration order, so reordering them changes its result.
 */
package ir.galvolia.sepehr.calendar.prayer

/**
 * The day's prayer times in day order; NONE stands for "no prayer".
 */
enum class Prayer {
    NONE, FAJR, SUNRISE, DHUHR, ASR, SUNSET, MAGHRIB, ISHA, MIDNIGHT
}
