/*
 * Value pair of a name and a url string.
 */
package ir.galvolia.sepehr.core.database.entity

data class Muezzin(
    val name: String,
    val url: String
)
