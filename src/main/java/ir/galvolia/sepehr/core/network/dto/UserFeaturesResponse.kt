package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

/**
 * User features response: the user's plan and its features
 */
data class UserFeaturesResponse(
    @SerializedName("plan") val plan: PlanDto,
    @SerializedName("features") val features: List<FeatureDto>
)
