/*
 * Wraps AboutApplicationData under the JSON data key of the about-application response.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class AboutApplicationResponse(
    @SerializedName("data")
    val data: AboutApplicationData
)
