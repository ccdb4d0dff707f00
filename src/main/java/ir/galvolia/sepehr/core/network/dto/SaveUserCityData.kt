/*
 * Wraps a single optional user object that Gson fills from the "user" key.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so an absent "user" key leaves the field null.
 */
data class SaveUserCityData(
    @SerializedName("user") val user: UserResponse? = null
)
