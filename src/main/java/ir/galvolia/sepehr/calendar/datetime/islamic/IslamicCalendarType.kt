/*
 * Calendar variants that IslamicCalendarManager maps to engines.
 */
package ir.galvolia.sepehr.calendar.datetime.islamic

/**
 * Represents the different types of Islamic (Hijri) calendars.
 */
enum class IslamicCalendarType {
    ARITHMETIC,
    IRANIAN,
    UMM_AL_QURA
}
