/*
 * Registration request body that sends the mobile number, then the password twice, under password
 * and password_confirmation.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class RegisterRequest(
    @SerializedName("mobile_number")
    val mobileNumber: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("password_confirmation")
    val passwordConfirmed: String,
)
