/*
 * Holds a table mapping Int keys to Short values, together with a version number and two text
 * fields. As a data class, two instances are equal only when every field matches, including the
 * whole map.
 */
package ir.galvolia.sepehr.calendar.data

data class CorrectionFile(
    val version: Int,
    val generated_at: String,
    val crc32: String,
    val data: Map<Int, Short>
)
