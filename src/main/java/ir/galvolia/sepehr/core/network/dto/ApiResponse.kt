package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

/** شکل متعارف پاسخ API: `{ success: ..., message: "...", data: ..., errors: ... }` */
data class ApiResponse<T>(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: T? = null,
    @SerializedName("errors") val errors: Map<String, List<Any>>? = null
)
