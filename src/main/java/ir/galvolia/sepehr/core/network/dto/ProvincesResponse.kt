/*
 * Parses the provinces JSON array into ProvinceDto items, one per province.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class ProvincesResponse(
    @SerializedName("provinces")
    val provinces: List<ProvinceDto>
)
