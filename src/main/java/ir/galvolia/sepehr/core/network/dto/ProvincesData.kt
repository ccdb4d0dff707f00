/*
 * Holds the province list Gson reads from the JSON "provinces" key, else null.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class ProvincesData(
    @SerializedName("provinces") val rawProvinces: List<ProvinceDto>? = null
)
