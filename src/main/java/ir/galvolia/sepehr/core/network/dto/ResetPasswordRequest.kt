/*
 * Password reset request carrying the mobile number, the otp and the new password with its
 * confirmation, all non-null strings.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequest(
    @SerializedName("mobile_number")
    val mobileNumber: String,
    @SerializedName("otp")
    val otp: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("password_confirmation")
    val passwordConfirmed: String,
)
