/*
 * A success flag plus an optional url; a missing url parses as null.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class WebviewResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("url") val url: String?
)
