/*
 * Without annotations, Gson matches the JSON keys arabic, translation and source directly.
 */
package ir.galvolia.sepehr.core.network.dto

data class HadithResponse(
    val arabic: String,
    val translation: String,
    val source: String,
)
