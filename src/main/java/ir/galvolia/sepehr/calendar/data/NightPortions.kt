/*
 * Pairs two Double values, named fajr and isha, into one immutable value. Nothing here checks
 * their range.
 */
package ir.galvolia.sepehr.calendar.data

data class NightPortions(
    val fajr: Double,
    val isha: Double
)
