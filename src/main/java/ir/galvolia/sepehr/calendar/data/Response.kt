/*
 * Holds a text body with an etag that may be null. Readers must handle the case where the etag is
 * absent.
 */
package ir.galvolia.sepehr.calendar.data

data class Response(
    val body: String,
    val etag: String?
)
