/*
 * Static lookup tables of dated events and holiday ids, keyed by month-and-day strings. A caller
 * computes a day's ids in the three calendars and filters eventList by them, then checks
 * holidayIds against the same ids. Both tables are immutable and created once with the object.
 */
package ir.galvolia.sepehr.ui.components.provider

import ir.galvolia.sepehr.ui.components.data.CalendarEvent

/**
 * Fixed-date events of Iran's official calendar. An id is month and day as "%02d%02d": Persian
 * months 01-12, Hijri months + 12 (13-24), Gregorian months + 24 (25-36). "#" in a title is a
 * line break. holidayIds are the official holidays among them; Fridays are not listed.
 */
object EventProvider {

    /**
     * Ordered by id, and filtering keeps this order, so a day's events come out Persian first,
     * then Hijri, then Gregorian. Two entries may share an id, in which case both would be
     * returned for that day.
     */
    val eventList: List<CalendarEvent> = listOf(
        CalendarEvent("0101", "آغاز سال نو#عید نوروز"),
        CalendarEvent("0102", "عید نوروز"),
        CalendarEvent("0103", "عید نوروز"),
        CalendarEvent("0104", "عید نوروز"),
        CalendarEvent("0112", "روز جمهوری اسلامی"),
        CalendarEvent("0113", "روز طبیعت"),
        CalendarEvent("0212", "روز معلم"),
        CalendarEvent("0225", "روز بزرگداشت فردوسی"),
        CalendarEvent("0303", "آزادسازی خرمشهر"),
        CalendarEvent("0314", "رحلت امام خمینی"),
        CalendarEvent("0315", "قیام ۱۵ خرداد"),
        CalendarEvent("0514", "صدور فرمان مشروطیت"),
        CalendarEvent("0601", "روز بزرگداشت ابوعلی سینا#روز پزشک"),
        CalendarEvent("0720", "روز بزرگداشت حافظ"),
        CalendarEvent("0813", "روز دانش‌آموز"),
        CalendarEvent("0916", "روز دانشجو"),
        CalendarEvent("0930", "شب یلدا"),
        CalendarEvent("1112", "بازگشت امام خمینی به ایران"),
        CalendarEvent("1122", "پیروزی انقلاب اسلامی"),
        CalendarEvent("1215", "روز درختکاری"),
        CalendarEvent("1229", "روز ملی شدن صنعت نفت ایران"),
        CalendarEvent("1301", "آغاز سال هجری قمری"),
        CalendarEvent("1309", "تاسوعای حسینی"),
        CalendarEvent("1310", "عاشورای حسینی"),
        CalendarEvent("1420", "اربعین حسینی"),
        CalendarEvent("1428", "رحلت رسول اکرم (ص)#شهادت امام حسن مجتبی (ع)"),
        CalendarEvent("1430", "شهادت امام رضا (ع)"),
        CalendarEvent("1508", "شهادت امام حسن عسکری (ع)"),
        CalendarEvent("1517", "ولادت رسول اکرم (ص)#ولادت امام جعفر صادق (ع)"),
        CalendarEvent("1803", "شهادت حضرت فاطمه زهرا (س)"),
        CalendarEvent("1820", "ولادت حضرت فاطمه زهرا (س)#روز زن"),
        CalendarEvent("1913", "ولادت امام علی (ع)#روز پدر"),
        CalendarEvent("1927", "مبعث رسول اکرم (ص)"),
        CalendarEvent("2003", "ولادت امام حسین (ع)"),
        CalendarEvent("2015", "ولادت حضرت قائم (عج)"),
        CalendarEvent("2101", "آغاز ماه رمضان"),
        CalendarEvent("2115", "ولادت امام حسن مجتبی (ع)"),
        CalendarEvent("2119", "ضربت خوردن حضرت علی (ع)"),
        CalendarEvent("2121", "شهادت حضرت علی (ع)"),
        CalendarEvent("2201", "عید سعید فطر"),
        CalendarEvent("2202", "تعطیل به مناسبت عید سعید فطر"),
        CalendarEvent("2225", "شهادت امام جعفر صادق (ع)"),
        CalendarEvent("2311", "ولادت امام رضا (ع)"),
        CalendarEvent("2409", "روز عرفه"),
        CalendarEvent("2410", "عید سعید قربان"),
        CalendarEvent("2418", "عید سعید غدیر خم"),
        CalendarEvent("2501", "آغاز سال میلادی"),
        CalendarEvent("3625", "ولادت حضرت عیسی مسیح (ع)")
    )

    /**
     * Checked directly against a day's computed ids, not through eventList, so an id here marks a
     * holiday even without a matching event. Example: Hijri month 1, day 10 becomes month 13 and
     * id "1310", which is a member. No ids fall in 25-36, so no Gregorian day counts as a holiday.
     */
    val holidayIds: Set<String> = setOf(
        "0101", "0102", "0103", "0104", "0112", "0113", "0314", "0315", "1122", "1229",
        "1309", "1310", "1420", "1428", "1430", "1508", "1517", "1803", "1913", "1927",
        "2015", "2121", "2201", "2202", "2225", "2410", "2418"
    )
}
