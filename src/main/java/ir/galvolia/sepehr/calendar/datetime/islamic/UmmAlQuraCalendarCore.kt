package ir.galvolia.sepehr.calendar.datetime.islamic

/**
 * Implements the Umm al-Qura (Saudi) algorithm using pre-calculated monthLengthMask.
 */
internal object UmmAlQuraCalendarCore : IslamicCalendarCore() {
    override val masks=IslamicCalendarBitmasks.monthLengthMask
    /**
     * Only the tables differ here; all conversion logic is inherited.
     */
    override val estimateFix=IslamicCalendarBitmasks.umAlQuraYrStartEstimateFix
}
