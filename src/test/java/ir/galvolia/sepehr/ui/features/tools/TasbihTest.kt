/*
 * Robolectric test that taps TasbihActivity's counter card three times, expects the count in
 * Persian digits, and then resets it. The vibrator shadow keeps the duration of the latest
 * vibration, so the 50 ms check covers at least the last tap.
 */
package ir.galvolia.sepehr.ui.features.tools

import android.os.Vibrator
import android.widget.TextView
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.ui.features.tools.presentation.activity.TasbihActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Each tap counts and vibrates; reset goes back to zero. */
@RunWith(RobolectricTestRunner::class)
class TasbihTest {

    @Test
    fun tapsCountAndResetClears() {
        val activity = Robolectric.buildActivity(TasbihActivity::class.java).setup().get()
        val counter = activity.findViewById<TextView>(R.id.text_counter)
        repeat(3) { activity.findViewById<android.view.View>(R.id.card_counter).performClick() }
        assertEquals("۳", counter.text.toString())
        assertEquals(50L, shadowOf(activity.getSystemService(Vibrator::class.java)).milliseconds)

        activity.findViewById<TextView>(R.id.btn_reset).performClick()
        assertEquals("۰", counter.text.toString())
    }
}
