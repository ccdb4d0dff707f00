/*
 * Wraps PrivacyData under the JSON key data, as the response body that Gson parses.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class PrivacyResponse(
    @SerializedName("data")
    val data: PrivacyData
)
