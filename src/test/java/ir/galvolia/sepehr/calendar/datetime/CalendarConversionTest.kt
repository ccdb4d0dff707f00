/*
 * Checks conversions between the Gregorian DateTime, DateTimePersian and DateTimeIslamic types
 * through their shared utcTicks in Tehran's zone. A date built in one calendar is read back in
 * another and compared as "year/month/day". It also checks Persian leap-year lengths, the order of
 * the time zone list, and the three Islamic calendar engines.
 */
package ir.galvolia.sepehr.calendar.datetime

import ir.galvolia.sepehr.calendar.datetime.islamic.IranianIslamicCalendarCore
import ir.galvolia.sepehr.calendar.datetime.islamic.IslamicCalendarType
import java.time.ZoneId
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

class CalendarConversionTest {

    private val tehran = ZoneId.of("Asia/Tehran")

    /**
     * Fields are printed without zero padding, so 20 March 2025 reads "2025/3/20".
     */
    private fun ymd(d: AbstractDateTime) = "${d.year}/${d.month}/${d.day}"

    @Test
    fun persianLeapYearEndsOnEsfand30() {
        // 1403 has a 30-day Esfand, and its last day converts to 20 March 2025. The next day, 21
        // March, is 1 Farvardin 1404.
        val esfand30 = DateTimePersian(1403, 12, 30, tehran)
        assertEquals("2025/3/20", ymd(DateTime(esfand30.utcTicks, tehran)))
        assertEquals("1404/1/1", ymd(DateTimePersian(DateTime(2025, 3, 21, tehran).utcTicks, tehran)))
        assertEquals(30, DateTimePersian.daysInMonth(1403, 12))
        assertEquals(29, DateTimePersian.daysInMonth(1404, 12))
    }

    @Test
    fun leapnessFollowsTheConversion() {
        assertEquals("2058/3/20", ymd(DateTime(DateTimePersian(1436, 12, 30, tehran).utcTicks, tehran)))
        for (year in 1300..1500) {
            // The test expects Esfand 30 in a year with a 29-day Esfand to land outside month 12.
            // For years 1300 to 1500, that has to agree with daysInMonth.
            val esfand30IsItsOwnDay = DateTimePersian(year, 12, 30, tehran).month == 12
            assertEquals("year $year", esfand30IsItsOwnDay, DateTimePersian.daysInMonth(year, 12) == 30)
        }
    }

    @Test
    fun timeZonesRunFromWestToEast() {
        val zones = TimeZoneProvider.getTimeZones()
        assertEquals("GMT-12:00", zones.first().offset)
        assertEquals("GMT+14:00", zones.last().offset)
        // Under a Persian default locale the labels carry Persian digits; the order still holds
        val saved = Locale.getDefault()
        // The default locale is swapped to Persian and then restored in finally, so a failing
        // assertion cannot leak the Persian locale into other tests.
        Locale.setDefault(Locale("fa", "IR"))
        try {
            assertEquals(zones.map { it.id }, TimeZoneProvider.getTimeZones().map { it.id })
        } finally {
            Locale.setDefault(saved)
        }
    }

    @Test
    fun ummAlQuraBothWays() {
        val gregorian = DateTime(2024, 3, 11, tehran)
        // Under Umm al-Qura, 11 March 2024 is 1 Ramadan 1445 in both directions.
        assertEquals("1445/9/1", ymd(DateTimeIslamic(gregorian.utcTicks, tehran, IslamicCalendarType.UMM_AL_QURA)))
        assertEquals(gregorian.utcTicks, DateTimeIslamic(1445, 9, 1, tehran, IslamicCalendarType.UMM_AL_QURA).utcTicks)
    }

    @Test
    fun arithmeticEngineSeesTheCrescentInIran() {
        // Ramadan 1445 began in Iran on 12 March 2024, Shawwal 1446 on 31 March 2025 and Shawwal 1443 on 3 May 2022
        assertEquals("1445/9/1", ymd(DateTimeIslamic(DateTime(2024, 3, 12, tehran).utcTicks, tehran, IslamicCalendarType.ARITHMETIC)))
        // The arithmetic engine puts 11 March 2024 on 30 Sha'ban, one day behind Umm al-Qura.
        assertEquals("1445/8/30", ymd(DateTimeIslamic(DateTime(2024, 3, 11, tehran).utcTicks, tehran, IslamicCalendarType.ARITHMETIC)))
        assertEquals(DateTime(2025, 3, 31, tehran).utcTicks, DateTimeIslamic(1446, 10, 1, tehran, IslamicCalendarType.ARITHMETIC).utcTicks)
        assertEquals(DateTime(2022, 5, 3, tehran).utcTicks, DateTimeIslamic(1443, 10, 1, tehran, IslamicCalendarType.ARITHMETIC).utcTicks)
    }

    @Test
    fun iranianHijriFromPersianAndBack() {
        // The table is initialized first, so the IRANIAN conversions below do not depend on what
        // earlier tests left.
        IranianIslamicCalendarCore.initialize()
        // Eid al-Fitr 1445 fell on 22 Farvardin 1403 in Iran
        val farvardin22 = DateTimePersian(1403, 1, 22, tehran)
        assertEquals("1445/10/1", ymd(DateTimeIslamic(farvardin22.utcTicks, tehran, IslamicCalendarType.IRANIAN)))
        val muharram1 = DateTimeIslamic(1446, 1, 1, tehran, IslamicCalendarType.IRANIAN)
        // 1 Muharram 1446 converts to 17 Tir 1403.
        assertEquals("1403/4/17", ymd(DateTimePersian(muharram1.utcTicks, tehran)))
    }
}
