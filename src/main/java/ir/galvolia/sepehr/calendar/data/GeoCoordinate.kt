/*
 * Carries a point as three Doubles. Latitude comes before longitude in the constructor, so
 * positional calls must keep that order.
 */
package ir.galvolia.sepehr.calendar.data

data class GeoCoordinate(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double
)
