/*
 * Drives the home calendar through the go-to-date dialog and checks the day panel for three days.
 * The first is a holiday with its three calendar dates, its event and a red day number. The second
 * is an ordinary day with the no-events message and the primary colour, and the third is an
 * out-of-range day that is clamped. MainActivity is built directly after granting the two
 * permissions and storing a coordinate. Each step goes through goTo, which idles the main looper
 * before any view is read.
 */
package ir.galvolia.sepehr.ui.features.home

import android.Manifest
import android.graphics.Color
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.material.navigation.NavigationView
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.database.entity.Coordinate
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.ui.features.home.presentation.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** A day chosen with "go to date" shows its dates, events and holiday colour. */
@RunWith(RobolectricTestRunner::class)
class DayViewTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Opens the dialog from the app drawer menu and picks by spinner index. The year list starts
     * at 1300, so 1404 is index 104, and the one-based month and day are shifted to zero-based.
     */
    private fun goTo(home: MainActivity, year: Int, month: Int, day: Int) {
        home.findViewById<NavigationView>(R.id.navigation_app_view).menu.performIdentifierAction(R.id.nav_go_to_date, 0)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<Spinner>(R.id.spinner_year)!!.setSelection(year - 1300)
        dialog.findViewById<Spinner>(R.id.spinner_month)!!.setSelection(month - 1)
        dialog.findViewById<Spinner>(R.id.spinner_day)!!.setSelection(day - 1)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the posted work so the calendar has moved and the day panel is redrawn before the
        // caller asserts.
        ShadowLooper.idleMainLooper()
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id)

    @Test
    fun chosenDayShowsItsDatesEventsAndHolidayColour() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE)
        // The coordinate's name is what the prayer-times text is expected to contain further down.
        AppPreferences(app).coordinate = Coordinate("تهران", 35.6892, 51.3890, 1190.0)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        goTo(home, 1404, 1, 1)
        // Day numbers appear in Persian digits, and the Shamsi month line and the Gregorian and
        // Hijri dates must all match the chosen day.
        assertEquals("۱", home.text(R.id.text_day_number).text.toString())
        assertEquals("فروردین ۱۴۰۴", home.text(R.id.text_shamsi_month_year).text.toString())
        assertEquals("21 March 2025", home.text(R.id.text_gregorian_date).text.toString())
        assertEquals("۲۰ رمضان ۱۴۴۶", home.text(R.id.text_hijri_date).text.toString())
        assertTrue(home.text(R.id.text_events).text.contains("عید نوروز"))
        // A day with a holiday event gets a red day number, while the ordinary day checked next
        // gets the primary colour.
        assertEquals(Color.RED, home.text(R.id.text_day_number).currentTextColor)
        assertTrue(home.text(R.id.text_oghat).text.contains("تهران"))

        goTo(home, 1404, 2, 2)
        assertEquals("امروز رویدادی ثبت نشده است.", home.text(R.id.text_events).text.toString())
        assertEquals(ContextCompat.getColor(home, R.color.primary), home.text(R.id.text_day_number).currentTextColor)

        // Day 31 of a 30-day month is its last day, not the next month's first.
        goTo(home, 1404, 7, 31)
        assertEquals("۳۰", home.text(R.id.text_day_number).text.toString())
        assertEquals("مهر ۱۴۰۴", home.text(R.id.text_shamsi_month_year).text.toString())
    }
}
