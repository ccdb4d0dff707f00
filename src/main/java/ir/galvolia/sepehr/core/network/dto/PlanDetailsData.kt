package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

/** جزئیاتِ یک پلن (`data`). */
data class PlanDetailsData(
    @SerializedName("plan") val plan: SubscriptionPlanDto?,
    @SerializedName("durations") val durations: List<PlanDurationDto>?,
    @SerializedName("features") val features: List<PlanFeatureDto>?
)
