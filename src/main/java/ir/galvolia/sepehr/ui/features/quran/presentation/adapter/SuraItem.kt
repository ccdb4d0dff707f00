/*
 * Immutable value holding the data for one surah row in QuranSuraAdapter.
 */
package ir.galvolia.sepehr.ui.features.quran.presentation.adapter

data class SuraItem(
    val id: Int,
    val name: String,
    val ayahsCount: Int,
    val isMakki: Boolean
)
