/*
 * Holds label tables and calendar arithmetic helpers for a Persian calendar, and hands all date
 * math to DateTimePersian. Month and week day names are stored as parallel arrays, one per
 * language. The name functions pick an array from the Locale's language, adding the country for
 * month names, and then index into it. monthLength, monthName, shortMonthName and the day-of-year
 * lookup use 0-based months, while the first dayOfYear overload and DateTimePersian take 1-based
 * months. Week day numbers run 1..7 from Sunday and are remapped onto arrays that start at
 * Saturday.
 */
package ir.galvolia.sepehr.calendar.persian

import ir.galvolia.sepehr.calendar.datetime.DateParts
import ir.galvolia.sepehr.calendar.datetime.DateTimePersian
import java.time.ZoneId
import java.util.Locale

object PersianCalendarUtils {
    /**
     * Twelve entries in month order, read at index month - 1. monthName and shortMonthName choose
     * this array only for the key "fa", so a fa-AF locale reads monthNamesAf instead.
     */
    internal val monthNames = arrayOf(
        "\u0641\u0631\u0648\u0631\u062f\u06cc\u0646", "\u0627\u0631\u062f\u06cc\u0628\u0647\u0634\u062a", "\u062e\u0631\u062f\u0627\u062f",
        "\u062a\u06cc\u0631", "\u0645\u0631\u062f\u0627\u062f", "\u0634\u0647\u0631\u06cc\u0648\u0631",
        "\u0645\u0647\u0631", "\u0622\u0628\u0627\u0646", "\u0622\u0630\u0631",
        "\u062f\u06cc", "\u0628\u0647\u0645\u0646", "\u0627\u0633\u0641\u0646\u062f"
    )
    /**
     * Seven entries in the same Saturday-first order as weekDaysEn, which the day-number mapping
     * in the week day functions depends on.
     */
    internal val weekDays = arrayOf(
        "\u0634\u0646\u0628\u0647", "\u06cc\u06a9\u0634\u0646\u0628\u0647", "\u062f\u0648\u0634\u0646\u0628\u0647", "\u0633\u0647\u200c\u0634\u0646\u0628\u0647", "\u0686\u0647\u0627\u0631\u0634\u0646\u0628\u0647", "\u067e\u0646\u062c\u0634\u0646\u0628\u0647", "\u062c\u0645\u0639\u0647"
    )
    internal val eras = arrayOf(
        "\u0642\u0628\u0644 \u0627\u0632 \u0645\u06cc\u0644\u0627\u062f", "\u0628\u0639\u062f \u0627\u0632 \u0645\u06cc\u0644\u0627\u062f"
    )
    internal val amPm = arrayOf(
        "\u0642\u0628\u0644 \u0627\u0632 \u0638\u0647\u0631", "\u0628\u0639\u062f \u0627\u0632 \u0638\u0647\u0631"
    )
    /**
     * Twelve entries parallel to monthNames, used by shortMonthName for "fa". The other
     * non-English languages have no short table, so shortMonthName returns their full names.
     */
    internal val shortMonthNames = arrayOf(
        "\u0641\u0631", "\u0627\u0631\u062f", "\u062e\u0631\u062f",
        "\u062a\u06cc\u0631", "\u0645\u0631", "\u0634\u0647\u0631",
        "\u0645\u0647\u0631", "\u0622\u0628", "\u0622\u0630\u0631",
        "\u062f\u06cc", "\u0628\u0647", "\u0627\u0633"
    )
    /**
     * Parallel to weekDays. shortWeekDayName returns these for the languages fa, ps and ku.
     */
    internal val shortWeekDays = arrayOf(
        "\u0634", "\u06cc", "\u062f", "\u0633", "\u0686", "\u067e", "\u062c"
    )
    /**
     * Fallback for any month table key not matched, including an empty language code.
     */
    internal val monthNamesEn = arrayOf(
        "Farvardin", "Ordibehesht", "Khordad",
        "Tir", "Mordad", "Shahrivar",
        "Mehr", "Aban", "Azar",
        "Dey", "Bahman", "Esfand"
    )
    internal val weekDaysEn = arrayOf(
        "Saturday", "Sunday", "Monday", "Tuesday",
        "Wednesday", "Thursday", "Friday"
    )
    internal val erasEn = arrayOf(
        "BC", "AD"
    )
    internal val amPmEn = arrayOf(
        "AM", "PM"
    )
    internal val shortMonthNamesEn = arrayOf(
        "Far", "Ord", "Kho",
        "Tir", "Mor", "Sha",
        "Meh", "Aba", "Aza",
        "Dey", "Bah", "Esf"
    )
    internal val shortWeekDaysEn = arrayOf(
        "Sa", "Su", "Mo", "Tu", "We", "Th", "Fr"
    )
    /**
     * Reached only through the "fa-af" key, that is, language fa with country AF. Like the other
     * month tables it holds twelve entries indexed month - 1.
     */
    internal val monthNamesAf = arrayOf(
        "\u062d\u0645\u0644", "\u062b\u0648\u0631", "\u062c\u0648\u0632\u0627",
        "\u0633\u0631\u0637\u0627\u0646", "\u0627\u0633\u062f", "\u0633\u0646\u0628\u0644\u0647",
        "\u0645\u06cc\u0632\u0627\u0646", "\u0639\u0642\u0631\u0628", "\u0642\u0648\u0633",
        "\u062c\u062f\u06cc", "\u062f\u0644\u0648", "\u062d\u0648\u062a"
    )
    internal val monthNamesPs = arrayOf(
        "\u0648\u0631\u06cc", "\u063a\u0648\u064a\u06cc", "\u063a\u0628\u0631\u06ab\u0648\u0644\u06cc",
        "\u0686\u0646\u06ab\u0627\u069a", "\u0632\u0645\u0631\u06cc", "\u0648\u0696\u06cc",
        "\u062a\u0644\u0647", "\u0644\u0693\u0645", "\u0644\u064a\u0646\u062f\u06cd",
        "\u0645\u0631\u063a\u0648\u0645\u06cc", "\u0633\u0644\u0648\u0627\u063a\u0647", "\u0643\u0628"
    )
    internal val monthNamesKu = arrayOf(
        "\u062e\u0627\u06a9\u06d5\u0644\u06ce\u0648\u06d5\u200e", "\u06af\u0648\u06b5\u0627\u0646\u200e", "\u062c\u06c6\u0632\u06d5\u0631\u062f\u0627\u0646\u200e", "\u067e\u0648\u0648\u0634\u067e\u06d5\u0695\u200e", "\u06af\u06d5\u0644\u0627\u0648\u06ce\u0698\u200e", "\u062e\u06d5\u0631\u0645\u0627\u0646\u0627\u0646\u200e",
        "\u0695\u06d5\u0632\u0628\u06d5\u0631\u200e", "\u0644\u06af\u06d5\u06b5\u0627\u0695\u06ce\u0632\u0627\u0646\u200e\u0693\u0645", "\u0633\u06d5\u0631\u0645\u0627\u0648\u06d5\u0632\u200e", "\u0628\u06d5\u0641\u0631\u0627\u0646\u0628\u0627\u0631\u200e", "\u0695\u06ce\u0628\u06d5\u0646\u062f\u0627\u0646\u200e", "\u0695\u06d5\u0634\u06d5\u0645\u06d5\u200e"
    )

    /**
     * Takes a 1-based month, unlike monthLength and the name functions, and returns
     * DateTimePersian's own day-of-year value.
     */
    internal fun dayOfYear(year: Int, month: Int, day: Int) = DateTimePersian(year, month, day).dayOfYear

    /**
     * Inverse of the overload above: rebuilds the year, month and day from a 1-based day number
     * within the year, in the given zone, which defaults to Asia/Tehran.
     */
    internal fun dayOfYear(year: Int, dayOfYear: Int, zone: ZoneId = ZoneId.of("Asia/Tehran")): DateParts {
        // Starts at month 1, day 1 and moves forward dayOfYear - 1 days, so dayOfYear 1 calls
        // addDays(0.0). The Double literal makes the offset a Double. The year is read back from
        // the result rather than copied from the argument.
        val persianCalendar = DateTimePersian(year, 1, 1, zone).addDays(dayOfYear - 1.0)
        val dateParts = DateParts()
        dateParts.year = persianCalendar.year
        // Shifts the month to 0-based so it indexes the name tables directly. For example, a
        // result in month 3 stores 2, and monthName(2, locale) then names that month.
        dateParts.month = persianCalendar.month - 1
        dateParts.day = persianCalendar.day
        return dateParts
    }

    /**
     * Month is 0-based: monthLength(y, 0) asks DateTimePersian.daysInMonth(y, 1), and
     * monthLength(y, 11) asks for month 12.
     */
    fun monthLength(year: Int, month: Int) = DateTimePersian.daysInMonth(year, month + 1)

    /**
     * The language code picks the table, and Persian for Afghanistan (fa-AF) gets the Afghan names;
     * unmatched languages get the English names. An index outside 0..11 throws instead of returning
     * null.
     */
    fun monthName(i: Int, locale: Locale) = when (monthTableKey(locale)) {
        "fa" -> monthNames[i]
        "ps" -> monthNamesPs[i]
        "ku" -> monthNamesKu[i]
        "fa-af" -> monthNamesAf[i]
        else -> monthNamesEn[i]
    }

    /**
     * Uses the same key as monthName, but only "fa" and the English fallback have abbreviated
     * tables. For ps, ku and fa-af it returns the full names. An index outside 0..11 throws.
     */
    fun shortMonthName(i: Int, locale: Locale) = when (monthTableKey(locale)) {
        "fa" -> shortMonthNames[i]
        "ps" -> monthNamesPs[i]
        "ku" -> monthNamesKu[i]
        "fa-af" -> monthNamesAf[i]
        else -> shortMonthNamesEn[i]
    }

    // The month tables' key: the language code, or "fa-af" for Persian in Afghanistan.
    private fun monthTableKey(locale: Locale) = if (locale.language == "fa" && locale.country == "AF") "fa-af" else locale.language ?: ""

    // Day numbers run Sunday = 1 .. Saturday = 7, while the arrays start at Saturday
    fun shortWeekDayName(i: Int, locale: Locale): String? {
        // Unlike the month functions, this checks only the language code, so the country never
        // changes the choice. Any other language, or none, gets the English abbreviations.
        val arr = when (locale.language ?: "") {
            "fa", "fa-af", "ps", "ku" -> shortWeekDays
            else -> shortWeekDaysEn
        }
        // Example: i = 1 (Sunday) reads arr[1], which is "Su" in English, while i = 7 (Saturday)
        // wraps to arr[0], which is "Sa".
        return when (i) {
            1 -> arr[1]
            2 -> arr[2]
            3 -> arr[3]
            4 -> arr[4]
            5 -> arr[5]
            6 -> arr[6]
            7 -> arr[0]
            else -> {
                // Numbers outside 1..7 yield null rather than throw.
                null
            }
        }
    }

    /**
     * Uses the same 1 = Sunday .. 7 = Saturday numbering and language choice as shortWeekDayName,
     * but returns full names from weekDays or weekDaysEn.
     */
    fun weekDayName(i: Int, locale: Locale): String? {
        val arr = when (locale.language ?: "") {
            "fa", "fa-af", "ps", "ku" -> weekDays
            else -> weekDaysEn
        }
        // For example, with language "en", i = 7 returns "Saturday" from index 0, and i = 0
        // returns null.
        return when (i) {
            1 -> arr[1]
            2 -> arr[2]
            3 -> arr[3]
            4 -> arr[4]
            5 -> arr[5]
            6 -> arr[6]
            7 -> arr[0]
            else -> null
        }
    }

    /**
     * Counts the days in a year by summing the twelve month lengths DateTimePersian reports, so
     * leap-year handling rests entirely in daysInMonth.
     */
    fun yearLength(year: Int): Int {
        var sum = 0
        // Months here are 1-based because the loop calls DateTimePersian directly instead of going
        // through monthLength.
        for (month in 1..12) sum += DateTimePersian.daysInMonth(year, month)
        return sum
    }
}
