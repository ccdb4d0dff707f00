/*
 * Reports where the client's API version stands against the server: the minimum supported and
 * latest versions, deprecation and force-update flags, and an optional update URL.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class ApiStatusData(
    @SerializedName("client_api_version")
    val clientApiVersion: Int,

    @SerializedName("minimum_supported_api_version")
    val minimumSupportedApiVersion: Int,

    @SerializedName("latest_api_version")
    val latestApiVersion: Int,

    @SerializedName("is_deprecated")
    val isDeprecated: Boolean,

    @SerializedName("force_update")
    val forceUpdate: Boolean,

    @SerializedName("update_url")
    val updateUrl: String?
)
