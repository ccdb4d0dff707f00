/*
 * Request body that sends only the chosen city's id, under city_id.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class SaveUserCityRequest(
    @SerializedName("city_id")
    val cityId: Int
)
