/*
 * Browses the Mafatih screens level by level: the top list of categories, one category's menus
 * opened with the intent its tap produced, and one menu's text screen. open builds an activity
 * from an intent and waits for its list to fill. tap clicks a row by its subject and returns the
 * activity that click started, or null if none.
 */
package ir.galvolia.sepehr.ui.features.mafatih

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.idleMainUntil
import ir.galvolia.sepehr.ui.features.mafatih.presentation.activity.MafatihDetailActivity
import ir.galvolia.sepehr.ui.features.mafatih.presentation.activity.MafatihListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Categories → sub-menus → text; a menu of type 2 stays inert. */
@RunWith(RobolectricTestRunner::class)
class MafatihBrowserTest {

    private fun <T : Activity> open(type: Class<T>, intent: Intent?): RecyclerView {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Idles the main looper until the list has loaded items.
        idleMainUntil { list.adapter!!.itemCount != 0 }
        // Every row must fit in this layout, because a row without a view holder makes the lookup
        // in tap throw.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list
    }

    private fun tap(list: RecyclerView, subject: String): Intent? {
        val row = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.text_subject).text == subject }
        row.performClick()
        // Reads the started activity from the list's own activity, so it belongs to the screen
        // that was tapped.
        return shadowOf(list.context as Activity).nextStartedActivity
    }

    @Test
    fun categoryOpensItsMenusAndAMenuOpensItsText() {
        val top = open(MafatihListActivity::class.java, null)
        assertEquals(6, top.adapter!!.itemCount)

        val prayers = open(MafatihListActivity::class.java, tap(top, "ادعیه")!!)
        // This menu starts nothing when tapped.
        assertNull(tap(prayers, "دعاهای کوتاه"))

        val text = tap(prayers, "دعای فرج")!!
        assertEquals(MafatihDetailActivity::class.java.name, text.component!!.className)
        assertTrue(open(MafatihDetailActivity::class.java, text).adapter!!.itemCount > 0)
    }
}
