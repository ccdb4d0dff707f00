/*
 * Parses a product list reply, where status and count map by property name and products map into
 * productList.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName
import ir.galvolia.sepehr.core.database.entity.Product

data class ProductResponse(
    val status: String,
    val count: Int,
    @SerializedName("products")
    val productList: List<Product>
)
