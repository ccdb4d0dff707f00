/*
 * Opens the sura list, taps the first sura and builds QuranDetailActivity from the intent that tap
 * started. The reader must load seven ayahs and use the intent's sura name as its toolbar title.
 * It must also show the first ayah's Arabic text with its number in Persian digits.
 */
package ir.galvolia.sepehr.ui.features.quran

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.idleMainUntil
import ir.galvolia.sepehr.ui.features.quran.presentation.activity.QuranDetailActivity
import ir.galvolia.sepehr.ui.features.quran.presentation.activity.QuranListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The sura list opens the reader of the tapped sura, reading the shipped database. */
@RunWith(RobolectricTestRunner::class)
class QuranReaderTest {

    @Test
    fun tappingASuraShowsItsAyahs() {
        val list = Robolectric.buildActivity(QuranListActivity::class.java).setup().get()
        val suras = list.findViewById<RecyclerView>(R.id.recycler_view)
        // The list holds all 114 suras.
        assertEquals(114, suras.adapter!!.itemCount)
        suras.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val intent = shadowOf(list).nextStartedActivity
        assertEquals(QuranDetailActivity::class.java.name, intent.component!!.className)
        // Building with the captured intent passes the sura extras on to the reader.
        val reader = Robolectric.buildActivity(QuranDetailActivity::class.java, intent).setup().get()
        val ayahs = reader.findViewById<RecyclerView>(R.id.recycler_view)
        // Ayahs load after setup, so the test idles until some arrive.
        idleMainUntil { ayahs.adapter!!.itemCount != 0 }
        // Position 0 is the first sura, which has seven ayahs.
        assertEquals(7, ayahs.adapter!!.itemCount)
        assertEquals(intent.getStringExtra("SURA_NAME"), reader.findViewById<MaterialToolbar>(R.id.toolbar).title)
        // Layout gives the first row a view holder.
        ayahs.measure(0, 0); ayahs.layout(0, 0, 1080, 1920)
        val first = ayahs.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(first.findViewById<TextView>(R.id.text_arabic).text.isNotBlank())
        assertEquals("۱", first.findViewById<TextView>(R.id.text_ayah_number).text.toString())
    }
}
