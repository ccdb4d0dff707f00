/*
 * Checks the ongoing date notification that the app starts at launch. The test takes the queued
 * service start from the application shadow, builds and starts that service under Robolectric,
 * then inflates its expanded views and reads their texts. Every expected value is computed at test
 * time from the calendar and prayer classes, so the assertions hold on whatever day the suite
 * runs. The second test builds the expected countdown text itself. It accepts either of two
 * readings taken around the service start, because a minute may pass in between.
 */
package ir.galvolia.sepehr.core.services

import android.app.Notification
import android.graphics.drawable.Icon
import android.widget.FrameLayout
import android.widget.TextView
import android.view.View
import androidx.core.graphics.toColorInt
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.calendar.datetime.DateTime
import ir.galvolia.sepehr.calendar.datetime.DateTimeIslamic
import ir.galvolia.sepehr.calendar.datetime.DateTimePersian
import ir.galvolia.sepehr.calendar.datetime.DateTimePersianFormatInfo
import ir.galvolia.sepehr.calendar.datetime.islamic.IslamicCalendarType
import ir.galvolia.sepehr.calendar.prayer.Prayer
import ir.galvolia.sepehr.calendar.prayer.PrayerTimes
import ir.galvolia.sepehr.core.database.entity.Coordinate
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.core.utils.FormatHelper.toPersianNumber
import ir.galvolia.sepehr.ui.features.adhan.PrayerProvider
import ir.galvolia.sepehr.ui.features.home.presentation.activity.MainActivity
import kotlin.math.ceil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The ongoing date notification the app starts with. */
@RunWith(RobolectricTestRunner::class)
class DateNotificationTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences(app)
    /**
     * The same coordinate is saved as the user's location and fed to the independent prayer
     * calculations, so both sides compute from one place.
     */
    private val tehran = Coordinate("تهران", 35.6892, 51.3890, 0.0)

    /** The notification of the service the app started at launch. */
    private fun notification(): Notification {
        // nextStartedService removes the queued start it returns, so a second call would see the
        // next start, not this one.
        val started = shadowOf(app).nextStartedService
        assertEquals(DateNotificationService::class.java.name, started.component!!.className)
        // create and then startCommand with flags 0 and start id 1 run the service as the system
        // would, and that makes it post the foreground notification read on the next line.
        val service = Robolectric.buildService(DateNotificationService::class.java, started).create().startCommand(0, 1).get()
        return shadowOf(service).lastForegroundNotification
    }

    /**
     * bigContentView holds the expanded layout. Applying it with a fresh FrameLayout as parent
     * inflates real views whose texts can be read.
     */
    private fun Notification.expanded() = bigContentView.apply(app, FrameLayout(app))

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun ongoingNotificationShowsTheDatesTimesAndDayAndOpensHome() {
        prefs.coordinate = tehran
        val n = notification()
        val view = n.expanded()
        val persian = DateTimePersian.now()
        val islamic = DateTimeIslamic.now(calendarType = IslamicCalendarType.IRANIAN)

        assertTrue(n.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals(Icon.TYPE_BITMAP, n.smallIcon.type)
        assertEquals(MainActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component!!.className)
        // The month names are indexed from zero, so month 1 reads index 0.
        assertTrue(view.text(R.id.txt_full_persian_date).contains(DateTimePersianFormatInfo.months[persian.month - 1]))
        assertTrue(view.text(R.id.txt_other_dates).contains(toPersianNumber(islamic.year)))
        // The Gregorian year must end the other-dates line, in Persian digits.
        assertTrue(view.text(R.id.txt_other_dates).endsWith(toPersianNumber(DateTime.now().year)))
        // Dhuhr is recomputed for today with the saved method's parameters, and the !! fails the
        // test if no time comes back.
        val dhuhr = PrayerTimes(tehran, DateTime.now(), prefs.prayTimeMethod.parameters).timeForPrayer(Prayer.DHUHR)!!
        assertEquals(toPersianNumber(dhuhr.toString("HH:mm")), view.text(R.id.txt_dhuhr))
    }

    /** What the notification should say is left until the next adhan ([label]), seen at the moment [now]. */
    private fun infoAt(now: DateTime, label: String): String {
        val next = PrayerProvider(tehran, prefs.prayTimeMethod.parameters, prefs).getNextAdhan(now)
        // The seconds left are rounded up to whole minutes: 3599.5 seconds gives 59.99, which ceil
        // turns into 60.
        val minutes = ceil(next.time!!.subtract(now).totalSeconds / 60.0).toLong()
        // At 60 minutes or more the text is hours and two-digit minutes, so 75 gives 1:15 and 60
        // gives 1:00. Below 60 it is the minute count followed by a word.
        val left = if (minutes >= 60) "${minutes / 60}:${(minutes % 60).toString().padStart(2, '0')}" else "$minutes دقیقه"
        return "${toPersianNumber(left)} تا $label تهران"
    }

    @Test
    fun nextEnabledPrayerIsMarkedWithTheTimeLeft() {
        prefs.coordinate = tehran
        prefs.setPrayerEnabled(Prayer.MAGHRIB, true)
        // The expectation is taken once before and once after the notification is built, because
        // the service may compute its text on either side of a minute boundary.
        val before = infoAt(DateTime.now(), "اذان مغرب")
        val view = notification().expanded()
        val after = infoAt(DateTime.now(), "اذان مغرب")

        // The actual text is the failure message, so a mismatch shows what the notification said.
        assertTrue(view.text(R.id.txt_next_prayer_info), view.text(R.id.txt_next_prayer_info) in setOf(before, after))
        // Maghrib is the only prayer enabled here, so only its time and label should carry this
        // color.
        val marked = "#FF34A0A4".toColorInt()
        assertEquals(marked, view.findViewById<TextView>(R.id.txt_maghrib).currentTextColor)
        assertEquals(marked, view.findViewById<TextView>(R.id.lbl_maghrib).currentTextColor)
        listOf(R.id.txt_fajr, R.id.txt_sunrise, R.id.txt_dhuhr, R.id.txt_sunset, R.id.txt_midnight).forEach {
            assertTrue(view.findViewById<TextView>(it).currentTextColor != marked)
        }
    }
}
