/*
 * Follows a city change from CitySelectionActivity to everything that depends on it. The test
 * signs in, stores a starting coordinate and enables the Dhuhr prayer, then opens the screen with
 * a city and province preselected. It switches province, then city, through the dropdown listeners
 * and saves. It checks that the user data and coordinate hold the new city, that
 * DateNotificationService was started, and that the prayer alarm fires at the next adhan computed
 * for the new coordinate.
 */
package ir.galvolia.sepehr.ui.features.settings

import android.app.AlarmManager
import android.content.Intent
import android.view.View
import android.widget.AutoCompleteTextView
import ir.galvolia.sepehr.App
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.WithStandIns
import ir.galvolia.sepehr.awaitMain
import ir.galvolia.sepehr.calendar.datetime.DateTime
import ir.galvolia.sepehr.calendar.prayer.Prayer
import ir.galvolia.sepehr.core.database.entity.Coordinate
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.core.services.DateNotificationService
import ir.galvolia.sepehr.online
import ir.galvolia.sepehr.signIn
import ir.galvolia.sepehr.ui.features.adhan.PrayerProvider
import ir.galvolia.sepehr.ui.features.settings.presentation.activity.CitySelectionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A logged-in user picks a city, which the server, the prayer alarm and the notification follow. */
@RunWith(RobolectricTestRunner::class)
class CitySelectionTest : WithStandIns() {

    private val app = RuntimeEnvironment.getApplication() as App
    private val prefs = AppPreferences(app)

    @Test
    fun savedCityIsStoredAndFollowedByTheAlarmAndTheNotification() {
        signIn(standIns.api, "09120000021", prefs)
        online()
        prefs.coordinate = Coordinate("تهران", 35.6892, 51.3890, 0.0)
        // Enabling one prayer gives the save a prayer alarm to reschedule.
        prefs.setPrayerEnabled(Prayer.DHUHR, true)
        val screen = Robolectric.buildActivity(
            CitySelectionActivity::class.java,
            Intent().putExtra(CitySelectionActivity.EXTRA_CITY_ID, 101).putExtra(CitySelectionActivity.EXTRA_PROVINCE_ID, 1)
        ).setup().get()
        val province = screen.findViewById<AutoCompleteTextView>(R.id.spinner_province)
        val city = screen.findViewById<AutoCompleteTextView>(R.id.spinner_city)
        // Waits for the city dropdown to be filled for the preselected province.
        awaitMain { city.adapter != null }
        assertEquals("تهران", city.text.toString())

        // Another province, then one of its cities
        val provinces = (0 until province.adapter.count).map { province.adapter.getItem(it) }
        // Calls the listener directly with a null parent and view, selecting by position in the
        // province list.
        province.onItemClickListener.onItemClick(null, null, provinces.indexOf("اصفهان"), 0)
        // Waits until the city list has been replaced by the new province's cities and one of them
        // is shown.
        awaitMain { city.adapter.count > 0 && city.adapter.getItem(0) != "تهران" && city.text.isNotEmpty() }
        val cities = (0 until city.adapter.count).map { city.adapter.getItem(it) }
        city.onItemClickListener.onItemClick(null, null, cities.indexOf("کاشان"), 0)
        // Clears earlier service starts so that the next started service checked below comes from
        // saving.
        shadowOf(app).clearStartedServices()
        screen.findViewById<View>(R.id.btn_save).performClick()
        awaitMain { screen.isFinishing }

        assertEquals(302, prefs.userData!!.cityId)
        val kashan = prefs.coordinate!!
        assertEquals(listOf("کاشان", 33.9850, 51.4100), listOf(kashan.nameLocal, kashan.latitude, kashan.longitude))
        assertEquals(DateNotificationService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // Computes the expected time with the same coordinate, method parameters and preferences
        // that the app uses.
        val dhuhr = PrayerProvider(kashan, prefs.prayTimeMethod.parameters, prefs).getNextAdhan(DateTime.now(prefs.zoneId))
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .single { shadowOf(it.operation).requestCode == 5002 }
        assertEquals(dhuhr.time!!.toInstant().toEpochMilli(), alarm.triggerAtMs)
    }
}
