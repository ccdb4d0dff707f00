/*
 * Body pairing a mobile number with its otp and device details. SerializedName fixes the
 * snake_case keys Gson writes.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class VerifyRegisterRequest(
    @SerializedName("mobile_number")
    val mobileNumber: String,
    @SerializedName("otp")
    val otp: String,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("device_model")
    val deviceModel: String,
)
