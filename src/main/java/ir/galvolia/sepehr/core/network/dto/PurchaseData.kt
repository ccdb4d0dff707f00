package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

/** جوابِ خرید (`data`): `payment_url` آدرسِ صفحهٔ پرداخت است. */
data class PurchaseData(
    @SerializedName("payment_url") val paymentUrl: String?
)
