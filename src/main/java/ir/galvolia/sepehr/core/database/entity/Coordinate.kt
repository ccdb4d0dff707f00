/*
 * Plain place value; the two-argument constructor leaves the name null and sets elevation to 0
 * metres.
 */
package ir.galvolia.sepehr.core.database.entity

/**
 * A place for prayer times and the qibla: name, degrees (longitude positive east) and metres.
 */
class Coordinate(
    val nameLocal: String?,
    val latitude: Double,
    val longitude: Double,
    val elevation: Double
) {
    constructor(latitude: Double, longitude: Double) : this(null, latitude, longitude, 0.0)
}
