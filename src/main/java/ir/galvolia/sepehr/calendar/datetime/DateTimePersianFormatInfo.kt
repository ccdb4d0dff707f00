package ir.galvolia.sepehr.calendar.datetime

/**
 * Persian names and single-character formatting for [DateTimePersian].
 */
object DateTimePersianFormatInfo {

    // ── Persian ordinal day names (index 0 = 1st … 30 = 31st) ───────────────
    private val days = arrayOf(
        "یکم", "دوم", "سوم", "چهارم", "پنجم", "ششم", "هفتم", "هشتم", "نهم", "دهم",
        "یازدهم", "دوازدهم", "سیزدهم", "چهاردهم", "پانزدهم", "شانزدهم", "هفدهم", "هجدهم", "نوزدهم", "بیستم",
        "بیست و یکم", "بیست و دوم", "بیست و سوم", "بیست و چهارم", "بیست و پنجم",
        "بیست و ششم", "بیست و هفتم", "بیست و هشتم", "بیست و نهم", "سی‌ام", "سی و یکم"
    )

    // ── Month names (index 0 = farvardin … 11 = esfand) ─────────────────────
    val months = arrayOf(
        "فروردین", "اردیبهشت", "خرداد", "تیر",
        "مرداد", "شهریور", "مهر", "آبان",
        "آذر", "دی", "بهمن", "اسفند"
    )

    /**
     * Same order as months, so the parser's match index plus one gives the month number; short
     * names must stay distinct prefixes or the first match in array order wins.
     */
    val monthsShort = arrayOf(
        "فرو", "ارد", "خرد", "تیر", "مرد", "شهر", "مهر", "آبا", "آذر", "دی", "بهم", "اسف"
    )

    // ── Weekday names (index 0 = Sunday … 6 = Saturday) ─────────────────────
    val weekDays = arrayOf(
        "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنج‌شنبه", "جمعه", "شنبه"
    )

    /**
     * Same Sunday-first order as weekDays.
     */
    val weekDaysShort = arrayOf("ی", "د", "س", "چ", "پ", "ج", "ش")

    // ── Number words ─────────────────────────────────────────────────────────
    private val thousands = arrayOf(
        "یک هزار", "دو هزار", "سه هزار", "چهار هزار", "پنج هزار",
        "شش هزار", "هفت هزار", "هشت هزار", "نه هزار"
    )
    /**
     * hundreds[d - 1] gives the hundreds word for digit d from 1 to 9.
     */
    private val hundreds = arrayOf(
        "یکصد", "دویست", "سیصد", "چهارصد", "پانصد",
        "ششصد", "هفتصد", "هشتصد", "نهصد"
    )
    /**
     * tens[d - 2] covers tens digits 2 to 9; a tens digit of 1 is handled through teens.
     */
    private val tens = arrayOf(
        "بیست", "سی", "چهل", "پنجاه", "شصت", "هفتاد", "هشتاد", "نود"
    )
    /**
     * teens[d] is the word for 10 + d, used when the tens digit is 1.
     */
    private val teens = arrayOf(
        "ده", "یازده", "دوازده", "سیزده", "چهارده",
        "پانزده", "شانزده", "هفده", "هجده", "نوزده"
    )
    private val units = arrayOf("یک", "دو", "سه", "چهار", "پنج", "شش", "هفت", "هشت", "نه")

    // ── Format ───────────────────────────────────────────────────────────────

    /**
     * Formats [dt] using [pattern].
     *
     * When [pattern] is a single-character code the special format is used:
     *   D=MM/dd  N=yyyy/MM/dd  n=yy/MM/dd  t=HH:mm  T=HH:mm:ss
     *   P=day-word month year-words  W=weekday + P
     *   p=d month yyyy  S=d short-month yyyy  w=weekday، d month yyyy
     * Any other single character gives `yyyy/MM/dd HH:mm:ss`.
     *
     * A null, empty or longer pattern falls through to the default `yyyy/MM/dd HH:mm:ss`.
     */
    fun format(pattern: String?, dt: DateTimePersian): String = when {
        // isNullOrEmpty smart-casts pattern to non-null for the following branches.
        pattern.isNullOrEmpty() -> defaultFormat(dt)
        pattern.length == 1 -> formatSingle(pattern[0], dt)
        else                    -> defaultFormat(dt)
    }

    /**
     * Every variant is built before the switch, so month must be 1..12 and day 1..31 whatever c
     * is, or the array lookups throw.
     */
    private fun formatSingle(c: Char, dt: DateTimePersian): String {
        val hh   = dt.hour.pad2()
        val mm   = dt.minute.pad2()
        val ss   = dt.second.pad2()
        val hms  = "$hh:$mm:$ss"
        val hm   = "$hh:$mm"
        val y    = dt.year
        val mo   = dt.month
        val d    = dt.day
        val ymd  = "$y/${mo.pad2()}/${d.pad2()}"
        // For a 4-digit year, 1373/01/05 becomes 73/01/05.
        val yymd = ymd.substring(2)   // drops the first two digits of the year
        val dMd  = "${mo.pad2()}/${d.pad2()}"
        val yNum = numberToPersian(y)
        val dN   = days[d - 1]         // Persian ordinal day name (e.g., سی و یکم)
        val moN  = months[mo - 1]
        val moS  = monthsShort[mo - 1]
        // Indexing by ordinal relies on dayOfWeek ordinals running Sunday first, matching
        // weekDays.
        val wkN  = weekDays[dt.dayOfWeek.ordinal]
        val yDMd = "$dN $moN $yNum"
        val yMd  = "$d $moN $y" // e.g., 1 فروردین 1373
        val yMdS = "$d $moS $y" // e.g., 1 فرو 1373
        val wYMd = "$wkN $dN $moN $yNum"
        val wDDMY = "$wkN، $d $moN $y" // e.g., شنبه، 1 فروردین 1373

        // Any unlisted character gives the date and time, the same as defaultFormat.
        return when (c) {
            'D'      -> dMd
            'N'      -> ymd
            'P'      -> yDMd
            'W'      -> wYMd
            'n'      -> yymd
            'p'      -> yMd
            't'      -> hm
            'w'      -> wDDMY
            'S'      -> yMdS
            'T'      -> hms
            else     -> "$ymd $hms"
        }
    }

    private fun defaultFormat(dt: DateTimePersian): String =
        "${dt.year}/${dt.month.pad2()}/${dt.day.pad2()} ${dt.hour.pad2()}:${dt.minute.pad2()}:${dt.second.pad2()}"

    // ── Number → Persian words ────────────────────────────────────────────────

    private fun numberToPersian(num: Int): String {
        // Only positions 0 to 3 have word tables, so digits beyond the thousands are dropped. 1373
        // gives thousands[0], hundreds[2], tens[5], units[2]. A zero digit adds no word.
        val n = num.toString()
        val length = n.length
        // Digit[i] = position from right: 0=units, 1=tens, 2=hundreds, 3=thousands
        val digit = IntArray(length) { n[length - 1 - it].digitToInt() }

        // Use StringBuilder for efficient string concatenation
        val sb = StringBuilder(64)
        // Set by a tens digit of 1 so the units step picks teens; 1315 gives teens[5] and no
        // separate word for the 1.
        var teen = false

        // Most significant position first, so words read in order and the tens flag is set before units
        for (i in length - 1 downTo 0) {
            val d = digit[i]
            when (i) {
                0 -> { if (teen) sb.appendWord(teens[d]) else if (d > 0) sb.appendWord(units[d - 1]) }
                1 -> { if (d >= 2) sb.appendWord(tens[d - 2]) else if (d == 1) teen = true }
                2 -> if (d > 0) sb.appendWord(hundreds[d - 1])
                3 -> if (d > 0) sb.appendWord(thousands[d - 1])
            }
        }
        return sb.toString()
    }

    /**
     * The separator goes only between words, so a number that yields a single word has no joiner.
     */
    private fun StringBuilder.appendWord(s: String) {
        if (isNotEmpty()) append(" و ")
        append(s)
    }

    /**
     * 7 gives "07", 12 gives "12".
     */
    private fun Int.pad2() = if (this < 10) "0$this" else "$this"
}
