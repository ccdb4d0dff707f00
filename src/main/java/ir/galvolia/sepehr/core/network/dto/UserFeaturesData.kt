/*
 * Pairs a plan with its list of features as Gson decodes them.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Either part is null when its key is absent from the JSON.
 */
data class UserFeaturesData(
    @SerializedName("plan") val plan: PlanDto?,
    @SerializedName("features") val features: List<FeatureDto>?
)
