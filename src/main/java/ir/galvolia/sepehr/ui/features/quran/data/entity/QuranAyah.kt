/*
 * One joined verse row; every field is nullable, textFarsi included.
 */
package ir.galvolia.sepehr.ui.features.quran.data.entity

data class QuranAyah(
    val sura: Int?,
    val ayeh: Int?,
    val textArabic: String?,
    val textFarsi: String?
)
