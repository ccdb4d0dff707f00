/*
 * Looks up the province for a city through the app's public API, then opens CitySelectionActivity
 * with both ids. As a suspend function, it must be called from a coroutine.
 */
package ir.galvolia.sepehr.ui.features.adhan

import android.content.Intent
import ir.galvolia.sepehr.App
import ir.galvolia.sepehr.ui.features.settings.presentation.activity.CitySelectionActivity

suspend fun AdhanSettingActivity.openCitySelection(cityId: Int) {
    try {
        val publicApiService = (application as App).publicApiService

        // Get province from city API
        val response = publicApiService.getProvince(cityId.toString())
        // A failed response or an empty body sends a null province id.
        val provinceId = if (response.isSuccessful) {
            response.body()?.provinceId
        } else {
            null
        }

        val intent = Intent(this, CitySelectionActivity::class.java)
        intent.putExtra(CitySelectionActivity.EXTRA_CITY_ID, cityId)
        intent.putExtra(CitySelectionActivity.EXTRA_PROVINCE_ID, provinceId)
        startActivity(intent)

    } catch (e: Exception) {
        // Any exception, such as a network failure, closes the calling settings screen instead of
        // opening the selection.
        finish()
    }
}
