/*
 * Wraps AppVersionData under the JSON data key of the version response.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class AppVersionResponse(
    @SerializedName("data")
    val data: AppVersionData
)
