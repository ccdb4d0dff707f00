package ir.galvolia.sepehr.core.network.dto

import ir.galvolia.sepehr.calendar.datetime.DateTime
import ir.galvolia.sepehr.core.database.entity.Coordinate
import ir.galvolia.sepehr.core.models.UserLocal

/**
 * Mapper extension: Convert UserResponse (API DTO) to UserLocal (Domain model)
 */
fun UserResponse.toDomain(): UserLocal {
    // Nulls become empty strings, false or city id 0; a missing lastSeenAt falls back to now.
    return UserLocal(
        id = this.id,
        mobileNumber = this.mobileNumber ?: "",
        name = this.name ?: "",
        lastname = this.lastname ?: "",
        fullName = "${this.name ?: ""} ${this.lastname ?: ""}".trim(),
        avatar = this.avatar,
        isActive = this.isActive ?: false,
        cityId = this.city?.id ?: 0,
        cityName = this.city?.provinceName ?: "",
        lastSeenAt = this.lastSeenAt?.let { DateTime.fromUnixMilliseconds(it) }
            ?: DateTime.now()
    )
}

/**
 * Returns null when there is no city; index is always 0.0.
 */
fun UserResponse.getCoordinate(): Coordinate? {
    val city = city ?: return null
    return Coordinate(
        title = city.name,
        lat = city.lat,
        lng = city.lng,
        index = 0.0
    )
}
