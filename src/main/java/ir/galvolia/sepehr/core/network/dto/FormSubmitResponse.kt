/*
 * Gson reads a form submission result, where status and message use their property names as JSON
 * keys and the order and payment fields are nullable.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class FormSubmitResponse(
    val status: String,
    val message: String,
    @SerializedName("order_id") val orderId: Int?,
    @SerializedName("order_code") val orderCode: String?,
    @SerializedName("total_price") val totalPrice: Double?,
    @SerializedName("installment_amount") val installmentAmount: Double?,
    @SerializedName("transaction_id") val transactionId: Int?,
    @SerializedName("payment_url") val paymentUrl: String?,
)
