/*
 * Reads the database that ships with the app through its DAOs and checks that the Quran and
 * Mafatih content is there and not blank.
 */
package ir.galvolia.sepehr.core.database

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShippedDatabaseTest {

    /**
     * The getter calls getDatabase on every use instead of keeping one instance in a field.
     */
    private val db get() = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())

    @Test
    fun quranDaoReadsTheSevenAyahsOfSuraOne() = runBlocking {
        val ayahs = db.quranDao().getAyahsForSura(1)
        // Sura 1 must return ayahs 1 to 7 in order.
        assertEquals((1..7).toList(), ayahs.map { it.ayeh })
        assertTrue(ayahs.all { !it.textArabic.isNullOrBlank() })
    }

    @Test
    fun mafatihDaoReadsAMenuOfATopCategoryAndItsText() = runBlocking {
        // first throws if category 1 has no menu of type 1, so a missing menu fails the test here.
        val menu = db.mafatihDao().getMenuForCategory(1).first { it.type == 1 }
        val content = db.mafatihDao().getContentForMenu(menu.id!!)
        assertFalse(content.isEmpty())
        assertTrue(content.all { !it.text.isNullOrBlank() })
    }
}
