/*
 * Walks every item of the two navigation drawers on the signed-in home screen and checks which
 * screen each one starts. It then uses go-to-date to move the calendar pager. The local open
 * helper fires an item on whichever drawer menu holds it and returns the next started intent
 * through SignedInHome.nextStarted, also checking that explicit intents resolve. Items are checked
 * in three ways: plain screens by class, HTML pages by class plus a content-type extra, and the
 * external link by action and scheme.
 */
package ir.galvolia.sepehr.ui.features.home

import android.content.Intent
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.WithStandIns
import ir.galvolia.sepehr.calendar.datetime.DateTimePersian
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.ui.components.view.webview.WebViewActivity
import ir.galvolia.sepehr.ui.features.adhan.AdhanSettingActivity
import ir.galvolia.sepehr.ui.features.calendar.presentation.activity.DateConversionActivity
import ir.galvolia.sepehr.ui.features.home.SignedInHome.app
import ir.galvolia.sepehr.ui.features.home.SignedInHome.nextStarted
import ir.galvolia.sepehr.ui.features.mafatih.presentation.activity.MafatihListActivity
import ir.galvolia.sepehr.ui.features.profile.presentation.activity.AccountInfoActivity
import ir.galvolia.sepehr.ui.features.profile.presentation.activity.InviteFriendsActivity
import ir.galvolia.sepehr.ui.features.quran.presentation.activity.QuranListActivity
import ir.galvolia.sepehr.ui.features.settings.presentation.activity.HtmlContentActivity
import ir.galvolia.sepehr.ui.features.tools.presentation.activity.IslamicToolsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Both drawers' items (the update item is AppUpdateTest's). */
@RunWith(RobolectricTestRunner::class)
class DrawersTest : WithStandIns() {

    @Test
    fun everyItemOpensItsScreenAndGoToDateMovesTheCalendar() {
        SignedInHome.signIn(standIns)
        val home = SignedInHome.start()
        val appMenu = home.findViewById<NavigationView>(R.id.navigation_app_view).menu
        val settingsMenu = home.findViewById<NavigationView>(R.id.navigation_setting_view).menu
        fun open(item: Int): Intent {
            (appMenu.findItem(item)?.let { appMenu } ?: settingsMenu).performIdentifierAction(item, 0)
            // Only explicit intents are resolved against the package manager; the donation intent
            // has no component, so this check is skipped for it.
            return nextStarted().also { if (it.component != null) assertNotNull(app.packageManager.resolveActivity(it, 0)) }
        }

        mapOf(
            R.id.nav_daily_deeds to MafatihListActivity::class, R.id.nav_quran to QuranListActivity::class,
            R.id.nav_islamic_tools to IslamicToolsActivity::class, R.id.nav_date_conversion to DateConversionActivity::class,
            R.id.nav_account_info to AccountInfoActivity::class, R.id.nav_settings to AdhanSettingActivity::class,
            R.id.nav_send_app to InviteFriendsActivity::class, R.id.nav_support to WebViewActivity::class,
        ).forEach { (item, screen) -> assertEquals(screen.java.name, open(item).component!!.className) }
        // Both pages open the same activity and differ only in the CONTENT_TYPE extra.
        listOf(R.id.nav_privacy to "PRIVACY", R.id.nav_about_us_left to "ABOUT").forEach { (item, content) ->
            val page = open(item)
            assertEquals(HtmlContentActivity::class.java.name to content, page.component!!.className to page.getStringExtra("CONTENT_TYPE"))
        }
        val donation = open(R.id.nav_support_sepehr)
        assertEquals(Intent.ACTION_VIEW, donation.action)
        assertTrue(donation.dataString!!.startsWith("https://"))

        val pager = home.findViewById<ViewPager>(R.id.calendar_view)
        // Remembers the page shown before the jump, so the check below measures pages moved rather
        // than an absolute index.
        val shown = pager.currentItem
        val today = DateTimePersian.today(AppPreferences(app).zoneId)
        appMenu.performIdentifierAction(R.id.nav_go_to_date, 0)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Only year and month are set: the year index is the year minus 1300, and index 0 is the
        // first month.
        dialog.findViewById<Spinner>(R.id.spinner_year)!!.setSelection(1404 - 1300)
        dialog.findViewById<Spinner>(R.id.spinner_month)!!.setSelection(0)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // The pager holds one page per month, so the move equals the month distance. If today is
        // 1403 month 5, then 1404*12 minus (1403*12 + 4) gives 8 pages forward. A today later than
        // the target gives a negative move.
        assertEquals(1404 * 12 - (today.year * 12 + today.month - 1), pager.currentItem - shown)
    }
}
