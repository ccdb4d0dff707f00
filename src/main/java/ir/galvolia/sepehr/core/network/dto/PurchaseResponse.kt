/*
 * Purchase reply holding a success flag and a payment_url that may be null.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class PurchaseResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("payment_url")
    val url: String?

)
