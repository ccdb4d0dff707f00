/*
 * Lets the user pick a year, month and day in one of three calendars through spinners and shows
 * the same day in the other two. onCreate reads the zone, wires the views and listeners, then
 * postInit fills the spinners with today's DateTimePersian date. A selection cascades: the year
 * spinner rebuild triggers the month rebuild, which triggers the day rebuild, which calls convert.
 * convert builds the chosen calendar's date, derives the others from its utcTicks, and hands all
 * three to displayResults. The shared isUpdating flag stops listeners and convert from acting
 * while spinners are being refilled in code.
 */
package ir.galvolia.sepehr.ui.features.calendar.presentation.activity

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.calendar.datetime.DateTime
import ir.galvolia.sepehr.calendar.datetime.DateTimeIslamic
import ir.galvolia.sepehr.calendar.datetime.DateTimePersian
import ir.galvolia.sepehr.calendar.datetime.IslamicFormatter
import ir.galvolia.sepehr.calendar.datetime.PersianFormatter
import ir.galvolia.sepehr.calendar.datetime.islamic.IslamicCalendarType
import ir.galvolia.sepehr.core.base.BaseActivity
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.core.utils.FormatHelper
import java.time.ZoneId
import java.util.Calendar

class DateConversionActivity : BaseActivity() {
    private lateinit var spinnerCalendarType: Spinner
    private lateinit var spinnerYear: Spinner
    private lateinit var spinnerMonth: Spinner
    private lateinit var spinnerDay: Spinner
    private lateinit var txtSelectedDateFull: TextView
    private lateinit var txtResult1: TextView
    private lateinit var txtResult2: TextView

    private lateinit var zoneId: ZoneId
    private var btnBack: ImageButton? = null
    /**
     * While true, every spinner listener and convert return at once, so a rebuild cascade does not
     * convert half-built selections. Only postInit sets it.
     */
    private var isUpdating = false
    /**
     * Used as both a spinner position and a calendar code. The order must match the types list in
     * setupSpinners and every when on currentType in this class.
     */
    private var currentType = 0 // 0: شمسی, 1: قمری, 2: میلادی

    /**
     * Index i holds month i+1. updateMonthSpinner selects by month minus one, and convert reads
     * back position plus one.
     */
    private val persianMonths = arrayOf("فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند")

    private val islamicMonths = arrayOf(
        "محرم", "صفر", "ربیع\u200cالاول", "ربیع\u200cالثانی", 
        "جمادی\u200cالاول", "جمادی\u200cالثانی", "رجب", "شعبان", 
        "رمضان", "شوال", "ذیقعده", "ذیحجه"
    )
    private val gregorianMonths = arrayOf("January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_date_conversion)
        val coordinatorLayout = findViewById<View>(R.id.coordinator_layout)
        setupEdgeToEdgePadding(coordinatorLayout, false)
        
        // zoneId is lateinit and is read by the today() lookups in the spinner rebuilds and by
        // convert, so it must be set before setupSpinners and postInit run.
        zoneId = AppPreferences(this).zoneId
        initViews()
        setupSpinners()
        
        // Seeded with the DateTimePersian date because postInit forces type 0, so these numbers
        // are read as values in that calendar.
        val today = DateTimePersian.today(zoneId)
        postInit(today.year, today.month, today.day)
    }

    private fun initViews() {
        spinnerCalendarType = findViewById(R.id.spinner_calendar_type)
        spinnerYear = findViewById(R.id.spinner_year)
        spinnerMonth = findViewById(R.id.spinner_month)
        spinnerDay = findViewById(R.id.spinner_day)
        txtSelectedDateFull = findViewById(R.id.txt_selected_date_full)
        txtResult1 = findViewById(R.id.txt_result_1)
        txtResult2 = findViewById(R.id.txt_result_2)
        
        findViewById<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
    }

    private fun setupSpinners() {
        val types = listOf("هجری شمسی", "هجری قمری", "میلادی")
        val typeAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, types)
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerCalendarType.adapter = typeAdapter

        spinnerCalendarType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (isUpdating) return
                // The spinner position becomes the calendar code directly. The rebuilt spinners
                // then default to today's values in the new calendar instead of converting the old
                // selection.
                currentType = position
                updateYearSpinner()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        val dateSelectionListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (isUpdating) return
                // A year or month change can alter the month length, so the day list is rebuilt
                // first, keeping the chosen day; updateDaySpinner then calls convert() itself.
                if (parent == spinnerYear || parent == spinnerMonth) updateDaySpinner(spinnerDay.selectedItemPosition + 1)
                else convert()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        spinnerYear.onItemSelectedListener = dateSelectionListener
        spinnerMonth.onItemSelectedListener = dateSelectionListener
        spinnerDay.onItemSelectedListener = dateSelectionListener
    }

    private fun postInit(year: Int, month: Int, day: Int) {
        // Raising the flag first keeps each nested rebuild's convert() call from firing on a
        // partial selection.
        isUpdating = true
        currentType = 0 // شمسی
        spinnerCalendarType.setSelection(0)
        // This call already rebuilds the month and day spinners from today's values. The explicit
        // calls that follow replace those with month and day.
        updateYearSpinner(year)
        updateMonthSpinner(month)
        updateDaySpinner(day)
        isUpdating = false
        // Runs after the flag is cleared, because every convert reached during the rebuilds above
        // returned early.
        convert()
    }

    /**
     * Rebuilds the year list for currentType and selects selectedYear, or today's year in that
     * calendar when it is null. If the year falls outside the range, no selection is made and the
     * adapter's default position stays. For example, Gregorian 2024 sits at index 124 of
     * 1900..2100. The call then always rebuilds months with today's month.
     */
    private fun updateYearSpinner(selectedYear: Int? = null) {
        val years = when (currentType) {
            0 -> (1300..1500)
            1 -> (1300..1500)
            else -> (1900..2100)
        }
        val yearStrings = years.map { FormatHelper.toPersianNumber(it.toString()) }
        
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, yearStrings)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerYear.adapter = adapter
        
        val targetYear = selectedYear ?: when(currentType) {
            0 -> DateTimePersian.today(zoneId).year
            1 -> DateTimeIslamic(DateTime.now().utcTicks, zoneId).year
            else -> DateTime.now().year
        }
        
        // indexOf returns -1 for a year outside the range.
        val yearIdx = years.toList().indexOf(targetYear)
        if (yearIdx != -1) spinnerYear.setSelection(yearIdx)
        
        updateMonthSpinner()
    }

    private fun updateMonthSpinner(selectedMonth: Int? = null) {
        val months = when (currentType) {
            0 -> persianMonths.toList()
            1 -> islamicMonths.toList()
            else -> gregorianMonths.toList()
        }

        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, months)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerMonth.adapter = adapter

        // With no explicit month, today's month is used. coerceIn clamps any out-of-range value,
        // so 13 would select index 11.
        val targetMonthValue = selectedMonth ?: when(currentType) {
            0 -> DateTimePersian.today(zoneId).month
            1 -> DateTimeIslamic(DateTime.now().utcTicks, zoneId).month
            else -> DateTime.now().month
        }
        
        spinnerMonth.setSelection((targetMonthValue - 1).coerceIn(0, months.size - 1))
        updateDaySpinner()
    }

    /**
     * The day count comes from the selected year and month. Type 0 gives 31 days for months 1–6
     * and 30 for months 7–11. Month 12 has 30 days in a year that isLeapJalaliYear accepts and 29
     * otherwise. Type 1 always offers 30 days. Type 2 asks Calendar for the actual month length,
     * so February 2024 gives 29.
     */
    private fun updateDaySpinner(selectedDay: Int? = null) {
        val year = getSelectedYear()
        val monthIdx = spinnerMonth.selectedItemPosition
        val monthNum = monthIdx + 1

        val maxDays = when (currentType) {
            0 -> if (monthNum <= 6) 31 else if (monthNum <= 11) 30 else if (DateTimePersian.isLeapJalaliYear(year)) 30 else 29
            1 -> 30
            else -> Calendar.getInstance().apply { set(year, monthIdx.coerceIn(0, 11), 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
        }

        val days = (1..maxDays).toList().map { FormatHelper.toPersianNumber(it.toString()) }
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, days)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerDay.adapter = adapter

        val targetDayValue = selectedDay ?: when(currentType) {
            0 -> DateTimePersian.today(zoneId).day
            1 -> DateTimeIslamic(DateTime.now().utcTicks, zoneId).day
            else -> DateTime.now().day
        }

        // Clamping keeps a remembered day valid. Day 31 carried into a 30-day month selects index
        // 29, which is day 30.
        spinnerDay.setSelection((targetDayValue - 1).coerceIn(0, maxDays - 1))
        // This is the single path by which year and month changes reach convert.
        convert()
    }

    /**
     * Maps the spinner position back to a year using the same ranges as updateYearSpinner, so the
     * two must change together. Position 124 under type 2 gives 2024. With no selection (-1), it
     * returns the first year of the range.
     */
    private fun getSelectedYear(): Int {
        val years = when (currentType) {
            0 -> (1300..1500)
            1 -> (1300..1500)
            else -> (1900..2100)
        }
        val yearIdx = spinnerYear.selectedItemPosition
        return if (yearIdx < 0) years.first else years.toList()[yearIdx]
    }

    private fun convert() {
        if (isUpdating) return
        val year = getSelectedYear()
        // A position of -1 (nothing selected) becomes 0 here and is rejected by the guard below.
        val month = spinnerMonth.selectedItemPosition + 1
        val day = spinnerDay.selectedItemPosition + 1

        if (month <= 0 || day <= 0) return

        // If building or formatting a date throws, the result lines keep their previous text. Only
        // the heading is replaced with the fixed error message.
        try {
            // Only the selected calendar is built from the spinner values. The other two are
            // derived from its utcTicks, so all three describe the same instant in zoneId.
            val (shamsi, qamari, miladi) = when (currentType) {
                0 -> {
                    val persian = DateTimePersian(year, month, day, zoneId)
                    // All three branches pass IslamicCalendarType.IRANIAN, so type 1 input and
                    // derived lunar dates use the same variant.
                    val islamic = DateTimeIslamic(persian.utcTicks, zoneId, IslamicCalendarType.IRANIAN)
                    val gregorian = DateTime(persian.utcTicks, zoneId)
                    Triple(persian, islamic, gregorian)
                }
                1 -> {
                    val islamic = DateTimeIslamic(year, month, day, zoneId, IslamicCalendarType.IRANIAN)
                    val persian = DateTimePersian(islamic.utcTicks, zoneId)
                    val gregorian = DateTime(islamic.utcTicks, zoneId)
                    Triple(persian, islamic, gregorian)
                }
                else -> {
                    val gregorian = DateTime(year, month, day, zoneId)
                    val persian = DateTimePersian(gregorian.utcTicks, zoneId)
                    val islamic = DateTimeIslamic(gregorian.utcTicks, zoneId, IslamicCalendarType.IRANIAN)
                    Triple(persian, islamic, gregorian)
                }
            }
            displayResults(shamsi, qamari, miladi)
        } catch (e: Exception) { e.printStackTrace(); txtSelectedDateFull.text = "تاریخ نامعتبر" }
    }

    /**
     * The heading shows the selected calendar with pattern "w". The two result lines show the
     * other calendars as "d MMMM yyyy", always with DateTimePersian before DateTimeIslamic before
     * DateTime, skipping the selected one. Each string passes through
     * FormatHelper.toPersianNumber, so the Gregorian text also shows converted digits.
     */
    private fun displayResults(shamsi: DateTimePersian, qamari: DateTimeIslamic, miladi: DateTime) {
        val fullText = when (currentType) {
            0 -> PersianFormatter.format(shamsi, "w")
            1 -> IslamicFormatter.format(qamari, "w")
            else -> miladi.toString("w")
        }
        txtSelectedDateFull.text = FormatHelper.toPersianNumber(fullText)

        when (currentType) {
            0 -> { 
                txtResult1.text = FormatHelper.toPersianNumber(IslamicFormatter.format(qamari, "d MMMM yyyy"))
                txtResult2.text = FormatHelper.toPersianNumber(miladi.toString("d MMMM yyyy"))
            }
            1 -> { 
                txtResult1.text = FormatHelper.toPersianNumber(PersianFormatter.format(shamsi, "d MMMM yyyy"))
                txtResult2.text = FormatHelper.toPersianNumber(miladi.toString("d MMMM yyyy"))
            }
            else -> { 
                txtResult1.text = FormatHelper.toPersianNumber(PersianFormatter.format(shamsi, "d MMMM yyyy"))
                txtResult2.text = FormatHelper.toPersianNumber(IslamicFormatter.format(qamari, "d MMMM yyyy"))
            }
        }
    }
}
