package ir.galvolia.sepehr.core.models

import ir.galvolia.sepehr.calendar.datetime.DateTime

/**
 * Represents the core user data model used within the application.
 */
data class UserLocal(
    val id: Int,
    val phoneNumber: String,
    val firstName: String,
    val lastName: String,
    val fullName: String,
    val avatarUrl: String?, // May be null when the user has no avatar
    val isActive: Boolean,
    val cityId: Int,
    val provinceName: String,
    val lastSeenAt: DateTime
)
