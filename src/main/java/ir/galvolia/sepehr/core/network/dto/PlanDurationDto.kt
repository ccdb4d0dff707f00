package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

/** یک گزینهٔ مدّتِ زمانی/قیمت برای پلن. */
data class PlanDurationDto(
    @SerializedName("id") val id: Int,
    @SerializedName("plan_id") val planId: Int?,
    @SerializedName("days") val days: Int?,
    @SerializedName("bonus_days") val bonusDays: Int?,
    @SerializedName("is_active") val isActive: Boolean?,
    @SerializedName("final_price_with_tax") val price: Double?
)
