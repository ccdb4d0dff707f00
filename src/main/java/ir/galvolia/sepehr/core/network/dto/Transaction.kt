/*
 * Gson-mapped payment transaction record, where amount is a Double, the date stays a raw string,
 * and the order, description, type, card and reference fields may be null.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class Transaction(
    val id: Int,
    @SerializedName("order_id") val orderId: Int?,
    val amount: Double,
    @SerializedName("transaction_date") val transactionDate: String,
    val description: String?,
    val type: String?,
    val status: String,
    @SerializedName("card_pan") val cardPan: String?,
    @SerializedName("reference_id") val referenceId: String?
)
