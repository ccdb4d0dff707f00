/*
 * Describes one subscription plan, binding each snake_case JSON key to a camelCase property
 * through SerializedName.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Only id is declared non-nullable, but Gson does not check Kotlin nullability, so a payload
 * without "id" yields 0 there, while every other absent key simply leaves its property null.
 */
data class SubscriptionPlanDto(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("key") val key: String?,
    @SerializedName("level") val level: Int?,
    @SerializedName("continual") val continual: Boolean?,
    @SerializedName("description") val description: String?,
    @SerializedName("daily_request_limit") val dailyRequestLimit: Int?,
    @SerializedName("daily_session_switch_limit") val dailySessionSwitchLimit: Int?,
    @SerializedName("max_devices") val maxDevices: Int?,
    @SerializedName("daily_price") val dailyPrice: Long?,
    @SerializedName("is_active") val isActive: Boolean?
)
