package ir.galvolia.sepehr.calendar.datetime

/**
 * A compact, immutable time span based on ticks (100ns units).
 *
 * @property ticks Number of ticks represented by this span (1 tick = 100ns).
 */
class TimeSpan(
    val ticks: Long
) : Comparable<TimeSpan> {

    /** Total fractional days represented by this span. */
    val totalDays: Double get() = ticks.toDouble() / TICKS_PER_DAY

    /** Total fractional hours represented by this span. */
    val totalHours: Double get() = ticks.toDouble() / TICKS_PER_HOUR

    /** Total fractional minutes represented by this span. */
    val totalMinutes: Double get() = ticks.toDouble() / TICKS_PER_MINUTE

    /** Total fractional seconds represented by this span. */
    val totalSeconds: Double get() = ticks.toDouble() / TICKS_PER_SECOND

    /** Total fractional milliseconds represented by this span. */
    val totalMilliseconds: Double get() = ticks.toDouble() / TICKS_PER_MILLISECOND

    /** Whole-day component of this span. */
    val days: Int get() = (ticks / TICKS_PER_DAY).toInt()

    /** Whole-hour component (0..23). */
    val hours: Int get() = ((ticks / TICKS_PER_HOUR) % 24).toInt()

    /** Whole-minute component (0..59). */
    val minutes: Int get() = ((ticks / TICKS_PER_MINUTE) % 60).toInt()

    /** Whole-second component (0..59). */
    val seconds: Int get() = ((ticks / TICKS_PER_SECOND) % 60).toInt()

    /** Whole-millisecond component (0..999). */
    val milliseconds: Int get() = ((ticks / TICKS_PER_MILLISECOND) % 1000).toInt()

    // ──────────────────────────────────────────────────────────────────────────
    // Operators
    // ──────────────────────────────────────────────────────────────────────────

    operator fun plus(other: TimeSpan): TimeSpan = TimeSpan(ticks + other.ticks)
    /**
     * Plain Long arithmetic. a - b is negative when b is longer.
     */
    operator fun minus(other: TimeSpan): TimeSpan = TimeSpan(ticks - other.ticks)

    // ──────────────────────────────────────────────────────────────────────────
    // Comparison & identity
    // ──────────────────────────────────────────────────────────────────────────

    override fun compareTo(other: TimeSpan): Int = ticks.compareTo(other.ticks)

    /**
     * Only ticks are compared, which keeps equals consistent with compareTo and hashCode.
     */
    override fun equals(other: Any?): Boolean =
        other is TimeSpan && this.ticks == other.ticks

    override fun hashCode(): Int = ticks.hashCode()

    /**
     * Long / and % truncate toward zero, so for a negative span every component is zero or
     * negative.
     */
    override fun toString(): String =
        "%d.%02d:%02d:%02d.%03d".format(days, hours, minutes, seconds, milliseconds)

    // ──────────────────────────────────────────────────────────────────────────
    // Constants
    // ──────────────────────────────────────────────────────────────────────────

    companion object {
        /** Ticks per millisecond. */
        const val TICKS_PER_MILLISECOND = 10_000L
        /** Ticks per second. */
        const val TICKS_PER_SECOND = 1_000 * TICKS_PER_MILLISECOND
        /** Ticks per minute. */
        const val TICKS_PER_MINUTE = 60 * TICKS_PER_SECOND
        /** Ticks per hour. */
        const val TICKS_PER_HOUR = 60 * TICKS_PER_MINUTE
        /** Ticks per day. */
        const val TICKS_PER_DAY = 24 * TICKS_PER_HOUR

        // ──────────────────────────────────────────────────────────────────────
        // Static Constructors
        // ──────────────────────────────────────────────────────────────────────

        fun fromDays(days: Double): TimeSpan = TimeSpan((days * TICKS_PER_DAY).toLong())
        // The Double-to-Long conversion truncates toward zero: fromSeconds(1.5) gives 15_000_000
        // ticks. NaN gives 0, and values out of range clamp to the Long limits.
        fun fromHours(hours: Double): TimeSpan = TimeSpan((hours * TICKS_PER_HOUR).toLong())
        fun fromMinutes(mins: Double): TimeSpan = TimeSpan((mins * TICKS_PER_MINUTE).toLong())
        fun fromSeconds(secs: Double): TimeSpan = TimeSpan((secs * TICKS_PER_SECOND).toLong())
        fun fromMilliseconds(ms: Double): TimeSpan = TimeSpan((ms * TICKS_PER_MILLISECOND).toLong())

        // Parts are not range-checked and may be negative, so of(0, 25, 0, 0, 0) equals one day
        // and one hour. Example: of(1, 2, 3, 4, 5) gives 93_784_005 ms, which is 937_840_050_000
        // ticks.
        fun of(days: Int, hours: Int, minutes: Int, seconds: Int, milliseconds: Int): TimeSpan {
            // The total is kept in Long from the first step, so Int parts cannot overflow while
            // being combined.
            var totalMs = days.toLong()
            totalMs = totalMs * 24 + hours
            totalMs = totalMs * 60 + minutes
            totalMs = totalMs * 60 + seconds
            totalMs = totalMs * 1000 + milliseconds
            return TimeSpan(totalMs * TICKS_PER_MILLISECOND)
        }
    }
}
