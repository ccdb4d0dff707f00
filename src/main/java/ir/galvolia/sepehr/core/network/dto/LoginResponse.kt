package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("session_token")
    val sessionToken: String?,
    @SerializedName("expires_at")
    val expiresAt: Long?,
    @SerializedName("user")
    val user: UserResponse?
)
