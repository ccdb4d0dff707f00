/*
 * Fetches random ads from the API into the main activity's slider and caches each non-empty result
 * in preferences. The card is hidden only when the fetch yields nothing and the list passed in as
 * cachedAds is empty.
 */
package ir.galvolia.sepehr.ui.features.home.presentation.activity

import android.view.View
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.core.network.api.AuthenticatedApiService
import ir.galvolia.sepehr.core.network.dto.AdvertisementDto

internal class AdSliderLoader(
    private val apiService: AuthenticatedApiService,
    private val prefs: AppPreferences,
    private val cardAds: View,
    private val activity: MainActivity,
    private val cachedAds: List<AdvertisementDto>
) {
    suspend fun setupAdSlider() {
        try {
            val response = apiService.getRandomAdvertisements()
            if (response.isSuccessful && response.body() != null) {
                val ads = response.body()!!
                if (ads.isNotEmpty()) {
                    prefs.cachedAds = ads
                    cardAds.visibility = View.VISIBLE
                    // A new adapter replaces the pager's current one, and a tapped ad is passed to
                    // the activity's click handler.
                    activity.adViewPager.adapter = AdSliderAdapter(ads) { ad ->
                        activity.handleAdClick(ad)
                    }
                } else if (cachedAds.isEmpty()) {
                    cardAds.visibility = View.GONE
                }
            }
        } catch (_: Exception) {
            // Exceptions follow the same empty-list rule as an empty result, while an unsuccessful
            // response changes nothing.
            if (cachedAds.isEmpty()) {
                cardAds.visibility = View.GONE
            }
        }
    }
}
