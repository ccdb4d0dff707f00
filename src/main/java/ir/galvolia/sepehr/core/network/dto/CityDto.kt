/*
 * Gson fills one city record from JSON, mapping snake_case keys such as "province_name" and the
 * lat and lng coordinates onto Kotlin properties.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class CityDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("province_name") val provinceName: String,
    @SerializedName("center") val center: Boolean,
    @SerializedName("lat") val lat: Double,
    @SerializedName("lng") val lng: Double,
)
