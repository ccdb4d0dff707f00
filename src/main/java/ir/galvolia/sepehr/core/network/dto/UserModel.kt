/*
 * Extension functions that turn a UserResponse into the app's UserLocal model and into an optional
 * Coordinate built from the user's city.
 */
package ir.galvolia.sepehr.core.network.dto

import ir.galvolia.sepehr.calendar.datetime.DateTime
import ir.galvolia.sepehr.core.database.entity.Coordinate
import ir.galvolia.sepehr.core.models.UserLocal

/**
 * Mapper extension: Convert UserResponse (API DTO) to UserLocal (Domain model)
 */
fun UserResponse.toDomain(): UserLocal {
    // Nulls become empty strings, false or city id 0; fullName is trimmed, so a missing part
    // leaves no stray space, and a missing lastSeenAt, read as Unix milliseconds, becomes the
    // current time.
    return UserLocal(
        id = this.id,
        phoneNumber = this.mobileNumber ?: "",
        firstName = this.name ?: "",
        lastName = this.lastname ?: "",
        fullName = "${this.name ?: ""} ${this.lastname ?: ""}".trim(),
        avatarUrl = this.avatar,
        isActive = this.isActive ?: false,
        cityId = this.city?.id ?: 0,
        provinceName = this.city?.provinceName ?: "",
        lastSeenAt = this.lastSeenAt?.let { DateTime.fromUnixMilliseconds(it) }
            ?: DateTime.now()
    )
}

/**
 * Returns null when there is no city; elevation is always 0.0.
 */
fun UserResponse.getCoordinate(): Coordinate? {
    val city = city ?: return null
    // Coordinate takes its local name from the city's name field.
    return Coordinate(
        nameLocal = city.name,
        latitude = city.lat,
        longitude = city.lng,
        elevation = 0.0
    )
}
