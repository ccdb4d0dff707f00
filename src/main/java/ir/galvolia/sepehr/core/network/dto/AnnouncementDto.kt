/*
 * Maps one announcement's JSON into typed fields, and only updated_at is nullable, so an
 * announcement may come without a timestamp.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class AnnouncementDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("updated_at")
    val updatedAt: Long?
)
