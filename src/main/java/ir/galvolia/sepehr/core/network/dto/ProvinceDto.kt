/*
 * One province as an id and a name, listed inside ProvincesResponse.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class ProvinceDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
)
