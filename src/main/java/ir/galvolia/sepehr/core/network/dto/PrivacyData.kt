/*
 * Gson maps the JSON key privacy here, and the value is null when the key is missing or null.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class PrivacyData(
    @SerializedName("privacy")
    val privacy: String?
)
