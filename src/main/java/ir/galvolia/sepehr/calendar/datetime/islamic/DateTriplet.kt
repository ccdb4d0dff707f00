package ir.galvolia.sepehr.calendar.datetime.islamic

/**
 * یک تاپل از سال، ماه و روز که در یک عدد صحیح بسته‌بندی می‌شود.
 */
@JvmInline
value class DateTriplet private constructor(val packedValue: Int) {

    /** سال پکت شده */
    val year: Int get() = (packedValue ushr 16) and 0xFFFF

    /** ماه پکت شده (۱ تا ۱۲) */
    val month: Int get() = (packedValue ushr 8) and 0xFF

    /** روز ماه پکت شده */
    val dayOfMonth: Int get() = packedValue and 0xFF

    companion object {
        @JvmStatic
        fun of(year: Int, month: Int, dayOfMonth: Int): DateTriplet {
            // 16-bit year, 8-bit month and day: of(1445, 9, 1) packs to 0x05A50901; years outside
            // 0..65535 do not round-trip.
            val packed = ((year and 0xFFFF) shl 16) or
                    ((month and 0xFF) shl 8) or
                    (dayOfMonth and 0xFF)
            return DateTriplet(packed)
        }

        @JvmStatic
        fun unpack(packedValue: Int): DateTriplet = DateTriplet(packedValue)
    }

    override fun toString(): String = "(year=$year, month=$month, dayOfMonth=$dayOfMonth)"
}
