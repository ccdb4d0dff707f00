/*
 * Checks the home screen's daily hadith card in two cases. With the API reachable, the card must
 * show exactly what getHadith returns. With every HTTP request failing, it must fall back to one
 * of four built-in hadiths. Each test signs in through SignedInHome, starts MainActivity and reads
 * the two text views through the helpers below.
 */
package ir.galvolia.sepehr.ui.features.home

import android.widget.TextView
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.WithStandIns
import ir.galvolia.sepehr.awaitMainValue
import ir.galvolia.sepehr.core.network.ApiClient
import ir.galvolia.sepehr.ui.features.home.SignedInHome.app
import ir.galvolia.sepehr.ui.features.home.presentation.activity.MainActivity
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The daily hadith card. */
@RunWith(RobolectricTestRunner::class)
class DailyHadithTest : WithStandIns() {

    /**
     * Maps an empty source to null so that awaitMainValue keeps waiting until the card has been
     * filled.
     */
    private fun MainActivity.source() = awaitMainValue { findViewById<TextView>(R.id.text_hadith_source).text.toString().ifEmpty { null } }
    private fun MainActivity.body() = findViewById<TextView>(R.id.text_hadith_body).text.toString()

    @Test
    fun theServersHadithOfTheDayIsShown() {
        SignedInHome.signIn(standIns)
        // Fetches the expected hadith from the same service the home screen uses, so the
        // assertions compare against the server's answer rather than fixed text.
        val today = runBlocking { app.authApiService.getHadith().body()!! }
        val home = SignedInHome.start()

        // The source is shown wrapped in parentheses, and the body is the Arabic text and the
        // translation joined by a newline.
        assertEquals("(${today.source})", home.source())
        assertEquals("${today.arabic}\n${today.translation}", home.body())
    }

    @Test
    fun aBuiltInHadithIsShownWhenTheServerCannotBeReached() {
        SignedInHome.signIn(standIns)
        // Swaps in a client whose interceptor throws IOException on every request. This happens
        // after signing in and before start, so only the home screen's own calls fail.
        app.authApiService = ApiClient.getAuthApiService(OkHttpClient.Builder().addInterceptor { throw IOException("offline") }.build())
        val home = SignedInHome.start()

        // Any of the four built-in sources is accepted, since the test does not fix which one is
        // picked.
        assertTrue(home.source() in setOf("(مجمع\u200Cالبیان)", "(نهج\u200Cالبلاغه)", "(بحارالانوار)", "(الکافی)"))
        assertTrue(home.body().startsWith("قالَ "))
    }
}
