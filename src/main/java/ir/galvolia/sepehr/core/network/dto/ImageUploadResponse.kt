/*
 * Gson reads an upload result with status, message and a nullable url.
 */
package ir.galvolia.sepehr.core.network.dto

data class ImageUploadResponse(
    val status: String,
    val message: String,
    val url: String?,
)
