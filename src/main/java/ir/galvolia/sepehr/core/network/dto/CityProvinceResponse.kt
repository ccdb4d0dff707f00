/*
 * Gson reads a province id, which may be absent or null.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class CityProvinceResponse(
    @SerializedName("province_id") val provinceId: Int?,
)
