/*
 * Bundles a mobile number, message and subject that Gson writes under snake_case keys.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

/**
 * All three fields are non-nullable, so each must be supplied when built.
 */
data class SupportRequest(
    @SerializedName("mobile_number") val mobileNumber: String,
    @SerializedName("message") val message: String,
    @SerializedName("subject") val subject: String
)
