package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

/** یکِ ویژگیِ یک پلن. */
data class PlanFeatureDto(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?
)
