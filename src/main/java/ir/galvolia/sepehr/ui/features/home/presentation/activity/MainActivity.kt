/*
 * Drives the home screen, which shows a Persian calendar with a header card for the selected day:
 * Persian, Gregorian and Iranian-Islamic dates, events, holiday colouring and prayer times.
 * onCreate builds the views and calendar, then starts several coroutines on lifecycleScope that
 * load ads, the daily hadith, feature buttons, update state and battery prompts through helper
 * loader and collector classes. A separate coroutine first checks permissions and a stored
 * coordinate, and only when both are present does it start the prayer scheduler and render the
 * day. The shared mutable state is today, selectedDate and calendarHandler: calendar clicks, the
 * today button and the go-to-date dialog all set selectedDate and then call refreshData.
 * refreshData re-reads the coordinate and calculation method from AppPreferences on each call, so
 * onResume picks up changes made on other screens.
 */
package ir.galvolia.sepehr.ui.features.home.presentation.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import ir.galvolia.sepehr.App
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.calendar.datetime.DateTime
import ir.galvolia.sepehr.calendar.datetime.DateTimeIslamic
import ir.galvolia.sepehr.calendar.datetime.DateTimePersian
import ir.galvolia.sepehr.calendar.datetime.IslamicFormatter
import ir.galvolia.sepehr.calendar.datetime.getDisplayName
import ir.galvolia.sepehr.calendar.datetime.islamic.IslamicCalendarType
import ir.galvolia.sepehr.calendar.prayer.CalculationParameters
import ir.galvolia.sepehr.calendar.prayer.Prayer
import ir.galvolia.sepehr.calendar.prayer.PrayerTimes
import ir.galvolia.sepehr.core.base.BaseActivity
import ir.galvolia.sepehr.core.database.entity.Coordinate
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.core.network.dto.AdvertisementDto
import ir.galvolia.sepehr.core.network.dto.FeatureDto
import ir.galvolia.sepehr.core.scheduler.prayer.PrayerScheduler
import ir.galvolia.sepehr.core.utils.FormatHelper
import ir.galvolia.sepehr.ui.components.data.CalendarEvent
import ir.galvolia.sepehr.ui.components.view.calendar.PersianCalendarHandler
import ir.galvolia.sepehr.ui.components.view.calendar.PersianCalendarView
import ir.galvolia.sepehr.ui.components.view.calendar.interfaces.OnDayClickedListener
import ir.galvolia.sepehr.ui.components.view.calendar.interfaces.OnMonthChangedListener
import ir.galvolia.sepehr.ui.components.view.permissionManager.models.BatteryViewModel
import ir.galvolia.sepehr.ui.components.view.permissionManager.worker.BatteryCheckWorker
import ir.galvolia.sepehr.ui.components.view.toast.ToastCompat
import ir.galvolia.sepehr.ui.features.adhan.AdhanSettingActivity
import ir.galvolia.sepehr.ui.features.adhan.PrayerProvider
import ir.galvolia.sepehr.ui.features.announcement.presentation.activity.AnnouncementActivity
import ir.galvolia.sepehr.ui.features.calendar.presentation.activity.DateConversionActivity
import ir.galvolia.sepehr.ui.features.mafatih.presentation.activity.MafatihListActivity
import ir.galvolia.sepehr.ui.features.profile.presentation.activity.AccountInfoActivity
import ir.galvolia.sepehr.ui.features.profile.presentation.activity.InviteFriendsActivity
import ir.galvolia.sepehr.ui.features.quran.presentation.activity.QuranListActivity
import ir.galvolia.sepehr.ui.features.settings.data.factory.SettingsViewModelFactory
import ir.galvolia.sepehr.ui.features.settings.data.repository.SettingsRepository
import ir.galvolia.sepehr.ui.features.settings.presentation.activity.HtmlContentActivity
import ir.galvolia.sepehr.ui.features.settings.presentation.viewmodel.SettingsViewModel
import ir.galvolia.sepehr.ui.features.tools.presentation.activity.AllFeaturesActivity
import ir.galvolia.sepehr.ui.features.tools.presentation.activity.IslamicToolsActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume

/**
 * Also serves as the item listener for both navigation drawers, so a single
 * onNavigationItemSelected handles menu items from the start and end drawers.
 */
class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    private lateinit var drawerLayout: DrawerLayout
    private lateinit var persianCalendarView: PersianCalendarView
    /**
     * Starts as the view's own handler in initViews and is then replaced in setupCalendar. Callers
     * use safe calls, so a null handler gives an empty event list and non-holiday colouring.
     */
    private var calendarHandler: PersianCalendarHandler? = null
    private lateinit var fabToday: FloatingActionButton
    /**
     * Taken once in onCreate in the preference zone. It is the reference for the today button's
     * visibility and for the season header image.
     */
    private lateinit var today: DateTimePersian
    private lateinit var selectedDate: DateTimePersian

    /**
     * Internal so that collaborator classes in the module can reach it. check() must run before
     * observeBattery starts collecting showDialog.
     */
    internal val vmBattery: BatteryViewModel by viewModels()

    internal lateinit var adViewPager: ViewPager2

    // بخش نام‌های ماه‌های شمسی
    private val persianMonths = arrayOf("", "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند")

    /**
     * The factory runs on first access, which is observeUpdateState in onCreate. It builds a
     * SettingsRepository from the app's public API service and a public OkHttp client.
     */
    private val updateViewModel: SettingsViewModel by viewModels {
        val app = application as App
        SettingsViewModelFactory(
            application = app,
            repository = SettingsRepository(
                apiService = app.publicApiService,
                okHttpClient = app.createPublicOkHttpClient(App.context)
            )
        )
    }

    /**
     * Collection only runs while the activity is at least STARTED. Results of checkAppVersion,
     * which the update drawer item triggers, arrive here and go to UpdateStateCollector.
     */
    private fun observeUpdateState() {
        lifecycleScope.launchWhenStarted {
            updateViewModel.updateState.collect(UpdateStateCollector(this@MainActivity))
        }
    }


    /**
     * The order matters: today and selectedDate have to be set before updateSeasonHeader reads
     * today.month, or the lateinit access throws. initViews has to run before the setup methods,
     * which use its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        val root = findViewById<View>(R.id.main_content)
        setupEdgeToEdgePadding(root, false)
        observeUpdateState()

        val prefs = AppPreferences(this)
        // today and selectedDate are built from two separate calls, so they are distinct objects
        // that hold equal dates.
        today = DateTimePersian.today(prefs.zoneId)
        selectedDate = DateTimePersian.today(prefs.zoneId)

        // initViews sets calendarHandler from the view, and setupCalendar then overwrites it. Keep
        // this order so the handler from getInstance is the one used for events.
        initViews()
        setupCalendar()
        setupAdSlider()
        setupToolButtons()
        setupDailyHadith()
        updateSeasonHeader()

        // The permission screen can finish the activity later, but the battery check still fires
        // here first.
        vmBattery.check()
        observeBattery()

        // The steps run in order and each early return stops the rest. Without permissions the
        // activity hands off to PermissionActivity and finishes. Without a coordinate it opens the
        // system location settings, and no prayer data or scheduler setup happens.
        lifecycleScope.launch {
            // ۱. اول چک کن سطح دسترسی‌ها (فقط لوکیشن و تلفن)
            if (!hasAllPermissions()) {
                openPermissionScreen()
                return@launch
            }

            // ۲. چک کن آیا لوکیشن ذخیره شده یا خیر
            val coordinate = getOrUpdateLocation(prefs)
            // This can also be null after the update callback if the location update produced no
            // coordinate.
            if (coordinate == null) {
                openLocationSettings()
                return@launch
            }

            // ۳. حالا که همه چیز آماده است، داده‌ها را لود کن
            val method = prefs.prayTimeMethod
            val params = method.parameters
            // The provider binds the coordinate, the calculation parameters of the stored method,
            // and the preferences for the scheduler.
            val provider = PrayerProvider(coordinate, params, prefs)

            // The scheduler is initialized and the next alarm is set before the first render,
            // using the same coordinate and params the header shows.
            handlePrayerInit(provider)
            updateUIForDate(today, coordinate, params)
        }

        // This sits outside the coroutine and runs synchronously in onCreate, so the battery
        // worker is enqueued even when the coroutine returns early.
        setupWorker()
    }

    /**
     * Looks up the views kept in fields and wires the click handlers. Both drawers share this
     * activity as their item listener.
     */
    private fun initViews() {
        drawerLayout = findViewById(R.id.drawer_layout)
        persianCalendarView = findViewById(R.id.persian_calendar)
        calendarHandler = persianCalendarView.calendar
        fabToday = findViewById(R.id.fab_today)
        adViewPager = findViewById(R.id.ad_viewpager)

        val navViewApp: NavigationView = findViewById(R.id.navigation_app_view)
        val navViewSettings: NavigationView = findViewById(R.id.navigation_setting_view)
        navViewApp.setNavigationItemSelectedListener(this)
        navViewSettings.setNavigationItemSelectedListener(this)

        // Toggles the start drawer. The account button below does the same for the end drawer, so
        // each button controls only its own side.
        findViewById<ImageButton>(R.id.button_drawer_menu).setOnClickListener {
            if (drawerLayout.isDrawerOpen(GravityCompat.START))
                drawerLayout.closeDrawer(GravityCompat.START)
            else
                drawerLayout.openDrawer(GravityCompat.START)
        }

        findViewById<ImageButton>(R.id.button_notifications).setOnClickListener {
            startActivity(Intent(this, AnnouncementActivity::class.java))
        }

        findViewById<ImageButton>(R.id.button_blog).setOnClickListener {
            handleWebPageClick("blogs")
        }

        findViewById<ImageButton>(R.id.button_user_account).setOnClickListener {
            if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                drawerLayout.closeDrawer(GravityCompat.END)
            } else {
                drawerLayout.openDrawer(GravityCompat.END)
            }
        }

        // Jumps the calendar view back, resets selectedDate to the cached today, re-renders and
        // hides itself. checkFabVisibility would show it again for any other date.
        fabToday.setOnClickListener {
            persianCalendarView.goToToday()
            selectedDate = today
            refreshData()
            fabToday.visibility = View.GONE
        }
    }

    /**
     * getInstance takes the activity and fresh preferences. Every later event and holiday lookup
     * in getInfoDay goes through this handler.
     */
    private fun setupCalendar() {
        calendarHandler = PersianCalendarHandler.getInstance(this, AppPreferences(this))

        // A null date is ignored. Otherwise the selection is stored first, because refreshData
        // renders from selectedDate, and the FAB is then updated against today.
        persianCalendarView.setOnDayClickedListener(object : OnDayClickedListener {
            override fun onClick(date: DateTimePersian?) {
                date?.let {
                    selectedDate = it // به روز رسانی تاریخ انتخاب شده
                    refreshData() // فراخوانی متدی که هر دو را آپدیت می‌کند
                    checkFabVisibility(it)
                }
            }
        })
        persianCalendarView.setOnMonthChangedListener(CalendarMonthListener())

    }

    /**
     * Renders selectedDate with the current stored coordinate and method. When no coordinate is
     * stored it does nothing, so the header keeps its previous content.
     */
    private fun refreshData() {
        val prefs = AppPreferences(this)
        val loc = prefs.coordinate
        val params = prefs.prayTimeMethod.parameters
        if (loc != null) {
            updateUIForDate(selectedDate, loc, params)
        }
    }

    /**
     * Compares year, month and day, not object identity. This matters because today and
     * selectedDate are created separately.
     */
    private fun checkFabVisibility(date: DateTimePersian) {
        if (date.year != today.year || date.month != today.month || date.day != today.day) {
            fabToday.visibility = View.VISIBLE
        } else {
            fabToday.visibility = View.GONE
        }
    }

    /**
     * Fills both cards from one DayInfo. persianMonths[date.month] relies on month being 1 to 12,
     * and index 0 of the array is an empty filler.
     */
    private fun updateUIForDate(date: DateTimePersian, location: Coordinate, params: CalculationParameters) {

        val info = getInfoDay(date, location, params)

        val dayNumberTextView = findViewById<TextView>(R.id.text_day_number)
        val dayOfWeekTextView = findViewById<TextView>(R.id.text_day_of_week)
        val shamsiMonthYearTextView = findViewById<TextView>(R.id.text_shamsi_month_year)

        // --- ۱. آپدیت کارت هدر ---
        val shamsiMonthName = persianMonths[date.month]
        // روز با FormatHelper به ارقام فارسی نوشته می‌شود
        dayNumberTextView.text = FormatHelper.toPersianNumber(date.day.toString())
        dayOfWeekTextView.text = date.dayOfWeek.getDisplayName(this)
        shamsiMonthYearTextView.text = "$shamsiMonthName ${FormatHelper.toPersianNumber(date.year.toString())}"

        findViewById<TextView>(R.id.text_gregorian_date).text = info.gregorianDate
        findViewById<TextView>(R.id.text_hijri_date).text = info.hijriDate
        findViewById<TextView>(R.id.text_events).apply {
            text = info.events
            val defaultColor = ContextCompat.getColor(this@MainActivity, R.color.text_primary)
            // Holiday colouring is set on every render in both branches, so moving from a holiday
            // to a normal day restores the default colours rather than leaving them red.
            if (info.isHoliday) {
                setTextColor(Color.RED)
                this@MainActivity.findViewById<TextView>(R.id.text_day_number).setTextColor(Color.RED)
            } else {
                setTextColor(defaultColor)
                this@MainActivity.findViewById<TextView>(R.id.text_day_number).setTextColor(
                    ContextCompat.getColor(
                        this@MainActivity,
                        R.color.primary
                    )
                )
            }
        }

        // --- ۲. آپدیت کارت پایین (اوقات شرعی) ---
        findViewById<TextView>(R.id.text_oghat).text = "اوقات شرعی (${info.prayTimeLocation})"
        findViewById<TextView>(R.id.lbl_sobh_daymonth).text = info.fajrTime
        findViewById<TextView>(R.id.lbl_toloe_daymonth).text = info.sunriseTime
        findViewById<TextView>(R.id.lbl_dohr_daymonth).text = info.dhuhrTime
        findViewById<TextView>(R.id.lbl_goroub_daymonth).text = info.sunsetTime
        findViewById<TextView>(R.id.lbl_magreb_daymonth).text = info.maghribTime
        findViewById<TextView>(R.id.lbl_midnight_daymonth).text = info.midTime
    }
    /**
     * Joins the titles with newlines, deletes every double space, deletes blank-line pairs, then
     * turns each # into a line break. For example, titles "A#B" and "C" become "A\nB\nC". The #
     * breaks come after the "\n\n" removal, so they survive it.
     */
    private fun getEventsTitle(events:List<CalendarEvent>):String{
        return events.joinToString("\n") { it.title }
            .replace("  ","")
            .replace("\n\n","")
            .replace("#","\n")

    }
    /**
     * Builds a Gregorian DateTime and an Iranian-type Islamic date from the same UTC ticks and
     * zone, so all three calendars describe one instant. Prayer times are computed for that
     * instant, location and params.
     */
    private fun getInfoDay(date: DateTimePersian, location: Coordinate, params:  CalculationParameters): DayInfo{
        // محاسبه اوقات شرعی
        val dateTime = DateTime(date.utcTicks, date.zoneId)
        val islamicDate = DateTimeIslamic(dateTime.utcTicks, date.zoneId, IslamicCalendarType.IRANIAN)
        val prayTimes = PrayerTimes(location, dateTime, params)

        // With a null handler or no events, the fixed Persian "no events" message is shown instead
        // of an empty line.
        val selectedEvents = calendarHandler?.getAllEventsForDay(date) ?: emptyList()
        val events = if (selectedEvents.isEmpty()) {
            "امروز رویدادی ثبت نشده است."
        } else {
            getEventsTitle(selectedEvents)
        }
        return DayInfo(
            persianDate = FormatHelper.toPersianNumber("${date.day} ${persianMonths[date.month]} ${date.year}"),
            isHoliday = calendarHandler?.isHoliday(date.year, date.month, date.day) ?: false,
            hijriDate = FormatHelper.toPersianNumber(IslamicFormatter.format(
            islamicDate,
            "d MMMM yyyy"
                ),
            ),
            gregorianDate = dateTime.toString("dd MMMM yyyy"),
            prayTimeLocation = location.nameLocal ?: "موقعیت نامشخص",
            fajrTime = formatTime(prayTimes, Prayer.FAJR),
            sunriseTime= formatTime(prayTimes, Prayer.SUNRISE),
            dhuhrTime= formatTime(prayTimes, Prayer.DHUHR),
            sunsetTime= formatTime(prayTimes, Prayer.SUNSET),
            maghribTime= formatTime(prayTimes, Prayer.MAGHRIB),
            midTime= formatTime(prayTimes, Prayer.MIDNIGHT),
            events = events
        )
    }
    /**
     * تبدیل ساعت یک نماز به فرمت فارسی (۲ رقمی)
     * مثال: 05:30
     */
    private fun formatTime(prayTimes: PrayerTimes, prayer: Prayer): String {
        // timeForPrayer may return null for a prayer. Such a slot shows "--:--" instead of a time.
        val time: DateTime? = prayTimes.timeForPrayer(prayer)
        if (time!=null){
            // Pads the hour and minute to two digits, then converts them to Persian digits. For
            // example, 5 and 7 give "05:07".
            val formatted = String.format("%02d:%02d", time.hour, time.minute)
            return FormatHelper.toPersianNumber(formatted)
        }else{
            return "--:--"
        }
    }

    /**
     * Shows any cached ads at once and hides the card when the cache is empty. AdSliderLoader then
     * fetches fresh ads and gets the card, the activity and the cached list.
     */
    private fun setupAdSlider() {
        val prefs = AppPreferences(this)
        val cachedAds = prefs.cachedAds
        val card = findViewById<View>(R.id.card_ads)

        // 1. نمایش فوری داده‌های کش شده (سریع)
        if (cachedAds.isNotEmpty()) {
            card.visibility = View.VISIBLE
            adViewPager.adapter = AdSliderAdapter(cachedAds) { ad -> handleAdClick(ad) }
        } else {
            card.visibility = View.GONE
        }

        // 2. دریافت داده‌های جدید در پس‌زمینه
        val apiService = (application as App).authApiService
        // The fetch runs whether or not the cache was empty, so a card hidden here can still be
        // filled by the loader.
        lifecycleScope.launch {
            AdSliderLoader(apiService, prefs, card, this@MainActivity, cachedAds).setupAdSlider()
        }
    }

    /**
     * Only the "url" and "feature" action types do anything. Any other value is silently ignored.
     */
    internal fun handleAdClick(ad: AdvertisementDto) {
        when (ad.actionType) {
            "url" -> {
                // If opening the URL throws, for example because no app can handle it, a short
                // toast appears instead of a crash.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(ad.actionValue))
                    startActivity(intent)
                } catch (_: Exception) {
                    Toast.makeText(this, "خطا در باز کردن لینک", Toast.LENGTH_SHORT).show()
                }
            }
            "feature" -> {
                // برای آگهی‌های داخلی، باید یک FeatureDto اولیه بسازیم
                val tempFeature = FeatureDto(ad.actionValue, ad.title, 0, "webview", null, null, "")
                // The ad is wrapped as a FeatureDto built from its action value and title, then
                // sent through the same routing as the tool buttons.
                handleFeatureClick(tempFeature)
            }
        }
    }

    private fun setupDailyHadith() {
        val apiService = (application as App).authApiService
        lifecycleScope.launch { DailyHadithLoader(apiService, this@MainActivity).setupDailyHadith() }
    }

    /**
     * Picks one of five built-in entries for the hadith card and writes the body and a
     * parenthesized source.
     */
    internal fun setDefaultHadith() {
        val hadithList = listOf(
            "قالَ رَسُولُ اللهِ (ص): اِنّی بُعِثْتُ لِاُتَمِّمَ مَکارِمَ الْاَخْلاقِ." to "مجمع\u200Cالبیان",
            "قالَ اِمامُ علی (ع): قِیمَةُ کُلِّ امْرِئٍ مَا یُحْسِنُهُ." to "نهج\u200Cالبلاغه",
            "قالَ اِمامُ الصّادق (ع): اَلْعِلْمُ کَنْزٌ عَظِیمٌ لایَفْنَی." to "بحارالانوار",
            "قالَ رَسُولُ اللهِ (ص): مَنْ کَفَّ غَضَبَهُ کَفَّ اللهُ عَنْهُ عَذابَهُ." to "الکافی",
            "قالَ اِمامُ علی (ع): اَلْفُرْصَةُ تَمُرُّ مَرَّ السَّحابِ." to "نهج\u200Cالبلاغه"
        )
        // The entry index is the day of year from java.util.Calendar modulo 5, so it changes daily
        // and repeats every five days. For example, day 33 gives 33 % 5 = 3, the fourth entry.
        val selectedHadith = hadithList[Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % hadithList.size]
        findViewById<TextView>(R.id.text_hadith_body).text = selectedHadith.first
        findViewById<TextView>(R.id.text_hadith_source).text = "(${selectedHadith.second})"
    }

    /**
     * Buttons 1 and 2 are fixed to the Quran and Mafatih lists. Buttons 3 to 6 stay as they are in
     * the layout until loadUserFeatures supplies data.
     */
    private fun setupToolButtons() {
        // تنظیم دکمه‌های ثابت
        val btnTool1 = findViewById<TextView>(R.id.btn_tool_1)
        btnTool1.text = getString(R.string.quran_kareem)
        btnTool1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_quran, 0, 0)
        btnTool1.setOnClickListener { startActivity(Intent(this, QuranListActivity::class.java)) }

        val btnTool2 = findViewById<TextView>(R.id.btn_tool_2)
        btnTool2.text = getString(R.string.mafatih_aljinan)
        btnTool2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_moon_star, 0, 0)
        btnTool2.setOnClickListener { startActivity(Intent(this, MafatihListActivity::class.java)) }

        val apiService = (application as App).authApiService
        lifecycleScope.launch { loadUserFeatures(apiService) }
    }

    /**
     * Fills the four dynamic buttons. With more than four features, the last slot becomes an "all
     * tools" button.
     */
    internal fun displayFeatures(features: List<FeatureDto>) {
        val buttons = listOf(
            findViewById<TextView>(R.id.btn_tool_3),
            findViewById<TextView>(R.id.btn_tool_4),
            findViewById<TextView>(R.id.btn_tool_5),
            findViewById<TextView>(R.id.btn_tool_6)
        )

        // Examples: 6 features give 3 feature buttons and one "all tools" button. Exactly 4
        // features give all four buttons. 2 features show two buttons and hide the other two. An
        // empty list hides all four.
        val featuresToShow = if (features.size > 4) 3 else features.size

        for (i in 0..3) {
            val button = buttons[i]
            if (i < featuresToShow) {
                val feature = features[i]
                button.text = feature.title

                if (!feature.icon.isNullOrEmpty()) {
                    Glide.with(this).load(feature.icon).into(DisplayFeaturesTarget(button))
                } else {
                    button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_crystal_ball, 0, 0)
                }

                button.setOnClickListener { handleFeatureClick(feature) }
                button.visibility = View.VISIBLE
            } else if (i == 3 && features.size > 4) {
                button.text = getString(R.string.all_tools)
                button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_menu, 0, 0)
                button.setOnClickListener { startActivity(Intent(this, AllFeaturesActivity::class.java)) }
                button.visibility = View.VISIBLE
            } else {
                button.visibility = View.GONE
            }
        }
    }

    /**
     * Routes android_tool features to a local activity found by class name. All other modes fetch
     * a web session through FeatureClickHandler.
     */
    private fun handleFeatureClick(feature: FeatureDto) {
        // بررسی نوع ماژول
        if (feature.mode == "android_tool") {
            val toolName = feature.androidTool
            if (!toolName.isNullOrBlank()) {
                // The activity class name is the tool name plus "Activity". For example, "Foo"
                // becomes "FooActivity", which is then tried in each package below.
                val className = "${toolName}Activity"

                // برای هر کلاس یک بار تلاش می‌کنیم و اگر یافت نشد، به کلاس بعدی می‌رویم
                val packages = listOf(
                    "ir.galvolia.sepehr.ui.features.tools.presentation.activity",
                    "ir.galvolia.sepehr.ui.features.calendar.presentation.activity",
                    "ir.galvolia.sepehr.ui.features.mafatih.presentation.activity",
                    "ir.galvolia.sepehr.ui.features.quran.presentation.activity",
                    "ir.galvolia.sepehr.ui.features.profile.presentation.activity",
                    "ir.galvolia.sepehr.ui.features.settings.presentation.activity",
                    "ir.galvolia.sepehr.ui.features.home.presentation.activity",
                    "ir.galvolia.sepehr.ui.features.adhan"
                )

                var targetClass: Class<*>? = null

                // Packages are tried in list order and the first class found wins. A name present
                // in two packages always resolves to the earlier one.
                for (packageName in packages) {
                    try {
                        targetClass = Class.forName("$packageName.$className")
                        break // اگر کلاس پیدا شد، حلقه را متوقف کن
                    } catch (_: ClassNotFoundException) {
                        continue // اگر کلاس پیدا نشد، سراغ پکیج بعدی برو
                    }
                }

                if (targetClass != null) {
                    val intent = Intent(this, targetClass)
                    // The tool payload is passed unchanged under the "extra_payload" key for the
                    // target to read.
                    intent.putExtra("extra_payload", feature.androidToolPayload)
                    startActivity(intent)
                } else {
                    ToastCompat.makeText(
                        this,
                        "این قابلیت در این نسخه موجود نیست ($className)",
                        Toast.LENGTH_SHORT,
                        0
                    ).show()
                }
            } else {
                ToastCompat.makeText(this, "ابزار معتبر نیست", Toast.LENGTH_SHORT, 0).show()
            }
            // The return keeps android_tool features off the web path, including when the tool
            // name is blank or not found.
            return
        }

        // برای سایر حالت‌ها نشست وب از سرور گرفته می‌شود
        val apiService = (application as App).authApiService
        lifecycleScope.launch { FeatureClickHandler(apiService, feature, this@MainActivity).handleFeatureClick() }
    }

    /**
     * Hands the route name, for example "blogs" or "support", to WebPageClickHandler in a
     * coroutine tied to this activity's lifecycle.
     */
    private fun handleWebPageClick(routeName: String) {
        val apiService = (application as App).authApiService
        lifecycleScope.launch { WebPageClickHandler(apiService, routeName, this@MainActivity).handleWebPageClick() }
    }

    /**
     * Chooses the settings drawer header image from today's month, so it is fixed when onCreate
     * runs.
     */
    private fun updateSeasonHeader() {
        val navSettings = findViewById<NavigationView>(R.id.navigation_setting_view)
        val headerView = navSettings.getHeaderView(0)
        val headerImage = headerView.findViewById<ImageView>(R.id.img_header_season)
        val currentMonth = today.month
        // Three Persian months go to each season. For example, month 5 falls in 4..6 and gets the
        // summer image, and months 10 to 12 fall to winter.
        val headerImageSrc = when {
            currentMonth in 1..3 -> R.drawable.spring_landscape
            currentMonth in 4..6 -> R.drawable.summer_nature
            currentMonth in 7..9 -> R.drawable.autumn_forest
            else -> R.drawable.winter_mountain
        }
        headerImage.setImageResource(headerImageSrc)
    }

    /**
     * Each branch starts an activity, opens a dialog or triggers a request. The method then closes
     * both drawers and returns true for every item.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.nav_daily_deeds -> {
                // آیدی فولدر ریشه را می‌فرستیم (مثلاً عدد ۰)
                val intent = Intent(this, MafatihListActivity::class.java)
                intent.putExtra("PARENT_ID", 0) // پاس دادن آیدی ریشه
                intent.putExtra("TITLE", getString(R.string.nav_daily_deeds))
                startActivity(intent)
            }
            R.id.nav_quran -> {
                val intent = Intent(this, QuranListActivity::class.java)
                startActivity(intent)
            }
            R.id.nav_islamic_tools -> {
                val intent = Intent(this, IslamicToolsActivity::class.java)
                startActivity(intent)
            }
            R.id.nav_date_conversion -> {
                val intent = Intent(this, DateConversionActivity::class.java)
                startActivity(intent)
            }
            R.id.nav_go_to_date -> showDatePickerDialog()
            R.id.nav_account_info -> {
                val intent = Intent(this, AccountInfoActivity::class.java)
                startActivity(intent)
            }
            R.id.nav_send_app -> {
                startActivity(Intent(this, InviteFriendsActivity::class.java))
            }
            R.id.nav_support_sepehr -> {
                val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://next.zarinpal.com/panel/zarinp.al%2F@sampleuser/home"))
                startActivity(intent)
            }
            R.id.nav_update_app -> {
                // Only starts the version check. The outcome appears through the updateState
                // collector set up in observeUpdateState.
                updateViewModel.checkAppVersion()

            }
            R.id.nav_privacy -> {
                val intent = Intent(this, HtmlContentActivity::class.java)
                intent.putExtra("CONTENT_TYPE", "PRIVACY")
                startActivity(intent)
            }
            R.id.nav_support -> handleWebPageClick("support")
            R.id.nav_about_us_left -> {
                val intent = Intent(this, HtmlContentActivity::class.java)
                intent.putExtra("CONTENT_TYPE", "ABOUT")
                startActivity(intent)
            }
            R.id.nav_settings -> {
                startActivity(Intent(this, AdhanSettingActivity::class.java))
            }
        }

        drawerLayout.closeDrawers()
        return true
    }

    /**
     * Opens a dialog with year, month and day spinners preset to selectedDate. OK applies the
     * choice the same way a calendar click does.
     */
    private fun showDatePickerDialog() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_go_to_date, null)
        val spinnerYear = dialogView.findViewById<Spinner>(R.id.spinner_year)
        val spinnerMonth = dialogView.findViewById<Spinner>(R.id.spinner_month)
        val spinnerDay = dialogView.findViewById<Spinner>(R.id.spinner_day)

        // Years cover 1300 to 1500 in Persian digits, so a list position maps back to 1300 +
        // position.
        val years = (1300..1500).map { FormatHelper.toPersianNumber(it.toString()) }
        spinnerYear.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, years).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        // The current year is found by matching its Persian-digit string in the list.
        spinnerYear.setSelection(years.indexOf(FormatHelper.toPersianNumber(selectedDate.year.toString())))

        spinnerMonth.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, persianMonths.filter { it.isNotEmpty() }).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        // The spinner uses persianMonths without the empty first entry, so position = month - 1.
        spinnerMonth.setSelection(selectedDate.month - 1)

        // The day list always offers 31 days, whatever month is chosen; OK clamps the day to the
        // month's length.
        val days = (1..31).map { FormatHelper.toPersianNumber(it.toString()) }
        spinnerDay.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, days).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        spinnerDay.setSelection(selectedDate.day - 1)

        MaterialAlertDialogBuilder(this)
            .setView(dialogView)
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                val year = (1300..1500).toList()[spinnerYear.selectedItemPosition]
                // Reverses the position mapping. For example, position 104 gives year 1404 and
                // position 11 gives month 12.
                val month = spinnerMonth.selectedItemPosition + 1
                // Example: choosing day 31 in a month where daysInMonth returns 30 gives day 30.
                // Days that fit the month are kept as chosen.
                val day = minOf(spinnerDay.selectedItemPosition + 1, DateTimePersian.daysInMonth(year, month))
                // The new date keeps the zone of the previous selection.
                selectedDate = DateTimePersian(year, month, day, selectedDate.zoneId)
                // Moves the view first, then re-renders the header and updates the today button
                // for the chosen date.
                persianCalendarView.goToDate(selectedDate)
                refreshData()
                checkFabVisibility(selectedDate)
            }
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }
    /**
     * Each emission of showDialog goes to BatteryDialogCollector with this activity. The
     * collection ends when lifecycleScope is cancelled.
     */
    private fun observeBattery() {
        lifecycleScope.launch { vmBattery.showDialog.collect(BatteryDialogCollector(this@MainActivity)) }
    }
    /**
     * چک کردن وجود مختصات و در صورت عدم وجود،
     * درخواست آپدیت از طریق AppPreferences.
     * @return شیء مختصات در صورت موفقیت، در غیر این صورت null.
     */
    // تابع ساسپند برای مدیریت پاسخ آسنکرون
    private suspend fun getOrUpdateLocation(prefs: AppPreferences): Coordinate? {
        // ۱. اگر از قبل موجود بود، همان را برگردان
        val cachedCoord = prefs.coordinate
        // A stored coordinate is returned at once without suspending. Only a missing one starts
        // the update request below.
        if (cachedCoord != null) return cachedCoord

        // ۲. اگر نبود، درخواست آپدیت بده و منتظر بمان
        return suspendCancellableCoroutine { continuation ->
            prefs.updateLocationIfNeeded { _ ->
                if (continuation.isActive) {
                    // Resumes with whatever the preferences hold after the update, which may still
                    // be null. The isActive guard stops a second callback from resuming again,
                    // which would throw.
                    continuation.resume(prefs.coordinate) // اینجا نتیجه را برگردان به تابع getOrUpdateLocation
                }
            }
        }
    }
    /**
     * Schedules BatteryCheckWorker as unique periodic work under a fixed name.
     */
    private fun setupWorker() {
        val workRequest = PeriodicWorkRequest.Builder(
            BatteryCheckWorker::class.java,
            6, TimeUnit.HOURS // هر ۶ ساعت چک شود
        ).build()

        // KEEP leaves an already enqueued request with this name in place, so running onCreate
        // again does not reset its period.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "dailytime_battery_check",
            ExistingPeriodicWorkPolicy.KEEP,
            workRequest
        )
    }
    /**
     * initialize must come before scheduleNext, because the scheduler needs the provider to
     * compute the next prayer alarm.
     */
    private fun handlePrayerInit(prayerProvider: PrayerProvider) {
        // ۱. مقداردهی اولیه ناظر با پروایدر
        PrayerScheduler.initialize(prayerProvider)

        // ۲. ست کردن آلارم نماز بعدی
        PrayerScheduler.scheduleNext(this)
    }
    /**
     * Runs after onCreate and on every return to the screen. It checks permissions, lets the
     * scheduler reschedule if it needs to, and re-renders selectedDate through refreshData, which
     * does nothing without a stored coordinate.
     */
    override fun onResume() {
        super.onResume()

        // یک بار دیگر دسترسی‌ها را چک می‌کنیم
        if (!hasAllPermissions()) {
            // Finishes this activity, but the lines below still run in this call.
            openPermissionScreen()
        }

        // بررسی و زمان‌بندی مجدد آلارم نماز در صورت نیاز
        PrayerScheduler.checkAndRescheduleIfNeeded(this)

        // رندر UI
        refreshData()
    }

    /**
     * Calling finish removes this activity from the back stack, so going back from the permission
     * screen does not return here.
     */
    private fun openPermissionScreen() {
        val intent = Intent(this, PermissionActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Only coarse location and phone-state permissions are required. Both must be granted for the
     * main flow to continue.
     */
    private fun hasAllPermissions(): Boolean {
        val gps = ActivityCompat.checkSelfPermission(
            this,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED


        val phone = ActivityCompat.checkSelfPermission(
            this,
            android.Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED

        return gps && phone
    }


    /**
     * Shows the battery optimization prompt using the given context. The positive button calls
     * onOpenSettings and the negative button calls onDismiss. Dismissing by other means calls
     * neither.
     */
    fun showBatteryDialog(
        context: Context,
        onOpenSettings: () -> Unit,
        onDismiss: () -> Unit) {

        MaterialAlertDialogBuilder(context)
            .setTitle("بهینه\u200Cسازی باتری فعال است")
            .setMessage("برای عملکرد بهتر برنامه، لطفاً آن را غیرفعال کنید")
            .setPositiveButton("تنظیمات") { _, _ -> onOpenSettings() }
            .setNegativeButton("بعداً") { _, _ -> onDismiss() }
            .show()
    }


    /**
     * Opens the system location source settings. The activity stays open, and a later onResume
     * re-renders once a coordinate is stored.
     */
    private fun openLocationSettings() {
        startActivity(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
