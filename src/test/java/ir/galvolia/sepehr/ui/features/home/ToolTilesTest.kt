/*
 * Checks the six home tool tiles and the all-tools grid for a signed-in user. The first test waits
 * until the tiles carry their final labels, then clicks each one and checks the started activity
 * through nextStarted. The second opens AllFeaturesActivity directly and checks that choosing one
 * web feature only shows an access-denied toast.
 */
package ir.galvolia.sepehr.ui.features.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.WithStandIns
import ir.galvolia.sepehr.awaitMainValue
import ir.galvolia.sepehr.ui.components.view.webview.WebViewActivity
import ir.galvolia.sepehr.ui.features.home.SignedInHome.nextStarted
import ir.galvolia.sepehr.ui.features.mafatih.presentation.activity.MafatihListActivity
import ir.galvolia.sepehr.ui.features.quran.presentation.activity.QuranListActivity
import ir.galvolia.sepehr.ui.features.tools.presentation.activity.AllFeaturesActivity
import ir.galvolia.sepehr.ui.features.tools.presentation.activity.QiblaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The home tool tiles and the "all tools" grid. */
@RunWith(RobolectricTestRunner::class)
class ToolTilesTest : WithStandIns() {

    private fun View.tile(id: Int) = findViewById<TextView>(id)
    /**
     * Clicks, then waits for the activity that the click started.
     */
    private fun View.opens() = performClick().let { nextStarted() }

    @Test
    fun tilesOpenQuranMafatihTheUsersToolsAndAllTools() {
        SignedInHome.signIn(standIns)
        val home = SignedInHome.start().window.decorView
        // Waits until the sixth tile shows its all-tools label before any tile is read or clicked.
        awaitMainValue { home.tile(R.id.btn_tool_6).text.toString().takeIf { it == "همه ابزارها" } }

        assertEquals(QuranListActivity::class.java.name, home.tile(R.id.btn_tool_1).opens().component!!.className)
        assertEquals(MafatihListActivity::class.java.name, home.tile(R.id.btn_tool_2).opens().component!!.className)
        // Tiles 3 to 5 hold the user's tools in this order.
        assertEquals(listOf("قبله‌نما", "تسبیح‌شمار", "احکام شرعی"), listOf(R.id.btn_tool_3, R.id.btn_tool_4, R.id.btn_tool_5).map { home.tile(it).text.toString() })
        assertEquals(QiblaActivity::class.java.name, home.tile(R.id.btn_tool_3).opens().component!!.className)
        val form = home.tile(R.id.btn_tool_5).opens()
        assertEquals(WebViewActivity::class.java.name, form.component!!.className)
        // The form tile opens a web view whose url carries a ticket query parameter.
        assertTrue(form.getStringExtra("url")!!.startsWith("https://app.example/wv/form/ahkam?ticket="))
        assertEquals(AllFeaturesActivity::class.java.name, home.tile(R.id.btn_tool_6).opens().component!!.className)
    }

    @Test
    fun aWebFeatureOutsideThePlanShowsAccessDenied() {
        SignedInHome.signIn(standIns)
        val all = Robolectric.buildActivity(AllFeaturesActivity::class.java).setup().get()
        val grid = all.findViewById<RecyclerView>(R.id.rv_features)
        // Waits until the grid holds all six features before laying it out.
        awaitMainValue { grid.adapter?.itemCount?.takeIf { it == 6 } }
        // Measuring and laying out creates the child views that the lookup below iterates over.
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 3000)

        // single fails if no tile, or more than one, has this label.
        val consultation = (0 until grid.childCount).map { grid.getChildAt(it) as TextView }.single { it.text == "مشاوره مذهبی" }
        consultation.performClick()
        assertEquals(all.getString(R.string.feature_access_denied), awaitMainValue { ShadowToast.getTextOfLatestToast() })
    }
}
