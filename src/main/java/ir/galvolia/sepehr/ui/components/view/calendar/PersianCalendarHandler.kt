/*
 * Answers day-level event and holiday queries for the calendar view. eventIds converts one Persian
 * date's instant (utcTicks and zoneId) to the Iranian Hijri and Gregorian calendars and turns all
 * three into ids. Both queries then match those ids against EventProvider. A single instance per
 * process is created lazily under a lock.
 */
package ir.galvolia.sepehr.ui.components.view.calendar

import android.content.Context
import ir.galvolia.sepehr.calendar.datetime.DateTime
import ir.galvolia.sepehr.calendar.datetime.DateTimeIslamic
import ir.galvolia.sepehr.calendar.datetime.DateTimePersian
import ir.galvolia.sepehr.calendar.datetime.DayOfWeek
import ir.galvolia.sepehr.calendar.datetime.islamic.IslamicCalendarType
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.ui.components.data.CalendarEvent
import ir.galvolia.sepehr.ui.components.provider.EventProvider
import java.util.Locale

/**
 * Events and holidays of a day, from [EventProvider]: a day matches by its Persian, Hijri
 * (Iranian) and Gregorian month and day.
 */
class PersianCalendarHandler private constructor(private val prefs: AppPreferences) {

    fun getAllEventsForDay(date: DateTimePersian): List<CalendarEvent> {
        val ids = eventIds(date)
        return EventProvider.eventList.filter { it.id in ids }
    }

    /**
     * Fridays and the official holidays; the date is read in the zone of the settings.
     */
    fun isHoliday(year: Int, month: Int, day: Int): Boolean {
        val date = DateTimePersian(year, month, day, prefs.zoneId)
        return date.dayOfWeek == DayOfWeek.Friday || eventIds(date).any { it in EventProvider.holidayIds }
    }

    private fun eventIds(date: DateTimePersian): List<String> {
        val islamic = DateTimeIslamic(date.utcTicks, date.zoneId, IslamicCalendarType.IRANIAN)
        val gregorian = DateTime(date.utcTicks, date.zoneId)
        // Month offsets put all three calendars in one id space. Example: Hijri month 1, day 10
        // gives id(13, 10) = "1310", and Gregorian month 12, day 25 gives "3625".
        return listOf(
            id(date.month, date.day),
            id(islamic.month + 12, islamic.day),
            id(gregorian.month + 24, gregorian.day)
        )
    }

    /**
     * Locale.US keeps ASCII digits, so ids match EventProvider's strings even when the default
     * locale formats digits differently.
     */
    private fun id(month: Int, day: Int) = String.format(Locale.US, "%02d%02d", month, day)

    companion object {
        @Volatile
        private var instance: PersianCalendarHandler? = null

        /**
         * The one handler of the process. It reads the settings through the application context,
         * so it holds no activity that [prefs] may hold.
         */
        @Suppress("UNUSED_PARAMETER")
        fun getInstance(context: Context, prefs: AppPreferences): PersianCalendarHandler =
            instance ?: synchronized(this) {
                // Double-checked: the outer read skips the lock once the instance is set, and
                // @Volatile makes that read see the fully built handler.
                instance ?: PersianCalendarHandler(AppPreferences(context.applicationContext)).also { instance = it }
            }
    }
}
