/*
 * Bundles a name with two Double coordinates into one immutable value. Instances with equal fields
 * compare equal.
 */
package ir.galvolia.sepehr.calendar.data

data class FixedStarPosition(
    val name: String,
    val longitude: Double,
    val latitude: Double
)
