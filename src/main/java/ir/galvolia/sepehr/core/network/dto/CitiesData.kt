/*
 * Holds the city list Gson reads from the JSON "cities" key, else null.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class CitiesData(
    @SerializedName("cities") val rawCities: List<CityDto>? = null
)
