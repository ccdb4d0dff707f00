package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

/** داده‌ی احراز هویت درون `ApiResponse.data`: توکن نشست، زمان انقضا و کاربر. */
data class AuthData(
    @SerializedName("session_token") val sessionToken: String?,
    @SerializedName("expires_at") val expiresAt: Long?,
    @SerializedName("user") val user: UserResponse?
)
