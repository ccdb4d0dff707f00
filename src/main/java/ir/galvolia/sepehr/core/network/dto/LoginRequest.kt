/*
 * Login body. SerializedName fixes the snake_case JSON keys Gson writes, so renaming the Kotlin
 * properties leaves the request unchanged.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("mobile_number")
    val mobileNumber: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("device_model")
    val deviceModel: String,
)
