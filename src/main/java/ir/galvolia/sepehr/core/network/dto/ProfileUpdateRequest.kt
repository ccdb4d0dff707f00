/*
 * Request body for a profile update that sends name, lastname and avatar, all as required non-null
 * strings.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class ProfileUpdateRequest(
    @SerializedName("name")
    val name: String,
    @SerializedName("lastname")
    val lastname: String,
    @SerializedName("avatar")
    val avatar: String
)
