/*
 * Carries a URL and its expiry value, each null when the JSON omits it.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class WebviewData(
    @SerializedName("url") val url: String?,
    @SerializedName("expires_at") val expiresAt: Long?
)
