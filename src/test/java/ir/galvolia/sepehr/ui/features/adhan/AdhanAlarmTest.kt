/*
 * Exercises the adhan alarm end to end. @Before enables every prayer with one audio file and one
 * volume, registers that file with ShadowMediaPlayer and schedules the next alarm. fireAlarm
 * triggers the single scheduled alarm, drains the main looper so the receiver runs, and starts the
 * service the receiver requested. alarmScreen opens the full-screen activity from the service's
 * notification, with that service bound. The tests then check playback, vibration, closing by
 * completion or by slide, silence for disabled prayers and what the master switch turns off.
 */
package ir.galvolia.sepehr.ui.features.adhan

import android.app.AlarmManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.ComponentName
import android.media.MediaPlayer
import android.os.Looper
import android.os.Vibrator
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import com.google.android.material.switchmaterial.SwitchMaterial
import com.ncorti.slidetoact.SlideToActView
import ir.galvolia.sepehr.App
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.calendar.prayer.Prayer
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.core.scheduler.prayer.PrayerScheduler
import ir.galvolia.sepehr.core.scheduler.worker.PrayerFallbackWorker
import ir.galvolia.sepehr.core.services.PrayerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The scheduled adhan alarm fires, plays, shows the alarm screen and closes it. */
@RunWith(RobolectricTestRunner::class)
class AdhanAlarmTest {

    private val app = RuntimeEnvironment.getApplication() as App
    private val prefs = AppPreferences(app)
    /**
     * The AlarmManager shadow is used to list the scheduled alarms and to fire them.
     */
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val adhan = "/sdcard/adhan.mp3"
    /**
     * The create listener sets this to the latest player, and it stays null until a player is
     * created.
     */
    private var player: MediaPlayer? = null

    @Before
    fun everyPrayerWithAnAdhan() {
        // Work runs synchronously on the calling thread, so fallback work can be inspected at
        // once.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        Prayer.entries.forEach {
            prefs.setPrayerEnabled(it, true)
            prefs.setAdhanAudioPath(it, adhan)
            prefs.setAdhanVolume(it, 0.4f)
        }
        // The file is registered with a 60 000 ms duration and no preparation delay, so the shadow
        // player can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(adhan), ShadowMediaPlayer.MediaInfo(60_000, 0))
        ShadowMediaPlayer.setCreateListener { mediaPlayer, _ -> player = mediaPlayer }
        // Starts queued during app setup are cleared, so nextStartedService sees only starts
        // caused by the alarm.
        shadowOf(app).clearStartedServices()
        // This must leave exactly one scheduled alarm, because fireAlarm relies on single.
        PrayerScheduler.scheduleNext(app)
    }

    /** Fires the one scheduled alarm and starts the service the receiver asked for. */
    private fun fireAlarm(): PrayerService? {
        // single fails the test when zero alarms or several alarms are scheduled.
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        // Idling runs the receiver and anything it posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        // The result is null when the receiver started no service, which is the disabled-prayer
        // case.
        val intent = shadowOf(app).nextStartedService ?: return null
        assertEquals(PrayerService::class.java.name, intent.component!!.className)
        return Robolectric.buildService(PrayerService::class.java, intent).create().startCommand(0, 1).get()
    }

    private fun alarmScreen(service: PrayerService): AlarmPrayerActivity {
        // This is the notification posted under id 1003. Its full-screen intent is what opens the
        // alarm screen.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1003)
        // The keyguard is locked before the activity is created.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        // Binding to PrayerService hands back this running instance's binder, so the screen talks
        // to the service that is playing.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PrayerService::class.java), service.onBind(null))
        return Robolectric.buildActivity(AlarmPrayerActivity::class.java, shadowOf(notification.fullScreenIntent).savedIntent).setup().get()
    }

    @Test
    fun alarmPlaysTheAdhanAtItsVolumeAndItsEndClosesTheScreen() {
        val service = fireAlarm()!!
        // The player must use the configured file and play at the 0.4 volume set in @Before.
        assertEquals(DataSource.toDataSource(adhan), shadowOf(player).dataSource)
        assertEquals(0.4f, shadowOf(player).leftVolume)
        assertTrue(shadowOf(player).isReallyPlaying)
        assertTrue(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
        val screen = alarmScreen(service)

        // Completion listeners run only when invoked, and idling then lets the screen process the
        // end of playback.
        shadowOf(player).invokeCompletionListener()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        // the next adhan is already scheduled
        assertEquals(1, alarms.scheduledAlarms.size)
    }

    @Test
    fun slideStopsTheAdhanAndClosesTheScreen() {
        val service = fireAlarm()!!
        val screen = alarmScreen(service)
        // completeSlider acts as a finished slide gesture.
        screen.findViewById<SlideToActView>(R.id.slideToStop).completeSlider()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        // The END state means the player was released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
        // Closing is also broadcast as CLOSE_ALARM, restricted to the app's own package.
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "CLOSE_ALARM" && it.`package` == app.packageName })
    }

    @Test
    fun disabledPrayerPlaysNothing() {
        // All prayers are switched off after scheduling, so the alarm still fires but no service
        // or player may result.
        Prayer.entries.forEach { prefs.setPrayerEnabled(it, false) }
        assertNull(fireAlarm())
        assertNull(player)
    }

    @Test
    fun masterSwitchOffLeavesNoAlarmNorFallback() {
        // Unchecking the master switch on the settings screen must cancel the scheduled alarm and
        // the fallback work.
        val settings = Robolectric.buildActivity(AdhanSettingActivity::class.java).setup().get()
        settings.findViewById<SwitchMaterial>(R.id.switch_master_adhan).isChecked = false

        assertTrue(alarms.scheduledAlarms.isEmpty())
        // all is also true for an empty list, so this holds whether the fallback was cancelled or
        // never enqueued.
        val fallbacks = WorkManager.getInstance(app).getWorkInfosForUniqueWork("PRAYER_FALLBACK_MAIN").get()
        assertTrue(fallbacks.all { it.state == WorkInfo.State.CANCELLED })
        // a fallback that runs anyway finds the switch off
        TestListenableWorkerBuilder<PrayerFallbackWorker>(app, workDataOf("prayer" to "FAJR", "stage" to "MAIN")).build().doWork()
        assertNull(shadowOf(app).nextStartedService)
        assertFalse(prefs.isAdhanEnabled)
    }
}
