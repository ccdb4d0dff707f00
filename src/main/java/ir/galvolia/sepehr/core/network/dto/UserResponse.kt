package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

/**
 * lastSeenAt is in Unix milliseconds.
 */
data class UserResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("mobile_number") val mobileNumber: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("lastname") val lastname: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("is_active") val isActive: Boolean?,
    @SerializedName("city") val city: CityDto?,
    @SerializedName("last_seen_at") val lastSeenAt: Long?,
    @SerializedName("is_block") val isBlock: Boolean?
)
