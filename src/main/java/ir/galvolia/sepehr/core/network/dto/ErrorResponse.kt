/*
 * Models an error body: success flag, message, and lists of error values keyed by string.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String?,
    @SerializedName("errors") val errors: Map<String, List<Any>>? = null
)
