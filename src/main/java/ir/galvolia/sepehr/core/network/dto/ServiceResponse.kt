/*
 * Gson-mapped service reply: a status plus optional text, audio URL and image URL, each read from
 * a snake_case JSON key.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class ServiceResponse(
    val status: String,
    @SerializedName("response_text") val responseText: String?,
    @SerializedName("response_audio_url") val responseAudioUrl: String?,
    @SerializedName("response_image_url") val responseImageUrl: String?
)
