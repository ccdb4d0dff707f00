/*
 * Keeps an ongoing, silent foreground notification that shows today's Persian, Islamic and
 * Gregorian dates and draws the day of the month as the status-bar icon. When a location is saved,
 * it also shows the day's prayer times and a countdown to the next prayer. onCreate registers a
 * time-change receiver and starts a handler loop that runs every minute. Both of these, and
 * onStartCommand, call updateNotification, which rebuilds both RemoteViews from scratch on each
 * call and reposts them under id 1001. What the layouts show depends on the API level: from API 33
 * they show the full date and events, and below it a weekday, day and month box.
 */
package ir.galvolia.sepehr.core.services

import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.toColorInt

import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.calendar.datetime.DateTime
import ir.galvolia.sepehr.calendar.datetime.DateTimeIslamic
import ir.galvolia.sepehr.calendar.datetime.DateTimePersian
import ir.galvolia.sepehr.calendar.datetime.DateTimePersianFormatInfo
import ir.galvolia.sepehr.calendar.datetime.IslamicFormatter
import ir.galvolia.sepehr.calendar.datetime.TimeSpan
import ir.galvolia.sepehr.calendar.datetime.islamic.IslamicCalendarType
import ir.galvolia.sepehr.calendar.prayer.CalculationParameters
import ir.galvolia.sepehr.calendar.prayer.NextAdhanResult
import ir.galvolia.sepehr.calendar.prayer.Prayer
import ir.galvolia.sepehr.calendar.prayer.PrayerTimes
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.core.utils.FormatHelper
import ir.galvolia.sepehr.ui.components.provider.EventProvider
import ir.galvolia.sepehr.ui.features.adhan.PrayerProvider
import ir.galvolia.sepehr.ui.features.home.presentation.activity.MainActivity

import java.util.Locale

class DateNotificationService : Service() {

    /**
     * Bound to the main looper, so updateRunnable runs on the UI thread; onDestroy must remove its
     * callbacks or the loop outlives the service.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * lateinit because the service context is only usable from onCreate, which must run before any
     * updateNotification call reads coordinate, method, city or the adhan flag.
     */
    private lateinit var prefs: AppPreferences

    /**
     * Twelve entries indexed by Gregorian month minus one, so month 1 reads index 0.
     */
    private val gregorianMonthsPersian = arrayOf(
        "ژانویه", "فوریه", "مارس", "آوریل", "مه", "ژوئن",
        "ژوئیه", "اوت", "سپتامبر", "اکتبر", "نوامبر", "دسامبر"
    )

    /**
     * Reposts itself after each run, so the notification refreshes about every 60 seconds even
     * when no broadcast arrives.
     */
    private val updateRunnable = object : Runnable {
        override fun run() {
            updateNotification()
            handler.postDelayed(this, 60 * 1000L)
        }
    }

    /**
     * Refreshes at once on clock, date or time-zone changes, so the date and countdown don't wait
     * for the next handler tick; ACTION_TIME_TICK is delivered only to receivers registered in
     * code.
     */
    private val timeChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateNotification()
        }
    }

    override fun onCreate() {
        super.onCreate()
        prefs = AppPreferences(this)
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_TICK)
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_DATE_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
        }
        registerReceiver(timeChangeReceiver, filter)
        // post rather than postDelayed, so the first notification and startForeground happen right
        // away instead of after a minute.
        handler.post(updateRunnable)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Also reaches startForeground through updateNotification; START_STICKY asks the system to
        // recreate the service after killing it.
        updateNotification()
        return START_STICKY
    }

    private fun updateNotification() {
        val now = DateTime.now()
        val nowSolar = DateTimePersian.now()
        val nowIslamic = DateTimeIslamic.now(calendarType = IslamicCalendarType.IRANIAN)
        val isApi33OrGreater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        val collapsedLayout: RemoteViews
        val expandedLayout: RemoteViews
        // From API 33, both views use one layout, and only the expanded copy reveals the expanded
        // date section.
        if (isApi33OrGreater) {
            collapsedLayout = RemoteViews(packageName, R.layout.notification_date_standard)
            expandedLayout = RemoteViews(packageName, R.layout.notification_date_standard)
            expandedLayout.setViewVisibility(R.id.expanded_date_section, android.view.View.VISIBLE)
        } else {
            collapsedLayout = RemoteViews(packageName, R.layout.notification_date)
            expandedLayout = RemoteViews(packageName, R.layout.notification_date)
        }
        val dateFull = FormatHelper.toPersianNumber(nowSolar.toString("w"))
        // Both month arrays are indexed with month minus one; for example, Islamic month 9 reads
        // IslamicFormatter.months[8].
        val dateOther = "${FormatHelper.toPersianNumber(nowIslamic.day)} ${IslamicFormatter.months[nowIslamic.month - 1]} ${FormatHelper.toPersianNumber(nowIslamic.year)} - ${FormatHelper.toPersianNumber(now.day)} ${gregorianMonthsPersian[now.month - 1]} ${FormatHelper.toPersianNumber(now.year)}"

        val coordinate = prefs.coordinate
        // With no saved coordinate, the prayer rows keep their layout defaults and the info line
        // shows only the default city name.
        if (coordinate != null) {
            val method = prefs.prayTimeMethod
            val parameter: CalculationParameters = method.parameters

            val prayerTimes = PrayerTimes(coordinate, now, parameter)
            val provider = PrayerProvider(coordinate, parameter, prefs)

            val nextAdhan: NextAdhanResult = if (prefs.isAdhanEnabled) {
                provider.getNextAdhan(now)
            } else {
                provider.getNextAdhan(now, true)
            }

            // Prayer.NONE means no upcoming prayer was found, so the info line is blanked instead
            // of keeping the layout's default text.
            if (nextAdhan.prayer != Prayer.NONE) {
                val remain = provider.getTimeRemaining(now, nextAdhan)
                val prayerName = getPrayerLabel(nextAdhan.prayer)
                val timeString = formatTimeSpan(remain)
                val city = prefs.city ?: getString(R.string.default_city)
                // For example, 63 minutes left gives "1:03", then the prayer label and the city,
                // with the digits converted.
                val infoText = "${FormatHelper.toPersianNumber(timeString)} تا $prayerName $city"
                collapsedLayout.setTextViewText(R.id.txt_next_prayer_info, infoText)
                expandedLayout.setTextViewText(R.id.txt_next_prayer_info, infoText)
            } else {
                collapsedLayout.setTextViewText(R.id.txt_next_prayer_info, "")
                expandedLayout.setTextViewText(R.id.txt_next_prayer_info, "")
            }

            // Only six prayers have rows; ASR and ISHA have none, so when one of them is next, no
            // row is highlighted, though the countdown still names it.
            val prayerViews = mapOf(
                Prayer.FAJR to R.id.txt_fajr,
                Prayer.SUNRISE to R.id.txt_sunrise,
                Prayer.DHUHR to R.id.txt_dhuhr,
                Prayer.SUNSET to R.id.txt_sunset,
                Prayer.MAGHRIB to R.id.txt_maghrib,
                Prayer.MIDNIGHT to R.id.txt_midnight
            )
            // Must have the same keys as prayerViews, because populatePrayerTimes looks labels up
            // with !!.
            val labelViews = mapOf(
                Prayer.FAJR to R.id.lbl_fajr,
                Prayer.SUNRISE to R.id.lbl_sunrise,
                Prayer.DHUHR to R.id.lbl_dhuhr,
                Prayer.SUNSET to R.id.lbl_sunset,
                Prayer.MAGHRIB to R.id.lbl_maghrib,
                Prayer.MIDNIGHT to R.id.lbl_midnight
            )
            populatePrayerTimes(prayerViews, prayerTimes, nextAdhan, labelViews, collapsedLayout)
            populatePrayerTimes(prayerViews, prayerTimes, nextAdhan, labelViews, expandedLayout)
        } else {
            val defaultCity = getString(R.string.default_city)
            collapsedLayout.setTextViewText(R.id.txt_next_prayer_info, defaultCity)
            expandedLayout.setTextViewText(R.id.txt_next_prayer_info, defaultCity)
        }

        if (isApi33OrGreater) {
            // The comma characters from the "w" format are stripped for the expanded single-line
            // date.
            expandedLayout.setTextViewText(R.id.txt_full_persian_date, dateFull.replace("،",""))
            expandedLayout.setTextViewText(R.id.txt_other_dates, dateOther)
            // A null result hides the event row instead of showing it empty.
            val eventText = getEvents(nowSolar, nowIslamic, now)
            if (eventText != null) {
                expandedLayout.setViewVisibility(R.id.txt_event, android.view.View.VISIBLE)
                expandedLayout.setTextViewText(R.id.txt_event, eventText)
            } else {
                expandedLayout.setViewVisibility(R.id.txt_event, android.view.View.GONE)
            }
        } else {
            populateDateBox(nowSolar, collapsedLayout)
            populateDateBox(nowSolar, expandedLayout)
        }

        val openAppIntent = Intent(this, MainActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every refresh;
        // FLAG_IMMUTABLE is required from API 31.
        val pendingIntent = PendingIntent.getActivity(this, 0, openAppIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // Ongoing and silent, so the per-minute reposts don't sound or let the user swipe it away.
        val notificationBuilder = NotificationCompat.Builder(this, "channel_system_sepehr")
            .setSmallIcon(createDayIcon(nowSolar.day))
            .setCustomContentView(collapsedLayout)
            .setCustomBigContentView(expandedLayout)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .setSilent(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        if (isApi33OrGreater) {
            // Wraps the custom views in the system's standard header and frame.
            notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        }
        val notification = notificationBuilder.build()

        // From API 34, startForeground needs a declared service type; special use is passed here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // The same id on every call replaces the existing notification instead of stacking new
            // ones.
            startForeground(1001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
        } else {
            startForeground(1001, notification)
        }
    }

    /**
     * Fills the six time views in one layout and recolours each value and label, so every call
     * resets any highlight left from an earlier prayer.
     */
    private fun populatePrayerTimes(
        prayerViews: Map<Prayer, Int>,
        prayerTimes: PrayerTimes,
        nextAdhan: NextAdhanResult,
        labelViews: Map<Prayer, Int>,
        layout: RemoteViews
    ) {
        for ((prayerType, textViewId) in prayerViews) {
            val time = prayerTimes.timeForPrayer(prayerType)
            // A missing time shows dashes; for example, 05:07 becomes the same text with Persian
            // digits.
            val formattedText = FormatHelper.toPersianNumber(time?.toString("HH:mm") ?: "--:--")
            layout.setTextViewText(textViewId, formattedText)
            // Highlight the upcoming prayer and its label
            if (prayerType == nextAdhan.prayer) {
                layout.setTextColor(textViewId, "#FF34A0A4".toColorInt())
                // Non-null only because labelViews has the same keys as prayerViews.
                val labelId = labelViews[prayerType]!!
                layout.setTextColor(labelId, "#FF34A0A4".toColorInt())
            } else {
                layout.setTextColor(textViewId, "#FF162B44".toColorInt())
                val labelId = labelViews[prayerType]!!
                layout.setTextColor(labelId, "#FF757373".toColorInt())
            }
        }
    }

    private fun populateDateBox(dateTime: DateTimePersian, layout: RemoteViews) {
        // Uses the text before the first comma of the "w" format as the weekday name.
        layout.setTextViewText(R.id.txt_weekday, dateTime.toString("w").split("،")[0])
        layout.setTextViewText(R.id.txt_day, FormatHelper.toPersianNumber(dateTime.day))
        layout.setTextViewText(R.id.txt_month, DateTimePersianFormatInfo.months[dateTime.month - 1])
    }

    /**
     * Checks one id per calendar against every event and joins all matches with " | ", so several
     * events on one day appear together.
     */
    private fun getEvents(persianDate: DateTimePersian, islamicDate: DateTimeIslamic, gregorianDate: DateTime): String? {
        val foundEvents = mutableListOf<String>()
        // Event ids are MMDD; Islamic months are offset by 12 and Gregorian months by 24
        val idPersian = String.format(Locale.US, "%02d%02d", persianDate.month, persianDate.day)
        // For example, Islamic month 9, day 21 gives "2121", and Gregorian month 12, day 25 gives
        // "3625".
        val idIslamic = String.format(Locale.US, "%02d%02d", islamicDate.month + 12, islamicDate.day)
        val idGregorian = String.format(Locale.US, "%02d%02d", gregorianDate.month + 24, gregorianDate.day)
        EventProvider.eventList.forEach { event ->
            if (event.id == idPersian || event.id == idIslamic || event.id == idGregorian) {
                foundEvents.add(event.title)
            }
        }
        return if (foundEvents.isEmpty()) null else foundEvents.joinToString(" | ")
    }

    private fun createDayIcon(day: Int): IconCompat {
        val size = 96
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // If the bundled font can't be loaded, the default bold typeface is used, so the icon is
        // still drawn.
        val font = try { ResourcesCompat.getFont(this, R.font.iran_sans_mobile) } catch (_: Exception) { Typeface.DEFAULT_BOLD }
        val paint = Paint().apply { color = Color.WHITE; textSize = 84f; textAlign = Paint.Align.CENTER; isAntiAlias = true; typeface = font; isFakeBoldText = true }
        val dayText = FormatHelper.toPersianNumber(day)
        val textBounds = Rect()
        paint.getTextBounds(dayText, 0, dayText.length, textBounds)
        // Baseline is the vertical centre plus half the glyph box height minus its bottom offset,
        // which centres the digits' box in the 96-pixel square.
        canvas.drawText(dayText, canvas.width / 2f, canvas.height / 2f + textBounds.height() / 2f - textBounds.bottom, paint)
        return IconCompat.createWithBitmap(bitmap)
    }

    /**
     * Prayer.NONE and any other value fall to the else branch and give an empty label.
     */
    private fun getPrayerLabel(prayer: Prayer): String = when (prayer) {
        Prayer.FAJR -> "اذان ${getString(R.string.prayer_fajr)}"
        Prayer.SUNRISE -> "${getString(R.string.prayer_sunrise)} آفتاب"
        Prayer.DHUHR -> "اذان ${getString(R.string.prayer_dhuhr)}"
        Prayer.ASR -> "اذان ${getString(R.string.prayer_asr)}"
        Prayer.SUNSET -> "${getString(R.string.prayer_sunset)} آفتاب"
        Prayer.MAGHRIB -> "اذان ${getString(R.string.prayer_maghrib)}"
        Prayer.ISHA -> "اذان ${getString(R.string.prayer_isha)}"
        Prayer.MIDNIGHT -> "${getString(R.string.prayer_midnight)} شرعی"
        else -> ""
    }

    /**
     * Rounds up to whole minutes; for example, 3725 seconds becomes ceil(62.08) = 63 minutes, so
     * hours 1 and minutes 3 give "1:03", and 120 seconds gives "2" plus the minutes word.
     */
    private fun formatTimeSpan(span: TimeSpan): String {
        // The absolute value makes a negative span format the same as a positive one.
        val totalSeconds = kotlin.math.abs(span.totalSeconds).toDouble()
        // Zero seconds skips this branch and yields "0" plus the minutes word.
        if (totalSeconds > 0 && totalSeconds < 60) return "کمتر از یک دقیقه"
        val totalMinutes = kotlin.math.ceil(totalSeconds / 60.0).toLong()
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        return if (hours > 0) "$hours:${minutes.toString().padStart(2, '0')}" else "$minutes دقیقه"
    }

    /**
     * Unregisters and stops the loop so neither calls updateNotification after the service is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(timeChangeReceiver)
        handler.removeCallbacks(updateRunnable)
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
