/*
 * Checks that formatting a date with a pattern and parsing the text back gives the same utcTicks,
 * for both Persian and Gregorian dates. It also checks the month names used for the Afghan locale.
 */
package ir.galvolia.sepehr.calendar.datetime

import ir.galvolia.sepehr.calendar.persian.PersianCalendarUtils
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

class FormatParseTest {

    @Test
    fun persianRoundTripWithNames() {
        val date = DateTimePersian(1403, 12, 30, 21, 5, 0)
        val pattern = "dddd dd MMMM yyyy HH:mm"
        val text = date.toString(pattern)
        assertEquals("پنج\u200cشنبه 30 اسفند 1403 21:05", text)
        assertEquals(date.utcTicks, DateTimePersian.parse(text, pattern).utcTicks)
    }

    @Test
    fun gregorianRoundTrip() {
        val date = DateTime(2024, 2, 29, 7, 8, 9)
        val pattern = "dd MMM yyyy HH:mm:ss"
        assertEquals("29 Feb 2024 07:08:09", date.toString(pattern))
        assertEquals(date.utcTicks, DateTime.parse(date.toString(pattern), pattern).utcTicks)
    }

    @Test
    fun dariMonthNamesForAfghanistan() {
        val dari = Locale("fa", "AF")
        // Month indexes are zero-based, so 0 is the first month and 11 is the last.
        assertEquals("\u062d\u0645\u0644", PersianCalendarUtils.monthName(0, dari))
        assertEquals("\u062d\u0648\u062a", PersianCalendarUtils.shortMonthName(11, dari))
    }
}
