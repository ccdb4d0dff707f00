/*
 * Holds the process-wide default calendar type, which is volatile so other threads see changes,
 * and maps each IslamicCalendarType to its engine object.
 */
package ir.galvolia.sepehr.calendar.datetime.islamic

/**
 * Central manager for accessing different implementations of the Islamic calendar.
 */
object IslamicCalendarManager {
    // Default calendar type to use if none is specified.
    @Volatile
    var defaultType: IslamicCalendarType = IslamicCalendarType.ARITHMETIC

    /**
     * Internal accessor for different calendar engine types.
     */
    internal fun engine(type: IslamicCalendarType): IslamicCalendarEngine {
        // The exhaustive when means a new enum value must be mapped here.
        return when (type) {
            IslamicCalendarType.UMM_AL_QURA -> UmmAlQuraIslamicEngine
            IslamicCalendarType.IRANIAN -> IranianIslamicEngine
            IslamicCalendarType.ARITHMETIC -> ArithmeticIslamicEngine
        }
    }
}
