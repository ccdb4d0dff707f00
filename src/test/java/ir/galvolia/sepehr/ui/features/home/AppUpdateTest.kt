/*
 * Tests "update app" from the settings drawer. checkForUpdate fires the nav_update_app menu item
 * on the settings NavigationView, as a tap would. When the server offers a newer version,
 * UpdateAppActivity shows it, downloads the apk into the app's external files directory, and hands
 * it to the installer through a content URI. When the installed version code is raised to 200, the
 * check only shows a toast and starts nothing.
 */
package ir.galvolia.sepehr.ui.features.home

import android.content.Intent
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.WithStandIns
import ir.galvolia.sepehr.awaitMainValue
import ir.galvolia.sepehr.ui.features.home.SignedInHome.app
import ir.galvolia.sepehr.ui.features.home.SignedInHome.nextStarted
import ir.galvolia.sepehr.ui.features.home.presentation.activity.MainActivity
import ir.galvolia.sepehr.ui.features.settings.presentation.activity.UpdateAppActivity
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** "update app" in the settings drawer. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest : WithStandIns() {

    /**
     * performIdentifierAction runs the item's handler without opening the drawer.
     */
    private fun MainActivity.checkForUpdate() =
        findViewById<NavigationView>(R.id.navigation_setting_view).menu.performIdentifierAction(R.id.nav_update_app, 0)

    @Test
    fun aNewerVersionIsShownDownloadedAndHandedToTheInstaller() {
        SignedInHome.signIn(standIns)
        SignedInHome.start().checkForUpdate()
        // The started intent is replayed into UpdateAppActivity, which the test builds itself.
        val screen = Robolectric.buildActivity(UpdateAppActivity::class.java, nextStarted()).setup().get()
        assertEquals("نسخه 2.0.0", screen.findViewById<TextView>(R.id.txt_version_info).text.toString())
        assertTrue(screen.findViewById<TextView>(R.id.txt_update_description).text.startsWith("نمایش رویدادهای ماه"))

        screen.findViewById<TextView>(R.id.btn_update).performClick()
        val install = nextStarted()
        // A view intent with the apk MIME type is the installer hand-off.
        assertEquals(Intent.ACTION_VIEW to "application/vnd.android.package-archive", install.action to install.type)
        // The file is shared through the app's fileprovider authority, not a file path.
        assertEquals("content://ir.galvolia.sepehr.fileprovider/ext/update.apk", install.dataString)
        val apk = File(screen.getExternalFilesDir(null), "update.apk")
        // The saved apk must equal, byte for byte, what the server serves.
        assertArrayEquals(URL("${standIns.url}files/sepehr-2.0.0.apk").readBytes(), apk.readBytes())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theCurrentVersionOnlySaysSo() {
        SignedInHome.signIn(standIns)
        // longVersionCode is raised to 200 before home starts, so the check finds no newer
        // version.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = 200
        SignedInHome.start().checkForUpdate()

        assertEquals("شما از آخرین نسخه استفاده می‌کنید", awaitMainValue { ShadowToast.getTextOfLatestToast() })
        // No screen was started, so nothing besides the toast happened.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
