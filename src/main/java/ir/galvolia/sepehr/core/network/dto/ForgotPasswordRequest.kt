/*
 * Gson writes the mobile number to JSON under the "mobile_number" key.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class ForgotPasswordRequest(
    @SerializedName("mobile_number") val mobileNumber: String,
)
