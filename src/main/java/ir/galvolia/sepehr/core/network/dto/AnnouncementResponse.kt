/*
 * Pairs a response status string with the list of AnnouncementDto items it carries.
 */
package ir.galvolia.sepehr.core.network.dto

data class AnnouncementResponse(
    val status: String,
    val data: List<AnnouncementDto>
)
