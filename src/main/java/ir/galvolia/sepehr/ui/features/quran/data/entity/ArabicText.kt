/*
 * Room table arabic_text, keyed by sura and ayeh together, with nullable text.
 */
package ir.galvolia.sepehr.ui.features.quran.data.entity

import androidx.room.Entity

@Entity(tableName = "arabic_text", primaryKeys = ["sura", "ayeh"])
data class ArabicText(
    val sura: Int,
    val ayeh: Int,
    val text: String?
)
