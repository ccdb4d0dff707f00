/*
 * Hands sura lookups straight to the DAO and returns its verse list unchanged.
 */
package ir.galvolia.sepehr.ui.features.quran.data.repository

import ir.galvolia.sepehr.ui.features.quran.data.dao.QuranDao
import ir.galvolia.sepehr.ui.features.quran.data.entity.QuranAyah

class QuranRepository(private val quranDao: QuranDao) {

    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun getAyahs(suraId: Int): List<QuranAyah> {
        return quranDao.getAyahsForSura(suraId)
    }
}
