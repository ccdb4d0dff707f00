/*
 * Gson-mapped reply to saving a user's city, carrying the updated user.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class SaveUserCityResponse(
    val success: Boolean,
    @SerializedName("user")
    val user: UserResponse
)
