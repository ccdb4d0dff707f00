/*
 * Converts one Solar Hijri date on DateConversionActivity and reads the other two calendars'
 * results. pick selects a spinner position and then idles the main looper for one second. That
 * lets the activity's selection handling settle before the next pick.
 */
package ir.galvolia.sepehr.ui.features.calendar

import android.widget.Spinner
import android.widget.TextView
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.ui.features.calendar.presentation.activity.DateConversionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A date picked in one calendar is shown in the other two. */
@RunWith(RobolectricTestRunner::class)
class DateConversionTest {

    @Test
    fun nowruz1404IsShownInHijriAndGregorian() {
        val activity = Robolectric.buildActivity(DateConversionActivity::class.java).setup().get()
        fun pick(id: Int, position: Int) {
            activity.findViewById<Spinner>(id).setSelection(position)
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
        // The year is picked as position 1404 - 1300 = 104. Month 0 and day 0 then pick the first
        // entries.
        pick(R.id.spinner_year, 1404 - 1300)
        pick(R.id.spinner_month, 0)
        pick(R.id.spinner_day, 0)

        // Both results use Persian digits, and the Gregorian month name stays in English.
        assertEquals("۲۰ رمضان ۱۴۴۶", activity.findViewById<TextView>(R.id.txt_result_1).text.toString())
        assertEquals("۲۱ March ۲۰۲۵", activity.findViewById<TextView>(R.id.txt_result_2).text.toString())
    }
}
