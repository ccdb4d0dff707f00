/*
 * Registration reply where every field except success is nullable, so callers must check message,
 * session token, expiry and user before use.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class RegisterResponse(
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
