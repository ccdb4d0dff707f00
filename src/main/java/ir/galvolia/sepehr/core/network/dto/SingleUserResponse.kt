package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Wrapper for single user response
 */
data class SingleUserResponse(
    @SerializedName("data")
    val data: UserResponse
)
