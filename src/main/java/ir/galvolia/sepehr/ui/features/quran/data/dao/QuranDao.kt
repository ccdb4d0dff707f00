/*
 * Loads one sura's verses from arabic_text, each joined by sura and ayeh to its ghomshei text,
 * into QuranAyah rows.
 */
package ir.galvolia.sepehr.ui.features.quran.data.dao

import androidx.room.Dao
import androidx.room.Query
import ir.galvolia.sepehr.ui.features.quran.data.entity.QuranAyah

@Dao
interface QuranDao {

    /**
     * LEFT JOIN keeps verses with no ghomshei row, leaving textFarsi null.
     */
    @Query("""
        SELECT a.sura, a.ayeh, a.text AS textArabic, g.text AS textFarsi
        FROM arabic_text a
        LEFT JOIN ghomshei g ON a.sura = g.sura AND a.ayeh = g.ayeh
        WHERE a.sura = :suraId 
        ORDER BY a.ayeh ASC
    """)
    suspend fun getAyahsForSura(suraId: Int): List<QuranAyah>
}
