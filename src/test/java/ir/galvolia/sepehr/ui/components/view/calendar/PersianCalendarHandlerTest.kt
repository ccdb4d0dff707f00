/*
 * Checks event lookup and holiday rules of the shared PersianCalendarHandler on three days. The
 * first is a fixed holiday with one event. The second is a Friday with no events that still counts
 * as a holiday. The third is the following day, which has neither. All dates are built in the
 * Tehran zone.
 */
package ir.galvolia.sepehr.ui.components.view.calendar

import ir.galvolia.sepehr.calendar.datetime.DateTimePersian
import ir.galvolia.sepehr.core.datastore.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class PersianCalendarHandlerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val handler = PersianCalendarHandler.getInstance(context, AppPreferences(context))
    private val tehran = ZoneId.of("Asia/Tehran")

    @Test
    fun fixedHolidayHasItsEventAndIsAHoliday() {
        // 14 Khordad 1404 is a Wednesday.
        val events = handler.getAllEventsForDay(DateTimePersian(1404, 3, 14, tehran))
        // The expected id is month and day with two digits each, so month 3, day 14 gives 0314.
        assertEquals(listOf("0314"), events.map { it.id })
        assertTrue(handler.isHoliday(1404, 3, 14))
    }

    @Test
    fun fridayWithoutEventsIsAHoliday() {
        // 17 Mordad 1404 is Friday 8 August 2025.
        assertTrue(handler.getAllEventsForDay(DateTimePersian(1404, 5, 17, tehran)).isEmpty())
        assertTrue(handler.isHoliday(1404, 5, 17))
    }

    @Test
    fun ordinaryDayHasNoEventsAndIsNoHoliday() {
        // The day after the Friday above serves as the weekday control: no events and no holiday.
        assertTrue(handler.getAllEventsForDay(DateTimePersian(1404, 5, 18, tehran)).isEmpty())
        assertFalse(handler.isHoliday(1404, 5, 18))
    }
}
