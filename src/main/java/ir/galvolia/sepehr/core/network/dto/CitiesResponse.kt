/*
 * Gson reads a JSON object whose "cities" array holds city entries.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class CitiesResponse(
    @SerializedName("cities") val cities: List<CityDto>,
)
