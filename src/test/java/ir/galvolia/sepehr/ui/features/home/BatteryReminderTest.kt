/*
 * Tests the battery-optimization reminder. A unique periodic work named dailytime_battery_check is
 * scheduled by the first home start, and later starts show the dialog. The reminder's state sits
 * in the dailytime_battery_pref shared preferences under last_shown and reject_count. setUp clears
 * the view-model factory and installs a synchronous test WorkManager before signing in.
 * homeAnswering starts home, clicks the given button on every new AlertDialog, and reports whether
 * any appeared.
 */
package ir.galvolia.sepehr.ui.features.home

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import ir.galvolia.sepehr.WithStandIns
import ir.galvolia.sepehr.ui.features.home.SignedInHome.app
import ir.galvolia.sepehr.ui.features.home.SignedInHome.nextStarted
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The battery-optimization reminder. Work runs at once, on the calling thread. */
@RunWith(RobolectricTestRunner::class)
class BatteryReminderTest : WithStandIns() {

    /**
     * A getter, so the preferences are looked up again on each use.
     */
    private val prefs get() = app.getSharedPreferences("dailytime_battery_pref", Context.MODE_PRIVATE)
    /**
     * single() fails unless exactly one work info is kept under the unique name.
     */
    private val work get() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("dailytime_battery_check").get().single()

    @Before
    fun setUp() {
        // A device has one Application; Robolectric makes one a test, and the shared factory of
        // AndroidViewModels would hand BatteryViewModel an earlier test's.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // Installed before signIn, so the app uses this WorkManager and SynchronousExecutor runs
        // each work on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        SignedInHome.signIn(standIns)
    }

    /** Opens home and answers the battery dialog, if it shows, with [button]; true when it showed. */
    private fun homeAnswering(button: Int): Boolean {
        // Dialogs shown before this start are skipped, so only new ones are answered.
        val before = ShadowDialog.getShownDialogs().size
        SignedInHome.start()
        val shown = ShadowDialog.getShownDialogs().drop(before).filterIsInstance<AlertDialog>()
        shown.forEach { it.getButton(button).performClick() }
        // Runs what the button clicks posted to the main thread.
        ShadowLooper.idleMainLooper()
        return shown.isNotEmpty()
    }

    @Test
    fun theSixHourlyCheckRaisesTheDialogOnHomeWhichOpensTheSettings() {
        // The first start shows no dialog. It only schedules the check, which repeats every six
        // hours.
        assertFalse(homeAnswering(AlertDialog.BUTTON_POSITIVE))
        assertEquals(TimeUnit.HOURS.toMillis(6), work.periodicityInfo!!.repeatIntervalMillis)

        // The second start shows the dialog, and its positive button opens the system settings for
        // this package.
        assertTrue(homeAnswering(AlertDialog.BUTTON_POSITIVE))
        val settings = nextStarted()
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS to "package:${app.packageName}", settings.action to settings.dataString)
        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
        // The manifest must request the permission that this settings intent needs.
        assertTrue(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS in requested)

        // After accepting, the reminder does not come back.
        assertFalse(homeAnswering(AlertDialog.BUTTON_POSITIVE))
    }

    @Test
    fun threeRejectionsAreCountedAndThenTheReminderRests() {
        // The first start only schedules the check, so the answer given here has no effect.
        homeAnswering(AlertDialog.BUTTON_NEGATIVE)
        repeat(3) {
            assertTrue(homeAnswering(AlertDialog.BUTTON_NEGATIVE))
            // A day passes and the check runs again.
            prefs.edit().putLong("last_shown", System.currentTimeMillis() - 86_400_001L).commit()
            // setPeriodDelayMet lets the periodic work run again at once.
            WorkManagerTestInitHelper.getTestDriver(app)!!.setPeriodDelayMet(work.id)
        }
        // Each of the three refusals was counted.
        assertEquals(3, prefs.getInt("reject_count", 0))
        // After three refusals, home shows no dialog even though a day has passed.
        assertFalse(homeAnswering(AlertDialog.BUTTON_NEGATIVE))
    }
}
