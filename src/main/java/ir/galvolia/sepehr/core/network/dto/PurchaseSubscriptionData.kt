/*
 * Holds a checkout URL and its expiry value, both nullable, read by Gson from snake_case JSON
 * keys.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class PurchaseSubscriptionData(
    @SerializedName("checkout_url") val checkoutUrl: String?,
    @SerializedName("expires_at") val expiresAt: Long?
)
