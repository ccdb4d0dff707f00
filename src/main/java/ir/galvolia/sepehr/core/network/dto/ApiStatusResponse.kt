/*
 * Envelope with a success flag and a message, and data is nullable, so callers must handle its
 * absence.
 */
package ir.galvolia.sepehr.core.network.dto

data class ApiStatusResponse(
    val success: Boolean,
    val message: String,
    val data: ApiStatusData?
)
