/*
 * Walks the adhan settings screen and checks that each change lands in AppPreferences and in the
 * alarms that PrayerScheduler sets. It extends WithStandIns and calls online before opening the
 * screen, and it uses awaitMain to wait for saves that finish later. Alarms are found by their
 * PendingIntent request code. The expected Fajr time is recomputed with PrayerProvider for the
 * chosen method, so the test does not depend on the day it runs. pick opens a pick dialog and taps
 * a row after forcing a measure and layout, so the RecyclerView has rows to tap.
 */
package ir.galvolia.sepehr.ui.features.adhan

import android.app.AlarmManager
import android.media.MediaPlayer
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.Slider
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.WithStandIns
import ir.galvolia.sepehr.awaitMain
import ir.galvolia.sepehr.calendar.datetime.DateTime
import ir.galvolia.sepehr.calendar.prayer.CalculationMethod
import ir.galvolia.sepehr.calendar.prayer.Prayer
import ir.galvolia.sepehr.core.database.entity.Coordinate
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.core.services.DateNotificationService
import ir.galvolia.sepehr.online
import ir.galvolia.sepehr.ui.features.settings.presentation.activity.CitySelectionActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The adhan settings screen against the muezzin audio and API stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AdhanSettingTest : WithStandIns() {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences(app)
    private val tehran = Coordinate("تهران", 35.6892, 51.3890, 0.0)

    /** The trigger time of the alarm in [PrayerScheduler]'s slot (5001 before, 5002 main). */
    private fun alarm(slot: Int) = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        .singleOrNull { shadowOf(it.operation).requestCode == slot }?.triggerAtMs

    /**
     * This is the epoch milliseconds of the next adhan under the given method, computed in the
     * saved zone, for comparison with an alarm's trigger time.
     */
    private fun fajr(method: CalculationMethod) =
        PrayerProvider(tehran, method.parameters, prefs).getNextAdhan(DateTime.now(prefs.zoneId)).time!!.toInstant().toEpochMilli()

    /** Opens a pick list and taps its [index]th row. */
    private fun pick(button: View, index: Int) {
        button.performClick()
        ShadowLooper.idleMainLooper()
        // list searches depth first for the first RecyclerView inside the dialog.
        val list = ShadowDialog.getLatestDialog().window!!.decorView.list()!!
        // The list is measured exactly 1080 wide with an unspecified height (spec 0), so its rows
        // are created and laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, list.measuredHeight)
        // getChildAt counts laid-out rows, so index must be a row that was laid out.
        list.getChildAt(index).performClick()
    }

    private fun View.list(): RecyclerView? = this as? RecyclerView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).list() } }

    @Test
    fun settingsAreSavedAndFollowedByTheSchedule() {
        prefs.coordinate = tehran
        // The master switch starts off, so the Fajr card begins disabled.
        prefs.isAdhanEnabled = false
        online()
        val screen = Robolectric.buildActivity(AdhanSettingActivity::class.java).setup().get()
        fun <V : View> v(id: Int) = screen.findViewById<V>(id)
        assertEquals("شهر شما: تهران", v<TextView>(R.id.txt_current_city).text.toString())
        assertFalse(v<View>(R.id.card_fajr).isEnabled)

        // Earlier starts are cleared, so the next check sees only the start caused by the switch.
        shadowOf(app).clearStartedServices()
        v<View>(R.id.switch_master_adhan).performClick()
        v<View>(R.id.switch_fajr).performClick()
        assertTrue(prefs.isAdhanEnabled && prefs.isPrayerEnabled(Prayer.FAJR))
        assertEquals(DateNotificationService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // The main alarm, slot 5002, must equal the next Fajr under the Tehran method.
        assertEquals(fajr(CalculationMethod.TEHRAN), alarm(5002))

        // The muezzin is downloaded from the audio host, saved and previewed
        pick(v(R.id.btn_fajr_muezzin), 0)
        // The download finishes later, so the test waits until the path has been saved.
        awaitMain { prefs.getAdhanAudioPath(Prayer.FAJR) != null }
        val saved = File(prefs.getAdhanAudioPath(Prayer.FAJR)!!)
        // The file is saved under filesDir/adhans with the chosen muezzin's file name.
        assertEquals(File(app.filesDir, "adhans/entezar.mp3"), saved)
        assertTrue(saved.length() > 0)
        ShadowLooper.idleMainLooper()
        assertEquals("انتظار", v<TextView>(R.id.btn_fajr_muezzin).text.toString())
        var preview: MediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { player, _ -> preview = player }
        // A 500 ms media entry lets the preview player start on the saved path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.path), ShadowMediaPlayer.MediaInfo(500, 0))
        v<View>(R.id.btn_play_fajr_muezzin).performClick()
        assertTrue(preview!!.isPlaying)

        // A before-audio adds the early alarm; an after-audio is saved
        assertEquals(null, alarm(5001))
        pick(v(R.id.btn_fajr_before), 1)
        awaitMain { prefs.getBeforePrayerAudioPath(Prayer.FAJR) != null }
        // The early alarm sits 10 000 ms before the main one: a main alarm at T gives an early
        // alarm at T minus 10 000.
        assertEquals(alarm(5002)!! - 10_000, alarm(5001))
        pick(v(R.id.btn_fajr_after), 1)
        awaitMain { prefs.getAfterPrayerAudioName(Prayer.FAJR) == "دعای عهد" }

        val slider = v<Slider>(R.id.slider_fajr_volume)
        // The touch lands a quarter of the way across, at mid height, so the saved volume must
        // come out below 1.
        val x = slider.width / 4f
        val t = SystemClock.uptimeMillis()
        // A down event and an up event 50 ms later at the same point form a tap, which the Slider
        // turns into a value.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, slider.height / 2f, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, slider.height / 2f, 0))
        assertEquals(slider.value, prefs.getAdhanVolume(Prayer.FAJR))
        assertTrue(prefs.getAdhanVolume(Prayer.FAJR) < 1f)

        // Vibrate must start on, because one click is expected to turn it off.
        v<View>(R.id.switch_vibrate).performClick()
        assertFalse(prefs.isVibrateEnabled)

        // A new method moves the alarm to that method's time
        v<Spinner>(R.id.spinner_method).setSelection(1)
        ShadowLooper.idleMainLooper()
        assertEquals(CalculationMethod.JAFARI, prefs.prayTimeMethod)
        assertEquals(fajr(CalculationMethod.JAFARI), alarm(5002))

        v<View>(R.id.btn_change_city).performClick()
        // The city screen starts later, so the test waits until a start is queued. peek does not
        // remove it, and the next line still finds it.
        awaitMain { shadowOf(screen).peekNextStartedActivity() != null }
        val change = shadowOf(screen).nextStartedActivity
        assertEquals(CitySelectionActivity::class.java.name, change.component!!.className)
        // The extras must carry city id 303 and province id 3 for the saved city.
        assertEquals(303, change.getIntExtra(CitySelectionActivity.EXTRA_CITY_ID, 0))
        assertEquals(3, change.getIntExtra(CitySelectionActivity.EXTRA_PROVINCE_ID, 0))
    }
}
