/*
 * Tests the home ad slider. The first test signs in, starts home, waits until the pager adapter
 * holds three ads, and checks the ads cached in AppPreferences. It then taps ads by binding a
 * fresh view holder at each ad's cached index. A url ad opens ACTION_VIEW on its link, and the
 * ahkam ad opens WebViewActivity with a ticket in its url. The second test seeds the cache with
 * one ad, swaps the auth API for a client that always fails, and checks that the cached ad still
 * shows.
 */
package ir.galvolia.sepehr.ui.features.home

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.WithStandIns
import ir.galvolia.sepehr.awaitMainValue
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.core.network.ApiClient
import ir.galvolia.sepehr.core.network.dto.AdvertisementDto
import ir.galvolia.sepehr.ui.components.view.webview.WebViewActivity
import ir.galvolia.sepehr.ui.features.home.SignedInHome.app
import ir.galvolia.sepehr.ui.features.home.SignedInHome.nextStarted
import ir.galvolia.sepehr.ui.features.home.presentation.activity.MainActivity
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The home ad slider. */
@RunWith(RobolectricTestRunner::class)
class AdSliderTest : WithStandIns() {

    private fun MainActivity.pager() = findViewById<ViewPager2>(R.id.ad_viewpager)

    /** Taps the slide showing [ad], as the adapter binds it. */
    private fun MainActivity.tap(ad: AdvertisementDto) {
        // The holder is created with the pager's first child, its inner RecyclerView, as parent,
        // using view type 0.
        val adapter = pager().adapter!!
        val holder = adapter.createViewHolder(pager().getChildAt(0) as RecyclerView, 0)
        // Binds at the ad's index in the cached list, which assumes the adapter keeps the cache
        // order.
        adapter.bindViewHolder(holder, prefsAds().indexOf(ad))
        holder.itemView.performClick()
    }

    /**
     * The cache is read fresh on every call.
     */
    private fun prefsAds() = AppPreferences(app).cachedAds

    @Test
    fun serverAdsAreShownCachedAndOpenTheBrowserOrTheFeature() {
        SignedInHome.signIn(standIns)
        val home = SignedInHome.start()

        // Waits until the server's three ads reach the adapter.
        awaitMainValue { home.pager().adapter?.itemCount?.takeIf { it == 3 } }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.card_ads).visibility)
        val ads = prefsAds()
        assertEquals(3, ads.size)

        // A url-type ad is handed to the browser through a view intent on its link.
        home.tap(ads.first { it.actionType == "url" })
        val browser = nextStarted()
        assertEquals(Intent.ACTION_VIEW to "https://app.example/blog", browser.action to browser.dataString)

        home.tap(ads.first { it.actionValue == "ahkam" })
        val page = nextStarted()
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // Only the prefix is checked, since the ticket value changes from run to run.
        assertTrue(page.getStringExtra("url")!!.startsWith("https://app.example/wv/form/ahkam?ticket="))
    }

    @Test
    fun cachedAdsStayWhenTheServerCannotBeReached() {
        // The cache is seeded before home starts, so it is all home has to show.
        val prefs = SignedInHome.signIn(standIns)
        prefs.cachedAds = listOf(AdvertisementDto(7, "وبلاگ", "${standIns.url}files/ad-7.png", "url", "https://app.example/blog"))
        val adRequests = AtomicInteger()
        // Every request made through this client throws IOException. Requests ending in
        // advertisements/random are also counted.
        app.authApiService = ApiClient.getAuthApiService(OkHttpClient.Builder().addInterceptor {
            if (it.request().url.encodedPath.endsWith("advertisements/random")) adRequests.incrementAndGet()
            throw IOException("offline")
        }.build())
        val home = SignedInHome.start()
        // Waits for the single ad request. The sleep gives its failure time to post back, and
        // idling the looper then runs whatever it posted.
        awaitMainValue { adRequests.get().takeIf { it == 1 } }
        Thread.sleep(100)
        ShadowLooper.idleMainLooper()

        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.card_ads).visibility)
        // The one cached ad is still the slider's content.
        assertEquals(1, home.pager().adapter!!.itemCount)
    }
}
