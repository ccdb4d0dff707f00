/*
 * Robolectric test of QazaActivity's list. open builds a fresh activity and returns its
 * RecyclerView. fajr polls until the first row shows an expected count, re-measuring and laying
 * out the list on each try. Every click is followed by waiting for the next count, so no tap races
 * the database write coming back through the flow.
 */
package ir.galvolia.sepehr.ui.features.tools

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.awaitMainValue
import ir.galvolia.sepehr.ui.features.tools.presentation.activity.QazaActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Counts go up and down, never below zero, and are there again when the screen reopens. */
@RunWith(RobolectricTestRunner::class)
class QazaTest {

    private fun open() = Robolectric.buildActivity(QazaActivity::class.java).setup().get()
        .findViewById<RecyclerView>(R.id.recycler_view)

    /** The fajr row once the list shows [count] for it (the database writes come back through the flow). */
    private fun fajr(list: RecyclerView, count: String): android.view.View = awaitMainValue {
        // findViewHolderForAdapterPosition finds only rows that have been laid out. A fixed
        // 1080×1920 pass on each attempt lets rows rebound from new data be found.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.findViewById<TextView>(R.id.text_qaza_count).text.toString() == count }
    }

    @Test
    fun countsStayAtOrAboveZeroAndSurviveReopening() {
        val list = open()
        // Minus at zero must leave "۰", which the next wait demands, so the count cannot go below
        // zero.
        fajr(list, "۰").findViewById<android.view.View>(R.id.btn_minus).performClick()
        fajr(list, "۰").findViewById<android.view.View>(R.id.btn_plus).performClick()
        fajr(list, "۱").findViewById<android.view.View>(R.id.btn_plus).performClick()
        fajr(list, "۲").findViewById<android.view.View>(R.id.btn_minus).performClick()
        fajr(list, "۱")

        // A new activity must read "۱" back, showing the count was stored rather than kept in the
        // first screen.
        fajr(open(), "۱")
    }
}
