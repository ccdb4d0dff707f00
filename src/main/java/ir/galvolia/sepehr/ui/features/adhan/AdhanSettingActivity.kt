/*
 * Lets the user configure prayer-time audio alerts: a master switch, per-prayer toggles and
 * volume, the main adhan or alarm clip, optional clips before and after, vibration, and the
 * prayer-time calculation method. onCreate fills every control from AppPreferences in initViews,
 * then attaches handlers in setupListeners, so restoring saved state never writes back or
 * reschedules. Choosing a clip runs showMuezzinList, then onAudioSelected, which reuses a cached
 * file under filesDir/adhans or downloads it. saveAudioAndRefresh then stores the path and name,
 * asks PrayerScheduler to schedule again and re-runs initViews. One shared MediaPlayer, together
 * with currentPlayButton, lets the previews play only one clip at a time.
 */
package ir.galvolia.sepehr.ui.features.adhan

import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.descendants
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.slider.Slider
import com.google.android.material.switchmaterial.SwitchMaterial

import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.calendar.prayer.CalculationMethod
import ir.galvolia.sepehr.calendar.prayer.Prayer
import ir.galvolia.sepehr.core.base.BaseActivity
import ir.galvolia.sepehr.core.database.entity.Muezzin
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.core.scheduler.prayer.PrayerScheduler
import ir.galvolia.sepehr.core.services.DateNotificationService
import ir.galvolia.sepehr.core.utils.NetworkUtils
import ir.galvolia.sepehr.databinding.ActivityAdhanSettingBinding
import ir.galvolia.sepehr.ui.components.view.dialog.BottomActionDialog

import java.io.File

import kotlinx.coroutines.launch

class AdhanSettingActivity : BaseActivity() {

    /**
     * Read through context.binding in onAudioSelected and in its download callback, so it must be
     * inflated in onCreate before any clip can be chosen.
     */
    private lateinit var binding: ActivityAdhanSettingBinding
    private lateinit var prefs: AppPreferences

    /**
     * Holds the only preview player. It is null whenever nothing is playing, because completion, a
     * failed start, a second tap and onDestroy all release it and reset it to null.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * The play button now showing the pause icon. playAudio compares it with the tapped button to
     * tell a stop tap from a switch to another clip.
     */
    private var currentPlayButton: ImageButton? = null

    /**
     * Catalogs offered by showMuezzinList. Each entry pairs a display name with a remote URL, and
     * the URL's last path segment becomes the cached file name in onAudioSelected. This list
     * serves the BEFORE type.
     */
    private val listBefore = listOf(
        Muezzin("تواشیح اسما الله", "https://audio.example/audio/monajat-ghabl/59.mp3"),
        Muezzin("دعای ربنا با صدای موسوی", "https://audio.example/audio/monajat-ghabl/mosavi-rabana.mp3"),
        Muezzin("تواشیح نور", "https://audio.example/audio/monajat-ghabl/noor.mp3"),
        Muezzin("دعای سحر ماه رمضان", "https://audio.example/audio/monajat-ghabl/sahar.mp3"),
        Muezzin("دعای ربنا با صدای شجریان", "https://audio.example/audio/monajat-ghabl/shajryan-rabbana.mp3"),
    )

    /**
     * Served for the ADHAN type, which reaches it through the else branch in showMuezzinList.
     */
    private val listMuezzins = listOf(
        Muezzin("انتظار", "https://audio.example/audio/moazen/entezar.mp3"),
        Muezzin("حسن رضائیان", "https://audio.example/audio/moazen/hasan-rezaeian.mp3"),
        Muezzin("حسین سعیدیان", "https://audio.example/audio/moazen/hosein-saedeian.mp3"),
        Muezzin("حسین صبحدل", "https://audio.example/audio/moazen/hosein-sobhdel.mp3"),
        Muezzin("کریم منصوری", "https://audio.example/audio/moazen/karim-mansoure.mp3"),
        Muezzin("محمد طوخی", "https://audio.example/audio/moazen/mohammad-tokhi.mp3"),
        Muezzin("قاسم رضایی", "https://audio.example/audio/moazen/qaseme-razie.mp3"),
        Muezzin("رحیم موذن زاده", "https://audio.example/audio/moazen/rahim-moazenzadeh.mp3"),
        Muezzin("راعب غلوش", "https://audio.example/audio/moazen/raqeb-qaloush.mp3"),
        Muezzin("سلیم موذن زاده", "https://audio.example/audio/moazen/salim-moazenzadeh.mp3")
    )

    /**
     * Served for the SPECIAL type, which setupPrayerListeners picks for sunrise, sunset and
     * midnight.
     */
    private val listSpecial = listOf(
        Muezzin("صوت مذهبی شماره ۱", "https://audio.example/audio/special/01.mp3"),
        Muezzin("صوت مذهبی شماره ۲", "https://audio.example/audio/special/02.mp3"),
        Muezzin("صوت مذهبی شماره ۳", "https://audio.example/audio/special/03.mp3"),
        Muezzin("صوت مذهبی شماره ۴", "https://audio.example/audio/special/04.mp3"),
        Muezzin("صوت مذهبی شماره ۵", "https://audio.example/audio/special/05.mp3")
    )

    /**
     * Served for the AFTER type.
     */
    private val listAfter = listOf(
        Muezzin("دعای عهد", "https://audio.example/audio/monajat-baad/ahde.mp3"),
        Muezzin("دعای الهم عرفنی", "https://audio.example/audio/monajat-baad/alahoma_arefni.mp3"),
        Muezzin("دعای فرج", "https://audio.example/audio/monajat-baad/faraj.mp3"),
        Muezzin("دعای افطار", "https://audio.example/audio/monajat-baad/mosavi-eftar.mp3"),
        Muezzin("دعای یا علی یا عظیم", "https://audio.example/audio/monajat-baad/ya-ali-ya-azim.mp3")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdhanSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupEdgeToEdgePadding(binding.appBarLayout, applyBottom = false)

        // Must be created before initViews and setupListeners, because both read it.
        prefs = AppPreferences(this)

        // Order matters: the switches and sliders get their saved values before any listener is
        // attached, so these assignments neither save nor reschedule.
        initViews()
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        // The city can change through openCitySelection while the screen is open, so the location text is
        // refreshed whenever it resumes.
        updateLocationDisplay()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing here stops any preview still playing when the screen goes away.
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Toggles preview playback. With clip A playing, tapping A's button stops it and returns.
     * Tapping B's button stops A, resets A's icon, then starts B. With nothing playing, it simply
     * starts the clip.
     */
    private fun playAudio(path: String, playButton: ImageButton) {
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            currentPlayButton?.setImageResource(R.drawable.ic_play)
            // The same button means the tap was a stop request, so nothing new is started.
            if (currentPlayButton == playButton) {
                currentPlayButton = null
                return
            }
        }

        try {
            mediaPlayer = MediaPlayer()
            mediaPlayer?.apply {
                setDataSource(path)
                // prepare() is synchronous, so the source is read on the calling thread before
                // start(). The paths come from preferences, which saveAudioAndRefresh fills with
                // local file paths.
                prepare()
                start()
            }
            playButton.setImageResource(R.drawable.ic_pause)
            currentPlayButton = playButton
            // Resets the icon and the shared state when playback ends, so the next tap starts
            // fresh instead of being treated as a stop.
            mediaPlayer?.setOnCompletionListener {
                playButton.setImageResource(R.drawable.ic_play)
                it.release()
                mediaPlayer = null
                currentPlayButton = null
            }
        } catch (e: Exception) {
            // On failure the button keeps its play icon and currentPlayButton keeps its old value,
            // because both are set only after start() succeeds.
            mediaPlayer?.release()
            mediaPlayer = null
            e.printStackTrace()
        }
    }

    /**
     * Pushes saved preferences into every control. saveAudioAndRefresh runs it again after a clip
     * changes, to refresh labels and play button visibility.
     */
    private fun initViews() {
        binding.toolbar.setNavigationOnClickListener { finish() }

        updateLocationDisplay()

        // Set before updateAdhanTogglesState so that the dimmed state matches the switch.
        binding.switchMasterAdhan.isChecked = prefs.isAdhanEnabled
        updateAdhanTogglesState(prefs.isAdhanEnabled)

        initPrayerSetting(
            Prayer.FAJR, binding.switchFajr, binding.layoutFajrDetails,
            binding.sliderFajrVolume, binding.btnFajrMuezzin, binding.btnPlayFajrMuezzin,
            binding.btnFajrBefore, binding.btnPlayFajrBefore,
            binding.btnFajrAfter, binding.btnPlayFajrAfter
        )
        // Sunrise, sunset and midnight pass no before or after buttons, so initPrayerSetting skips
        // those parts for them.
        initPrayerSetting(
            Prayer.SUNRISE, binding.switchSunrise, binding.layoutSunriseDetails,
            binding.sliderSunriseVolume, binding.btnSunriseMuezzin, binding.btnPlaySunriseMuezzin
        )
        initPrayerSetting(
            Prayer.DHUHR, binding.switchDhuhr, binding.layoutDhuhrDetails,
            binding.sliderDhuhrVolume, binding.btnDhuhrMuezzin, binding.btnPlayDhuhrMuezzin,
            binding.btnDhuhrBefore, binding.btnPlayDhuhrBefore,
            binding.btnDhuhrAfter, binding.btnPlayDhuhrAfter
        )
        initPrayerSetting(
            Prayer.ASR, binding.switchAsr, binding.layoutAsrDetails,
            binding.sliderAsrVolume, binding.btnAsrMuezzin, binding.btnPlayAsrMuezzin,
            binding.btnAsrBefore, binding.btnPlayAsrBefore,
            binding.btnAsrAfter, binding.btnPlayAsrAfter
        )
        initPrayerSetting(
            Prayer.SUNSET, binding.switchSunset, binding.layoutSunsetDetails,
            binding.sliderSunsetVolume, binding.btnSunsetMuezzin, binding.btnPlaySunsetMuezzin
        )
        initPrayerSetting(
            Prayer.MAGHRIB, binding.switchMaghrib, binding.layoutMaghribDetails,
            binding.sliderMaghribVolume, binding.btnMaghribMuezzin, binding.btnPlayMaghribMuezzin,
            binding.btnMaghribBefore, binding.btnPlayMaghribBefore,
            binding.btnMaghribAfter, binding.btnPlayMaghribAfter
        )
        initPrayerSetting(
            Prayer.ISHA, binding.switchIsha, binding.layoutIshaDetails,
            binding.sliderIshaVolume, binding.btnIshaMuezzin, binding.btnPlayIshaMuezzin,
            binding.btnIshaBefore, binding.btnPlayIshaBefore,
            binding.btnIshaAfter, binding.btnPlayIshaAfter
        )
        initPrayerSetting(
            Prayer.MIDNIGHT, binding.switchMidnight, binding.layoutMidnightDetails,
            binding.sliderMidnightVolume, binding.btnMidnightMuezzin, binding.btnPlayMidnightMuezzin
        )

        binding.switchVibrate.isChecked = prefs.isVibrateEnabled

        // Matched by index with the methods list below and the one in onItemSelected, so a new
        // method must be added to all three in the same position.
        val methodTitles = listOf("تهران", "موسسه لوا قم")
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, methodTitles)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerMethod.adapter = adapter

        val methods = listOf(CalculationMethod.TEHRAN, CalculationMethod.JAFARI)
        // indexOf gives -1 when the stored method is not in this list. In that case no selection
        // is made and the spinner stays on its current entry.
        val currentIndex = methods.indexOf(prefs.prayTimeMethod)
        if (currentIndex != -1) binding.spinnerMethod.setSelection(currentIndex)
    }

    /**
     * Fills one prayer card: the toggle and details visibility, the volume, and a label for each
     * clip slot, falling back to a prompt string when no name is stored.
     */
    private fun initPrayerSetting(
        prayer: Prayer,
        toggle: SwitchMaterial,
        details: View,
        volumeSlider: Slider,
        btnMuezzin: TextView,
        btnPlayMuezzin: ImageButton,
        btnBefore: TextView? = null,
        btnPlayBefore: ImageButton? = null,
        btnAfter: TextView? = null,
        btnPlayAfter: ImageButton? = null
    ) {
        val isEnabled = prefs.isPrayerEnabled(prayer)
        toggle.isChecked = isEnabled
        details.visibility = if (isEnabled) View.VISIBLE else View.GONE
        volumeSlider.value = prefs.getAdhanVolume(prayer)

        val name = prefs.getAdhanAudioName(prayer)
        val path = prefs.getAdhanAudioPath(prayer)

        // The alarm-only prayers get the select_alarm prompt, matching the SPECIAL type they open
        // in setupPrayerListeners.
        btnMuezzin.text = name ?: getString(
            if (prayer == Prayer.SUNRISE || prayer == Prayer.SUNSET || prayer == Prayer.MIDNIGHT)
                R.string.select_alarm else R.string.select_moazen
        )
        // The play button shows only when a non-empty path is stored; a null or empty path hides
        // it.
        btnPlayMuezzin.visibility = if (path.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The before and after blocks run only for cards that pass those buttons.
        if (btnBefore != null) {
            val beforeName = prefs.getBeforePrayerAudioName(prayer)
            val beforePath = prefs.getBeforePrayerAudioPath(prayer)

            btnBefore.text = beforeName ?: getString(R.string.set_adiuo_before)
            btnPlayBefore?.visibility = if (beforePath.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        if (btnAfter != null) {
            val afterName = prefs.getAfterPrayerAudioName(prayer)
            val afterPath = prefs.getAfterPrayerAudioPath(prayer)

            btnAfter.text = afterName ?: getString(R.string.set_adiuo_after)
            btnPlayAfter?.visibility = if (afterPath.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * A disabled master switch dims the prayer cards to half opacity and disables them and their
     * controls along with the vibrate switch. Per-prayer preferences are kept.
     */
    private fun updateAdhanTogglesState(enabled: Boolean) {
        val alpha = if (enabled) 1.0f else 0.5f
        val cards = listOf(
            binding.cardFajr, binding.cardSunrise, binding.cardDhuhr, binding.cardAsr,
            binding.cardSunset, binding.cardMaghrib, binding.cardIsha, binding.cardMidnight
        )
        cards.forEach {
            it.isEnabled = enabled
            // descendants walks every nested view, so the controls inside the expanded details are
            // disabled too, not just the card itself.
            it.descendants.forEach { child -> child.isEnabled = enabled }
            it.alpha = alpha
        }
        binding.switchVibrate.isEnabled = enabled
    }

    private fun updateLocationDisplay() {
        // Shows a placeholder when no city is stored. The coordinates are printed exactly as
        // stored.
        val city = prefs.city ?: "نامشخص"
        val lat = prefs.latitude
        val lng = prefs.longitude
        binding.txtCurrentCity.text = "شهر شما: $city"
        binding.txtCoordinates.text = "Lat: $lat, Lng: $lng"
    }

    private fun setupListeners() {
        binding.btnChangeCity.setOnClickListener {
            // City selection needs the network, so when offline the tap only shows a toast.
            if (!NetworkUtils.isInternetAvailable(this)) {
                Toast.makeText(this, "لطفاً اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // A fixed default id is passed when no user data is stored.
            val currentCityId = prefs.userData?.cityId ?: 303
            // Launched in lifecycleScope, so the work is cancelled if the activity is destroyed.
            lifecycleScope.launch {
                openCitySelection(currentCityId)
            }
        }

        // Each change saves the flag, updates the dimming and has scheduleNext run again.
        binding.switchMasterAdhan.setOnCheckedChangeListener { _, isChecked ->
            prefs.isAdhanEnabled = isChecked
            updateAdhanTogglesState(isChecked)
            PrayerScheduler.scheduleNext(this)
        }

        setupPrayerListeners(
            Prayer.FAJR, binding.switchFajr, binding.layoutFajrDetails,
            binding.sliderFajrVolume, binding.btnFajrMuezzin, binding.btnPlayFajrMuezzin,
            binding.btnFajrBefore, binding.btnPlayFajrBefore,
            binding.btnFajrAfter, binding.btnPlayFajrAfter
        )
        setupPrayerListeners(
            Prayer.SUNRISE, binding.switchSunrise, binding.layoutSunriseDetails,
            binding.sliderSunriseVolume, binding.btnSunriseMuezzin, binding.btnPlaySunriseMuezzin
        )
        setupPrayerListeners(
            Prayer.DHUHR, binding.switchDhuhr, binding.layoutDhuhrDetails,
            binding.sliderDhuhrVolume, binding.btnDhuhrMuezzin, binding.btnPlayDhuhrMuezzin,
            binding.btnDhuhrBefore, binding.btnPlayDhuhrBefore,
            binding.btnDhuhrAfter, binding.btnPlayDhuhrAfter
        )
        setupPrayerListeners(
            Prayer.ASR, binding.switchAsr, binding.layoutAsrDetails,
            binding.sliderAsrVolume, binding.btnAsrMuezzin, binding.btnPlayAsrMuezzin,
            binding.btnAsrBefore, binding.btnPlayAsrBefore,
            binding.btnAsrAfter, binding.btnPlayAsrAfter
        )
        setupPrayerListeners(
            Prayer.SUNSET, binding.switchSunset, binding.layoutSunsetDetails,
            binding.sliderSunsetVolume, binding.btnSunsetMuezzin, binding.btnPlaySunsetMuezzin
        )
        setupPrayerListeners(
            Prayer.MAGHRIB, binding.switchMaghrib, binding.layoutMaghribDetails,
            binding.sliderMaghribVolume, binding.btnMaghribMuezzin, binding.btnPlayMaghribMuezzin,
            binding.btnMaghribBefore, binding.btnPlayMaghribBefore,
            binding.btnMaghribAfter, binding.btnPlayMaghribAfter
        )
        setupPrayerListeners(
            Prayer.ISHA, binding.switchIsha, binding.layoutIshaDetails,
            binding.sliderIshaVolume, binding.btnIshaMuezzin, binding.btnPlayIshaMuezzin,
            binding.btnIshaBefore, binding.btnPlayIshaBefore,
            binding.btnIshaAfter, binding.btnPlayIshaAfter
        )
        setupPrayerListeners(
            Prayer.MIDNIGHT, binding.switchMidnight, binding.layoutMidnightDetails,
            binding.sliderMidnightVolume, binding.btnMidnightMuezzin, binding.btnPlayMidnightMuezzin
        )

        binding.switchVibrate.setOnCheckedChangeListener { _, isChecked ->
            prefs.isVibrateEnabled = isChecked
        }

        binding.spinnerMethod.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Must match methodTitles in initViews by index: position 0 is TEHRAN and position
                // 1 is JAFARI.
                val methods = listOf(CalculationMethod.TEHRAN, CalculationMethod.JAFARI)
                // Ignores positions outside the list, so an unexpected index cannot throw.
                if (position < 0 || position >= methods.size) return

                val selectedMethod = methods[position]
                // A Spinner reports a selection once laid out, even without user action. This
                // comparison keeps that first report from restarting the service or rescheduling
                // when the stored method is unchanged.
                if (prefs.prayTimeMethod != selectedMethod) {
                    prefs.prayTimeMethod = selectedMethod

                    // Starting the service again makes it refresh for the new calculation method.
                    // The next alarm is then rescheduled with a provider built for that method.
                    startService(Intent(this@AdhanSettingActivity, DateNotificationService::class.java))

                    // The provider is rebuilt only when a coordinate is stored. Without one,
                    // scheduleNext runs with whatever provider PrayerScheduler already holds.
                    prefs.coordinate?.let { PrayerScheduler.initialize(PrayerProvider(it, selectedMethod.parameters, prefs)) }
                    PrayerScheduler.scheduleNext(this@AdhanSettingActivity)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Attaches the handlers for one card, mirroring initPrayerSetting. The clip buttons are plain
     * Views here because only click listeners are set on them.
     */
    private fun setupPrayerListeners(
        prayer: Prayer,
        toggle: SwitchMaterial,
        details: View,
        volumeSlider: Slider,
        btnMuezzin: View,
        btnPlayMuezzin: ImageButton,
        btnBefore: View? = null,
        btnPlayBefore: ImageButton? = null,
        btnAfter: View? = null,
        btnPlayAfter: ImageButton? = null
    ) {
        // A change saves the flag, shows or hides the details, restarts DateNotificationService
        // and schedules the next alarm again.
        toggle.setOnCheckedChangeListener { _, isChecked ->
            prefs.setPrayerEnabled(prayer, isChecked)
            details.visibility = if (isChecked) View.VISIBLE else View.GONE
            startService(Intent(this@AdhanSettingActivity, DateNotificationService::class.java))
            PrayerScheduler.scheduleNext(this)
        }

        // fromUser filters out the value set in code by initPrayerSetting, so only a drag saves a
        // volume.
        volumeSlider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) prefs.setAdhanVolume(prayer, value)
        }

        btnMuezzin.setOnClickListener {
            val type = if (prayer == Prayer.SUNRISE || prayer == Prayer.SUNSET || prayer == Prayer.MIDNIGHT)
                AdhanAudioType.SPECIAL else AdhanAudioType.ADHAN
            showMuezzinList(prayer, type)
        }
        // The path is read from preferences at tap time, so a clip chosen after this listener was
        // attached is still found. Nothing plays when no path is stored.
        btnPlayMuezzin.setOnClickListener { prefs.getAdhanAudioPath(prayer)?.let { playAudio(it, btnPlayMuezzin) } }

        btnBefore?.setOnClickListener { showMuezzinList(prayer, AdhanAudioType.BEFORE) }
        btnPlayBefore?.setOnClickListener { prefs.getBeforePrayerAudioPath(prayer)?.let { playAudio(it, btnPlayBefore) } }

        btnAfter?.setOnClickListener { showMuezzinList(prayer, AdhanAudioType.AFTER) }
        btnPlayAfter?.setOnClickListener { prefs.getAfterPrayerAudioPath(prayer)?.let { playAudio(it, btnPlayAfter) } }
    }

    /**
     * Builds the chooser sheet for one clip slot of one prayer.
     */
    private fun showMuezzinList(prayer: Prayer, type: AdhanAudioType) {
        val baseList = when (type) {
            AdhanAudioType.SPECIAL -> listSpecial
            AdhanAudioType.BEFORE -> listBefore
            AdhanAudioType.AFTER -> listAfter
            else -> listMuezzins
        }

        val muezzins = mutableListOf<Muezzin>()
        // Only before and after clips can be cleared; the main clip can only be replaced.
        if (type == AdhanAudioType.BEFORE || type == AdhanAudioType.AFTER) {
            // Entry that clears the selected audio instead of downloading one
            muezzins.add(Muezzin("غیرفعال (حذف صوت)", "REMOVE"))
        }
        muezzins.addAll(baseList)

        val rv = RecyclerView(this).apply {
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            layoutManager = LinearLayoutManager(this@AdhanSettingActivity)
        }

        val title = when(type) {
            AdhanAudioType.ADHAN -> "موذن"
            AdhanAudioType.SPECIAL -> "آلارم"
            AdhanAudioType.BEFORE -> "صوت قبل از اذان"
            else -> "صوت بعد از اذان"
        }

        // The sheet is built and shown first, so that its handle exists when the adapter is
        // created.
        val bottomDialog = BottomActionDialog.DialogBuilder()
            .setTitle("انتخاب $title")
            .addCustomView(rv)
            .hidePositiveButton()
            .setCancelable(true)
            .showFullScreen(true)
            .build(this)
            .showAsBottomSheet()

        // The adapter receives the dialog together with the prayer and type of the slot being
        // edited.
        rv.adapter = MuezzinAdapter(muezzins, this, prayer, type, bottomDialog)
    }

    /**
     * Turns a chosen entry into a local file. The REMOVE entry clears the slot, and an existing
     * non-empty cached file is reused without network access. Otherwise the file is downloaded and
     * saved once the callback reports a path.
     */
    fun onAudioSelected(context: Context, prayer: Prayer, muezzin: Muezzin, type: AdhanAudioType) {
        if (muezzin.url == "REMOVE") {
            saveAudioAndRefresh(context, prayer, muezzin, type, null)
            return
        }

        // For example, a URL ending in "x/y/entry.mp3" gives "entry.mp3" under filesDir/adhans.
        // Any entries whose URLs end in the same segment share one cached file.
        val fileName = muezzin.url.substringAfterLast("/")
        val file = File(File(context.filesDir, "adhans"), fileName)

        // A zero-length file counts as missing and is downloaded again.
        if (file.exists() && file.length() > 0) {
            saveAudioAndRefresh(context, prayer, muezzin, type, file.absolutePath)
            return
        }

        if (!NetworkUtils.isInternetAvailable(context)) {
            Toast.makeText(context, "لطفاً اتصال اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show()
            return
        }

        // The overlay is shown only when the context is this activity; any other context skips the
        // loading UI.
        if (context is AdhanSettingActivity) {
            context.binding.loadingOverlay.visibility = View.VISIBLE
        }

        AdhanDownloader.download(context, muezzin.url, fileName) { path ->
            if (context is AdhanSettingActivity) {
                // runOnUiThread keeps the overlay, the toast and the refresh on the main thread,
                // whatever thread the download callback runs on.
                context.runOnUiThread {
                    context.binding.loadingOverlay.visibility = View.GONE
                    if (path != null) {
                        saveAudioAndRefresh(context, prayer, muezzin, type, path)
                    } else {
                        Toast.makeText(context, "خطا در دانلود فایل صوتی", Toast.LENGTH_SHORT).show()
                    }
                }
            } else if (path != null) {
                saveAudioAndRefresh(context, prayer, muezzin, type, path)
            }
        }
    }

    /**
     * A null path clears the slot: the name is cleared with it, and for BEFORE the stored duration
     * is reset to 0.
     */
    private fun saveAudioAndRefresh(context: Context, prayer: Prayer, muezzin: Muezzin, type: AdhanAudioType, path: String?) {
        // Preferences are opened from the passed context rather than taken from the prefs field.
        val prefs = AppPreferences(context)
        val name = if(path != null) muezzin.name else null

        when (type) {
            AdhanAudioType.SPECIAL, AdhanAudioType.ADHAN -> {
                prefs.setAdhanAudioPath(prayer, path)
                prefs.setAdhanAudioName(prayer, name)
            }
            AdhanAudioType.BEFORE -> {
                prefs.setBeforePrayerAudioPath(prayer, path)
                prefs.setBeforePrayerAudioName(prayer, name)
                // Stores the clip length in milliseconds from getMediaDuration, or 0 when it
                // cannot be read.
                prefs.setBeforeDuration(prayer, if (path != null) getMediaDuration(path) else 0L)
            }
            AdhanAudioType.AFTER -> {
                prefs.setAfterPrayerAudioPath(prayer, path)
                prefs.setAfterPrayerAudioName(prayer, name)
            }
        }

        // Scheduling runs again after every save or removal.
        PrayerScheduler.scheduleNext(context)

        if (context is AdhanSettingActivity) {
            // Refreshes the passed activity's views. Its listeners are already attached, but
            // assigning a switch the same checked value does not notify them, since CompoundButton
            // only reports changes.
            context.runOnUiThread { context.initViews() }
        }
    }

    /**
     * Reads the duration metadata in milliseconds. Missing metadata, an unreadable file or a
     * non-numeric value all give 0, and the finally block releases the retriever on every path.
     */
    private fun getMediaDuration(path: String): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
        } catch (ex: Exception) {
            0L
        } finally {
            retriever.release()
        }
    }
}
