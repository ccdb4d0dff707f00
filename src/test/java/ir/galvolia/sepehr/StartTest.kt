package ir.galvolia.sepehr

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.ui.features.auth.presentation.activity.LoginActivity
import ir.galvolia.sepehr.ui.features.home.presentation.activity.MainActivity
import ir.galvolia.sepehr.ui.features.home.presentation.activity.PermissionActivity
import ir.galvolia.sepehr.ui.splash.SplashActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import java.util.concurrent.TimeUnit

/** From the manifest's launcher activity to the first screen the user works on. */
@RunWith(RobolectricTestRunner::class)
class StartTest : WithStandIns() {

    private val app = RuntimeEnvironment.getApplication() as App

    @Before
    fun phoneAsShipped() {
        // Automatic time on and developer options off are the baseline.
        // developerOptionsBlockTheApp sets the second one to 1 to get the blocking dialog.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // With a 30-day session, a stored session does not expire today. The tests that need the
        // server sync shorten this to one hour.
        standIns.api.sessionMillis = Duration.ofDays(30).toMillis()
        // Offline: the splash skips the server check.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setDefaultNetworkActive(false)
    }

    /**
     * Launches the MAIN/LAUNCHER activity and follows every activity of the app started, answering
     * a dialog's positive button when [confirm]; returns the activities' classes.
     */
    private fun startFromLauncher(confirm: Boolean = false): List<Class<*>> {
        // The loop ends when an activity starts nothing within its wait. It also ends when the
        // next intent has no component, which includes a null launch intent.
        val started = mutableListOf<Class<*>>()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent?.component != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            started += type
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // Two seconds of main-looper time let delayed steps such as splash timers run before
            // the dialog is checked.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
            // takeIf(isShowing) keeps the code from clicking a dialog that an earlier activity
            // left behind after it was dismissed.
            if (confirm) (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
            // a server call answers on another thread
            intent = (1..50).firstNotNullOfOrNull {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
                // `null.also { sleep }` sleeps only when no activity has started yet, so a found
                // intent returns at once.
                shadowOf(activity).nextStartedActivity ?: null.also { Thread.sleep(10) }
            }
        }
        return started
    }

    /** Signs a new account up at the stand-in and stores its session as the app does. */
    private fun storeSession() {
        // The companion counter gives each call a new number, even across tests. The first call
        // signs up "09120000001".
        val session = signUp(standIns.api, "0912000%04d".format(++accounts), "secret1", AppPreferences(app).getDeviceId())
        AppPreferences(app).apply {
            sessionToken = session.sessionToken
            timeExpires = session.expiresAt!!
        }
    }

    @Test
    fun freshInstallReachesLogin() {
        assertEquals(listOf(SplashActivity::class.java, LauncherActivity::class.java, LoginActivity::class.java), startFromLauncher())
    }

    @Test
    fun storedSessionReachesHome() {
        storeSession()
        // Location and phone-state permissions are what separate MainActivity here from
        // PermissionActivity in the next test.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE)
        assertEquals(MainActivity::class.java, startFromLauncher().last())
    }

    @Test
    fun storedSessionWithoutPermissionsReachesPermissionScreen() {
        storeSession()
        assertEquals(PermissionActivity::class.java, startFromLauncher().last())
    }

    @Test
    fun developerOptionsBlockTheApp() {
        Settings.Global.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1)
        // The chain stops at LauncherActivity because the developer-options dialog stays open and
        // nothing further starts.
        assertEquals(listOf(SplashActivity::class.java, LauncherActivity::class.java), startFromLauncher())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /** A session whose expiry falls today: the sync dialog asks the server before going on. */
    @Test
    fun sessionEndingTodayIsCheckedWithTheServer() {
        // A one-hour session expires on the same day, so the launcher shows the sync dialog.
        // confirm = true clicks its positive button.
        standIns.api.sessionMillis = Duration.ofHours(1).toMillis()
        storeSession()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE)
        assertEquals(MainActivity::class.java, startFromLauncher(confirm = true).last())
    }

    @Test
    fun sessionTheServerNoLongerHoldsEndsAtLogin() {
        AppPreferences(app).apply {
            sessionToken = "a-token-the-server-never-gave"
            timeExpires = System.currentTimeMillis() + Duration.ofHours(1).toMillis()
        }
        assertEquals(LoginActivity::class.java, startFromLauncher(confirm = true).last())
        assertFalse(AppPreferences(app).isLoggedIn)
    }

    /** The sync request cut short by the activity's end (a rotation, say) leaves the session as it is. */
    @Test
    fun syncCutShortKeepsTheSession() {
        standIns.api.sessionMillis = Duration.ofHours(1).toMillis()
        storeSession()
        // The launcher is built directly instead of through startFromLauncher, so the test
        // controls the point at which it is destroyed.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // the dialog's click runs, and sends the request; the activity ends before the answer
        ShadowLooper.runMainLooperOneTask()
        // The activity is destroyed after its request is sent but before any reply is handled.
        launcher.pause().stop().destroy()
        // Two seconds of looper time let a late reply land, so the check below also covers a reply
        // that arrives after destruction.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(AppPreferences(app).isLoggedIn)
    }

    /** Notifications asked again after a denial: back keeps each dialog, and back from their settings startup goes on. */
    @Test
    fun notificationDialogsLeadOn() {
        // A denied permission with a rationale flag makes the splash show its explanation dialog
        // instead of requesting the permission directly.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // backThen presses back, asserts the dialog is still showing, then clicks the given button
        // and idles.
        fun backThen(button: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).run {
            onBackPressed()
            assertTrue(isShowing)
            getButton(button).performClick()
            ShadowLooper.idleMainLooper()
        }
        backThen(DialogInterface.BUTTON_POSITIVE)
        // The permission request that the first dialog's button made is used to send the denial
        // back to the splash.
        val request = shadowOf(splash).lastRequestedPermission
        @Suppress("DEPRECATION")
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        backThen(DialogInterface.BUTTON_POSITIVE)
        // Returning RESULT_CANCELED from the settings screen that the second dialog opened must
        // still let the splash start the launcher.
        shadowOf(splash).receiveResult(shadowOf(splash).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(LauncherActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    companion object {
        /**
         * The counter lives in the companion, so it keeps counting across tests in the same JVM
         * and no two tests sign up the same mobile.
         */
        private var accounts = 0

        @AfterClass
        @JvmStatic
        fun clearStandInProperties() = standIns.properties.keys.forEach { System.clearProperty(it) }
    }
}
