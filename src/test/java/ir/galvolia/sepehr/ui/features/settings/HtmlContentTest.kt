/*
 * Robolectric tests that start HtmlContentActivity with a CONTENT_TYPE extra and read what it
 * shows. open builds the activity and runs the main looper until the page has settled one way or
 * the other. shown pairs the toolbar title with the body text for the assertions. The failure test
 * replaces the app's public API service before opening the page.
 */
package ir.galvolia.sepehr.ui.features.settings

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import ir.galvolia.sepehr.App
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.WithStandIns
import ir.galvolia.sepehr.core.network.ApiClient
import ir.galvolia.sepehr.idleMainUntil
import ir.galvolia.sepehr.ui.features.settings.presentation.activity.HtmlContentActivity
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.IOException

/** The privacy and about pages show the server's HTML under their titles. */
@RunWith(RobolectricTestRunner::class)
class HtmlContentTest : WithStandIns() {

    private val app = RuntimeEnvironment.getApplication() as App

    /** The page as the drawer opens it, once it has loaded or closed. */
    private fun open(type: String): HtmlContentActivity {
        val intent = Intent(app, HtmlContentActivity::class.java).putExtra("CONTENT_TYPE", type)
        val page = Robolectric.buildActivity(HtmlContentActivity::class.java, intent).setup().get()
        // The wait ends on either condition. A failed load closes the page without ever making the
        // scroll view visible, so waiting for visibility alone would never end for the failure
        // test.
        idleMainUntil { page.binding.scrollView.visibility == View.VISIBLE || page.isFinishing }
        return page
    }

    private fun HtmlContentActivity.shown() =
        findViewById<Toolbar>(R.id.toolbar).title.toString() to findViewById<TextView>(R.id.text_content).text.toString()

    @Test
    fun privacyAndAboutShowTheirPages() {
        val (privacyTitle, privacy) = open("PRIVACY").shown()
        assertEquals("حریم خصوصی", privacyTitle)
        assertTrue(privacy.contains("شماره موبایل شما فقط برای ورود"))
        // The checked phrase sits inside a <p> element in the privacy HTML that ApiStandIn serves.
        // A leftover "<p>" would show the markup was printed rather than rendered.
        assertTrue(!privacy.contains("<p>"))

        val (aboutTitle, about) = open("ABOUT").shown()
        assertEquals("درباره برنامه", aboutTitle)
        assertTrue(about.contains("تقویم شمسی، قمری و میلادی"))
    }

    @Test
    fun aFailedLoadToastsAndCloses() {
        // The interceptor throws on every call before any request goes out. Every public API call
        // then fails with an IOException, which is the failure path the page is expected to toast
        // and close on.
        app.publicApiService = ApiClient.getPublicApiService(
            OkHttpClient.Builder().addInterceptor { throw IOException("server unreachable") }.build()
        )
        val page = open("PRIVACY")

        assertTrue(page.isFinishing)
        assertEquals("خطای شبکه", ShadowToast.getTextOfLatestToast())
    }
}
