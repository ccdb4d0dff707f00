package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Result of a session validity check
 */
data class SessionCheckResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("valid") val valid: Boolean,
    @SerializedName("expires_at") val expiresAt: Long?,
    @SerializedName("user") val user: UserResponse?
)
