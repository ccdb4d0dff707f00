/*
 * Lets the user pick a province and then one of its cities from lists fetched from the public API,
 * and saves that city to their account through the auth API. onCreate checks connectivity before
 * calling loadInitialData. loadInitialData fetches provinces and picks a starting one, either from
 * the intent or from the province of the user's saved city. setupProvinceSpinner then calls
 * loadCities, which fills the city dropdown through setupCitySpinner. The province and city lists,
 * the selected ids and the pending initialCityId are shared state read by these callbacks.
 * saveSelection works only once selectedCity is set.
 */
package ir.galvolia.sepehr.ui.features.settings.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import ir.galvolia.sepehr.App
import ir.galvolia.sepehr.core.base.BaseActivity
import ir.galvolia.sepehr.core.database.entity.Coordinate
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.core.network.dto.CityDto
import ir.galvolia.sepehr.core.network.dto.ProvinceDto
import ir.galvolia.sepehr.core.network.dto.SaveUserCityRequest
import ir.galvolia.sepehr.core.network.dto.toDomain
import ir.galvolia.sepehr.core.scheduler.prayer.PrayerScheduler
import ir.galvolia.sepehr.core.services.DateNotificationService
import ir.galvolia.sepehr.core.utils.NetworkUtils
import ir.galvolia.sepehr.databinding.ActivityCitySelectionBinding
import ir.galvolia.sepehr.ui.features.adhan.PrayerProvider
import kotlinx.coroutines.launch

class CitySelectionActivity : BaseActivity() {
    companion object{
        /**
         * Intent extra keys; getIntExtra in onCreate treats a missing value and the value 0 alike,
         * as no preselection.
         */
        const val EXTRA_CITY_ID = "EXTRA_CITY_ID"
        const val EXTRA_PROVINCE_ID = "EXTRA_PROVINCE_ID"
    }
    private lateinit var binding: ActivityCitySelectionBinding
    private lateinit var prefs: AppPreferences
    private var provinces: List<ProvinceDto> = emptyList()
    private var cities: List<CityDto> = emptyList()
    /**
     * loadCities compares a reply's province against this field, so a slow reply for a province
     * the user has left is discarded.
     */
    private var selectedProvinceId: Int? = null
    /**
     * Stays null until a city list arrives or the user taps a city; while null, saveSelection
     * returns without doing anything.
     */
    private var selectedCity: CityDto? = null
    /**
     * A city to preselect once. It is cleared when it is matched in a city list or when the user
     * picks a different province.
     */
    private var initialCityId: Int? = null
    private var initialProvinceId: Int? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCitySelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs = AppPreferences(this)
        // Example: launched without EXTRA_CITY_ID, getIntExtra returns 0, which becomes null.
        initialCityId = intent.getIntExtra(EXTRA_CITY_ID, 0).let { if (it == 0) null else it }
        initialProvinceId = intent.getIntExtra(EXTRA_PROVINCE_ID, 0).let { if (it == 0) null else it }
        setupToolbar()
        setupEdgeToEdgePadding(binding.appBarLayout, applyBottom = false)
        // Without a connection the activity shows a toast and finishes before any request is made.
        if (NetworkUtils.isInternetAvailable(this)) {
            loadInitialData()
        } else {
            Toast.makeText(this, "لطفا اتصال به اینترنت خود را بررسی کنید", Toast.LENGTH_LONG).show()
            finish()
        }
        binding.btnSave.setOnClickListener { saveSelection() }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    private fun loadInitialData() {
        binding.progressBar.visibility = View.VISIBLE
        val publicApi = (application as App).publicApiService
        // lifecycleScope cancels this coroutine when the activity is destroyed, so the network
        // calls stop with it.
        lifecycleScope.launch {
            try {
                val provResponse = publicApi.getProvinces()
                if (provResponse.isSuccessful && provResponse.body() != null) {
                    // Sorting by name fixes the order that the spinner adapter and the click
                    // positions both rely on.
                    provinces = provResponse.body()!!.provinces.sortedBy { it.name }
                    if (provinces.isEmpty()) {
                        Toast.makeText(this@CitySelectionActivity, "لیست استان‌ها خالی است", Toast.LENGTH_SHORT).show()
                    }

                    // Determine which province to select first
                    var provinceIdToUse = initialProvinceId
                    if (provinceIdToUse == null) {
                        // If no province ID was passed, try to get it from the user's saved city
                        val userCityId = prefs.userData?.cityId
                        if (userCityId != null) {
                            val cityResponse = publicApi.getProvince(userCityId.toString())
                            if (cityResponse.isSuccessful) {
                                cityResponse.body()?.let {
                                    provinceIdToUse = it.provinceId
                                }
                            }
                        }
                    }

                    // Find the index of the province to select, or default to 0
                    val initialProvinceIndex = if (provinceIdToUse != null) {
                        // indexOfFirst returns -1 for an unknown id, and this clamps it to 0.
                        // Example: provinceIdToUse 99 is not in the list, so the first sorted
                        // province is selected.
                        provinces.indexOfFirst { it.id == provinceIdToUse }.coerceAtLeast(0)
                    } else {
                        0
                    }

                    // Runs only on a successful reply. An unsuccessful reply leaves the dropdown
                    // empty without a message.
                    setupProvinceSpinner(initialProvinceIndex)
                }
            } catch (e: Exception) {
                Toast.makeText(this@CitySelectionActivity, "خطا در دریافت اطلاعات", Toast.LENGTH_SHORT).show()
            } finally {
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    private fun setupProvinceSpinner(initialProvinceIndex: Int) {
        val adapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, provinces.map { it.name })
        binding.spinnerProvince.setAdapter(adapter)

        // When the list is empty, no province is set and no city request is made.
        if (provinces.isNotEmpty() && initialProvinceIndex in provinces.indices) {
            val initialProvince = provinces[initialProvinceIndex]
            selectedProvinceId = initialProvince.id
            // Passing false to setText keeps the dropdown from filtering down to this one name.
            binding.spinnerProvince.setText(initialProvince.name, false)
            loadCities(initialProvince.id) // Load cities for the initial province
        }

        // position indexes provinces directly, because the adapter was built from provinces in the
        // same order.
        binding.spinnerProvince.setOnItemClickListener { _, _, position, _ ->
            val newSelectedProvince = provinces[position]
            // Choosing the province that is already selected does not trigger a reload.
            if (selectedProvinceId != newSelectedProvince.id) {
                selectedProvinceId = newSelectedProvince.id
                initialCityId = null // Reset city selection when province changes
                loadCities(newSelectedProvince.id)
            }
        }
    }

    private fun loadCities(provinceId: Int) {
        binding.progressBar.visibility = View.VISIBLE
        // The old city is cleared first so a city from the previous province cannot be saved while
        // the new list loads.
        binding.spinnerCity.setText("", false)
        selectedCity = null

        val publicApi = (application as App).publicApiService
        lifecycleScope.launch {
            try {
                val response = publicApi.getCities(provinceId.toString())
                // A reply for a province no longer selected is dropped.
                if (response.isSuccessful && response.body() != null && provinceId == selectedProvinceId) {
                    // Sorted by name so the adapter and the click positions line up, as with
                    // provinces.
                    cities = response.body()!!.cities.sortedBy { it.name }
                    if (cities.isEmpty()) {
                        Toast.makeText(this@CitySelectionActivity, "لیست شهرها خالی است", Toast.LENGTH_SHORT).show()
                    }
                    setupCitySpinner()
                }
            } catch (e: Exception) {
                Toast.makeText(this@CitySelectionActivity, "خطا در دریافت لیست شهرها", Toast.LENGTH_SHORT).show()
            } finally {
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    private fun setupCitySpinner() {
        val adapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, cities.map { it.name })
        binding.spinnerCity.setAdapter(adapter)

        // The choice falls through three steps: the pending initialCityId, then the first city
        // marked center, then index 0. Example: initialCityId 5 is absent and the center city
        // sorts to index 3, so index 3 is chosen.
        var cityToSelectIndex = -1
        // Try to select the initially passed city first
        if (this.initialCityId != null) {
            cityToSelectIndex = cities.indexOfFirst { it.id == this.initialCityId }
            if (cityToSelectIndex != -1) {
                this.initialCityId = null // Consume it so it's not pre-selected again
            }
        }

        // If not found, try to select the province's center city (`center: true`)
        if (cityToSelectIndex == -1) {
            cityToSelectIndex = cities.indexOfFirst { it.center }
        }

        // If still not found, just select the first city in the list as a default
        if (cityToSelectIndex == -1 && cities.isNotEmpty()) {
            cityToSelectIndex = 0
        }

        // This stays -1 only when cities is empty, and then nothing is selected and selectedCity
        // remains null.
        if (cityToSelectIndex != -1 && cityToSelectIndex in cities.indices) {
            val cityToSelect = cities[cityToSelectIndex]
            binding.spinnerCity.setText(cityToSelect.name, false)
            selectedCity = cityToSelect
            // If this city came from the initial ID, consume it
            if (initialCityId == cityToSelect.id) {
                initialCityId = null
            }
        }

        // Tapping a city only updates selectedCity. Nothing is saved until btnSave is pressed.
        binding.spinnerCity.setOnItemClickListener { _, _, position, _ ->
            if (position in cities.indices) {
                selectedCity = cities[position]
            }
        }
    }

    private fun saveSelection() {
        // Does nothing until a city has been selected.
        val city = selectedCity ?: return
        binding.progressBar.visibility = View.VISIBLE
        val authApi = (application as App).authApiService
        lifecycleScope.launch {
            try {
                val response = authApi.saveUserCity(SaveUserCityRequest(city.id))
                if (response.isSuccessful && response.body() != null) {
                    // The server's returned user, not a locally edited copy, replaces the stored
                    // user data.
                    val updatedUser = response.body()!!.user.toDomain()
                    prefs.userData = updatedUser
                    // The stored coordinate takes its name, latitude and longitude from the
                    // selected city.
                    prefs.coordinate = Coordinate(city.name, city.lat, city.lng, 0.0)
                    // The scheduler gets a new PrayerProvider built from the new coordinate and
                    // the current prayer-time method before scheduleNext runs, so the next prayer
                    // alarm uses the new city.
                    prefs.coordinate?.let { PrayerScheduler.initialize(PrayerProvider(it, prefs.prayTimeMethod.parameters, prefs)) }
                    PrayerScheduler.scheduleNext(this@CitySelectionActivity)
                    val intent = Intent(this@CitySelectionActivity, DateNotificationService::class.java)
                    // Restarts the date notification service after the city changes.
                    startService(intent)
                    Toast.makeText(this@CitySelectionActivity, "اطلاعات شهر با موفقیت بروزرسانی شد", Toast.LENGTH_SHORT).show()
                    // The activity closes only after a successful save. On a failed response or an
                    // exception it stays open so the user can try again.
                    finish()
                } else {
                    Toast.makeText(this@CitySelectionActivity, "خطا در بروزرسانی اطلاعات", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@CitySelectionActivity, "خطای شبکه", Toast.LENGTH_SHORT).show()
            } finally {
                binding.progressBar.visibility = View.GONE
            }
        }
    }
}
