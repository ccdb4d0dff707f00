/*
 * Robolectric tests that check IstikharaActivity's result card against
 * BaseQuranData.STEKHARE_DATA, whose entries are "&"-separated "label: value" fields. The first
 * test reaches the screen through the Islamic tools menu and takes a result. It then works back
 * from the shown result text to the one entry that produced it and checks the verdict, its colour,
 * the Arabic ayah read from the app database, and the sura line. The second test overwrites every
 * entry so that the draw is fixed. It restores the static array afterwards, because the overwrite
 * changes it in place.
 */
package ir.galvolia.sepehr.ui.features.tools

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.database.AppDatabase
import ir.galvolia.sepehr.idleMainUntil
import ir.galvolia.sepehr.ui.features.quran.data.BaseQuranData
import ir.galvolia.sepehr.ui.features.tools.presentation.activity.IslamicToolsActivity
import ir.galvolia.sepehr.ui.features.tools.presentation.activity.IstikharaActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An istikhara shows its verdict, the results, and the ayah it rests on from the shipped Quran. */
@RunWith(RobolectricTestRunner::class)
class IstikharaTest {

    @Test
    fun aResultShowsItsVerdictAndItsAyah() {
        val menu = Robolectric.buildActivity(IslamicToolsActivity::class.java).setup().get()
        menu.findViewById<View>(R.id.btn_istikhara).performClick()
        // The click only records an intent. Building the activity from
        // shadowOf(menu).nextStartedActivity proves the button opens this screen, with whatever
        // extras it added.
        val screen = Robolectric.buildActivity(IstikharaActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        val card = screen.findViewById<View>(R.id.card_result)

        screen.findViewById<View>(R.id.btn_do_istikhara).performClick()
        // The result arrives asynchronously, so the main looper is run until the card becomes
        // visible.
        idleMainUntil { card.visibility == View.VISIBLE }

        val results = screen.findViewById<TextView>(R.id.text_ayah_translation).text.toString()
        // Fields that start with "نتیجه " but not "نتیجه استخاره" are joined with blank lines and
        // compared with the shown text. single fails if no entry matches or several do. The match
        // is then keyed by the text before the first ":" and valued by the text after the first ":
        // ". For the entry used below, that gives سوره → "2" and آیه → "45".
        val fields = BaseQuranData.STEKHARE_DATA.map { it!!.split("&") }
            .single { f -> f.filter { it.startsWith("نتیجه ") && !it.startsWith("نتیجه استخاره") }.joinToString("\n\n") == results }
            .associate { it.substringBefore(":") to it.substringAfter(": ") }
        val verdict = screen.findViewById<TextView>(R.id.text_istikhara_status)
        assertEquals(fields["نتیجه استخاره"], verdict.text.toString())
        val colour = mapOf("خیلی خوب" to R.color.green_700, "خوب" to R.color.green_700, "میانه" to R.color.text_primary, "بد" to R.color.red)
        // getValue throws for a verdict outside these four keys, so an unexpected verdict fails
        // the test rather than being skipped.
        assertEquals(ContextCompat.getColor(screen, colour.getValue(verdict.text.toString())), verdict.currentTextColor)

        val sura = fields.getValue("سوره").toInt()
        val ayah = fields.getValue("آیه").toInt()
        val text = runBlocking { AppDatabase.getDatabase(screen).quranDao().getAyahsForSura(sura) }.single { it.ayeh == ayah }.textArabic
        assertEquals(text, screen.findViewById<TextView>(R.id.text_ayah_arabic).text.toString())
        // Sura numbers start at 1 and the array index at 0, so sura 2 reads element 1.
        val name = screen.resources.getStringArray(R.array.sura_names)[sura - 1]
        // Each ASCII digit is shifted by its offset from '0' onto the digits that start at '۰'.
        // Ayah 45 becomes "۴۵", the form the info line is expected to use.
        val persianAyah = ayah.toString().map { '۰' + (it - '0') }.joinToString("")
        assertEquals("سوره $name آیه $persianAyah", screen.findViewById<TextView>(R.id.text_sura_ayah_info).text.toString())
    }

    @Test
    fun theDoItVerdictIsGreen() {
        val shipped = BaseQuranData.STEKHARE_DATA.copyOf()
        // Every slot holds the same entry, so the result no longer depends on which index the
        // screen picks. Sura 2, ayah 45 gives the screen a real ayah to look up.
        BaseQuranData.STEKHARE_DATA.fill("نتیجه استخاره: بده&نتیجه کلی: اقدام کنید.&سوره: 2&آیه: 45")
        try {
            val screen = Robolectric.buildActivity(IstikharaActivity::class.java).setup().get()
            screen.findViewById<View>(R.id.btn_do_istikhara).performClick()
            idleMainUntil { screen.findViewById<View>(R.id.card_result).visibility == View.VISIBLE }
            val verdict = screen.findViewById<TextView>(R.id.text_istikhara_status)
            assertEquals(ContextCompat.getColor(screen, R.color.green_700), verdict.currentTextColor)
        } finally {
            // fill changed the shared array in place. Copying the saved copy back undoes that even
            // when an assertion above throws.
            shipped.copyInto(BaseQuranData.STEKHARE_DATA)
        }
    }
}
