package ir.galvolia.sepehr.calendar.datetime.islamic

/**
 * Policy for handling dates outside of the supported range of a specific Islamic calendar engine.
 */
enum class IslamicOutOfRangePolicy {
    /**
     * Throw an IllegalArgumentException if the date is out of range.
     */
    THROW,

    /**
     * Fall back to the arithmetic engine for out-of-range dates.
     */
    FALLBACK_TO_ARITHMETIC
}
