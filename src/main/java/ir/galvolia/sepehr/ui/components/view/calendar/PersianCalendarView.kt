/*
 * Shows a pager of month grids that starts on today's month and reports day taps and page changes
 * to listeners. Pager position p maps to month index baseMonth + p − CENTER. monthAt turns that
 * index into the month's first day, and each page gets its own MonthAdapter built from it. today,
 * selected and the styling read from XML live in the outer view and are read by every adapter at
 * bind time. Because of this, a selection change appears once refresh re-binds the live pages.
 */
package ir.galvolia.sepehr.ui.components.view.calendar

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.calendar.datetime.DateTimePersian
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.core.utils.FormatHelper
import ir.galvolia.sepehr.databinding.ItemDayBinding
import ir.galvolia.sepehr.databinding.ViewCalendarBinding
import ir.galvolia.sepehr.databinding.ViewMonthBinding
import ir.galvolia.sepehr.databinding.ViewPersianCalendarBinding
import ir.galvolia.sepehr.ui.components.view.calendar.interfaces.OnDayClickedListener
import ir.galvolia.sepehr.ui.components.view.calendar.interfaces.OnMonthChangedListener

/**
 * A Persian month grid, one month a page, Saturday first and right to left. Marks today, the
 * selected day, days with events (underline) and holidays (colour).
 */
class PersianCalendarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * This view's own preferences instance; its zoneId fixes today here and the zone of every
     * page's dates.
     */
    private val prefs = AppPreferences(context)
    val calendar: PersianCalendarHandler = PersianCalendarHandler.getInstance(context, prefs)

    /**
     * Changed only by goToToday, so the today mark follows this value, not the clock.
     */
    private var today = DateTimePersian.today(prefs.zoneId)
    private var selected = today
    // Page CENTER shows the month of today as it was when the view was made.
    private val baseMonth = monthIndex(today)

    private var onDayClicked: OnDayClickedListener? = null
    private var onMonthChanged: OnMonthChangedListener? = null

    /**
     * The styling fields are read once in init from the PersianCalendarView attributes and applied
     * when cells are created or bound.
     */
    private val colorDayName: Int
    private val colorHoliday: Int
    private val colorHolidaySelected: Int
    private val colorNormalDay: Int
    private val colorNormalDaySelected: Int
    private val colorEvent: Int
    private val fontSize: Float
    private val headersFontSize: Float
    private val typeface: Typeface?
    private val headersTypeface: Typeface?
    private val selectedDayBackground: Int
    private val todayBackground: Int

    private val pager: ViewPager

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PersianCalendarView)
        try {
            // Set only when the attribute is present; otherwise the view keeps its existing
            // background.
            if (typedArray.hasValue(R.styleable.PersianCalendarView_pcv_colorBackground)) {
                setBackgroundColor(typedArray.getColor(R.styleable.PersianCalendarView_pcv_colorBackground, 0))
            }
            colorDayName = typedArray.getColor(R.styleable.PersianCalendarView_pcv_colorDayName, ContextCompat.getColor(context, R.color.gray))
            colorHoliday = typedArray.getColor(R.styleable.PersianCalendarView_pcv_colorHoliday, Color.RED)
            colorHolidaySelected = typedArray.getColor(R.styleable.PersianCalendarView_pcv_colorHolidaySelected, Color.WHITE)
            colorNormalDay = typedArray.getColor(R.styleable.PersianCalendarView_pcv_colorNormalDay, ContextCompat.getColor(context, R.color.text_primary))
            colorNormalDaySelected = typedArray.getColor(R.styleable.PersianCalendarView_pcv_colorNormalDaySelected, Color.WHITE)
            colorEvent = typedArray.getColor(R.styleable.PersianCalendarView_pcv_eventUnderlineColor, ContextCompat.getColor(context, R.color.primary))
            // getDimension returns pixels and sp converts the fallback too, so cells pass both
            // values to setTextSize as COMPLEX_UNIT_PX.
            fontSize = typedArray.getDimension(R.styleable.PersianCalendarView_pcv_fontSize, sp(16f))
            headersFontSize = typedArray.getDimension(R.styleable.PersianCalendarView_pcv_headersFontSize, sp(14f))
            // The attribute holds an asset path. A missing attribute leaves null, and cells then
            // keep their default typeface.
            typeface = typedArray.getString(R.styleable.PersianCalendarView_pcv_typefacePath)?.let { Typeface.createFromAsset(context.assets, it) }
            headersTypeface = typedArray.getString(R.styleable.PersianCalendarView_pcv_headersTypefacePath)?.let { Typeface.createFromAsset(context.assets, it) }
            selectedDayBackground = typedArray.getResourceId(R.styleable.PersianCalendarView_pcv_selectedDayBackground, R.drawable.circle_select)
            todayBackground = typedArray.getResourceId(R.styleable.PersianCalendarView_pcv_todayBackground, R.drawable.circle_current_day)
        } finally {
            typedArray.recycle()
        }

        val inflater = LayoutInflater.from(context)
        val root = ViewPersianCalendarBinding.inflate(inflater, this, true)
        // The pager lives in the fragmentPersianCalendar container of the outer layout, which was
        // attached to this view just above.
        pager = ViewCalendarBinding.inflate(inflater, root.fragmentPersianCalendar, true).calendarView
        pager.adapter = MonthPagerAdapter()
        // Set before the page listener is added, so the starting month sends no month-change
        // callback.
        pager.currentItem = CENTER
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onMonthChanged?.onChanged(monthAt(position))
            }
        })
    }

    fun setOnDayClickedListener(listener: OnDayClickedListener) {
        onDayClicked = listener
    }

    fun setOnMonthChangedListener(listener: OnMonthChangedListener) {
        onMonthChanged = listener
    }

    fun goToToday() {
        // Re-read with the current zone setting, so the today mark moves if the day or the zone
        // has changed.
        today = DateTimePersian.today(prefs.zoneId)
        goToDate(today)
    }

    /**
     * Shows the month of [date] and selects it.
     */
    fun goToDate(date: DateTimePersian) {
        selected = date
        // The page offset equals the month difference: a date one month before baseMonth goes to
        // CENTER − 1, and one a year after goes to CENTER + 12.
        pager.setCurrentItem(CENTER + monthIndex(date) - baseMonth, true)
        // Re-binds pages that are already built; pages created later read selected when they bind.
        refresh()
    }

    private fun refresh() {
        pager.children.forEach {
            // Full re-bind, which clears and reapplies every mark in onBindViewHolder.
            it.findViewById<RecyclerView>(R.id.month_recycler).adapter?.notifyDataSetChanged()
        }
    }

    private fun monthAt(position: Int): DateTimePersian {
        // Inverse of monthIndex: index / 12 is the year and index % 12 + 1 is the month, e.g.
        // index 25 gives year 2, month 2. This needs index ≥ 0, which holds while baseMonth ≥
        // CENTER.
        val index = baseMonth + position - CENTER
        return DateTimePersian(index / 12, index % 12 + 1, 1, prefs.zoneId)
    }

    private fun sp(value: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)

    private inner class MonthPagerAdapter : PagerAdapter() {

        override fun getCount() = CENTER * 2 + 1

        override fun isViewFromObject(view: View, page: Any) = view === page

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Added to the container at once, as ViewPager expects of instantiateItem; destroyItem
            // removes this same view.
            val binding = ViewMonthBinding.inflate(LayoutInflater.from(context), container, true)
            // Right to left, so column 0 (Saturday) sits on the right.
            binding.monthRecycler.layoutDirection = View.LAYOUT_DIRECTION_RTL
            binding.monthRecycler.layoutManager = GridLayoutManager(context, 7)
            // Each page's adapter is fixed to one month, so paging never rebinds a page to another
            // month.
            binding.monthRecycler.adapter = MonthAdapter(monthAt(position))
            return binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
            container.removeView(page as View)
        }
    }

    /**
     * Seven day names, then blank cells up to the first day's column, then the days.
     */
    private inner class MonthAdapter(private val first: DateTimePersian) : RecyclerView.Adapter<DayHolder>() {

        // Saturday is column 0; DayOfWeek counts from Sunday = 0.
        private val blanks = (first.dayOfWeek.value + 1) % 7
        private val days = DateTimePersian.daysInMonth(first.year, first.month)

        /**
         * Example: day 1 on a Tuesday (value 2) gives 3 blanks, so a 31-day month has 7 + 3 + 31 =
         * 41 cells.
         */
        override fun getItemCount() = DAY_NAMES.size + blanks + days

        /**
         * Blank cells and days share TYPE_DAY, so a recycled holder may switch between the two.
         */
        override fun getItemViewType(position: Int) = if (position < DAY_NAMES.size) TYPE_NAME else TYPE_DAY

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayHolder {
            val binding = ItemDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Backgrounds and the event colour never change per cell, so they are set once per
            // holder; binding only toggles visibility.
            binding.selectDay.setBackgroundResource(selectedDayBackground)
            binding.today.setBackgroundResource(todayBackground)
            binding.event.setBackgroundColor(colorEvent)
            // Size and typeface depend on the view type, and a holder is only reused for its own
            // type, so these settings survive recycling.
            if (viewType == TYPE_NAME) {
                binding.num.setTextSize(TypedValue.COMPLEX_UNIT_PX, headersFontSize)
                binding.num.setTextColor(colorDayName)
                headersTypeface?.let(binding.num::setTypeface)
            } else {
                binding.num.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
                typeface?.let(binding.num::setTypeface)
            }
            return DayHolder(binding)
        }

        override fun onBindViewHolder(holder: DayHolder, position: Int) {
            val binding = holder.binding
            // Marks and the click listener are cleared first because holders are recycled. A cell
            // last used for a selected or tappable day must not keep that state.
            binding.today.visibility = View.GONE
            binding.selectDay.visibility = View.GONE
            binding.event.visibility = View.GONE
            binding.root.setOnClickListener(null)
            if (position < DAY_NAMES.size) {
                binding.num.text = DAY_NAMES[position]
                return
            }
            // Example: with 3 blanks, position 10 gives 10 − 7 − 3 + 1 = 1, the first day;
            // positions 7..9 give −2..0 and stay blank.
            val day = position - DAY_NAMES.size - blanks + 1
            if (day < 1) {
                binding.num.text = ""
                return
            }
            val date = DateTimePersian(first.year, first.month, day, first.zoneId)
            val isSelected = sameDay(date, selected)
            val holiday = calendar.isHoliday(date.year, date.month, date.day)
            binding.num.text = FormatHelper.toPersianNumber(day.toString())
            // Holiday colour wins over the plain one; the selected variants apply when the cell is
            // also selected.
            binding.num.setTextColor(
                when {
                    holiday && isSelected -> colorHolidaySelected
                    holiday -> colorHoliday
                    isSelected -> colorNormalDaySelected
                    else -> colorNormalDay
                }
            )
            if (sameDay(date, today)) binding.today.visibility = View.VISIBLE
            if (isSelected) binding.selectDay.visibility = View.VISIBLE
            if (calendar.getAllEventsForDay(date).isNotEmpty()) binding.event.visibility = View.VISIBLE
            // Captures this cell's date. A tap selects it, re-binds the live pages, then notifies
            // the listener, without moving the pager.
            binding.root.setOnClickListener {
                selected = date
                refresh()
                onDayClicked?.onClick(date)
            }
        }
    }

    private class DayHolder(val binding: ItemDayBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        // 125 years either side, enough for the go-to-date dialog's 1300..1500.
        const val CENTER = 1500
        const val TYPE_NAME = 0
        const val TYPE_DAY = 1
        val DAY_NAMES = listOf("ش", "ی", "د", "س", "چ", "پ", "ج")

        /**
         * Months are counted from year 0, so they stay consecutive across a year end: the last
         * month of year Y is 12Y + 11 and the next is 12Y + 12.
         */
        fun monthIndex(date: DateTimePersian) = date.year * 12 + date.month - 1

        fun sameDay(a: DateTimePersian, b: DateTimePersian) =
            a.year == b.year && a.month == b.month && a.day == b.day
    }
}
