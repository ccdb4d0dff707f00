/*
 * Gson reads one feature entry: its key, title, mode and icon, plus an optional coin cost and
 * optional Android tool details.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class FeatureDto(
    @SerializedName("key") val key: String,
    @SerializedName("title") val title: String,
    @SerializedName("coin_cost") val coinCost: Int?,
    @SerializedName("mode") val mode: String,
    @SerializedName("android_tool") val androidTool: String?,
    @SerializedName("android_tool_payload") val androidToolPayload: String?,
    @SerializedName("icon") val icon: String,
)
