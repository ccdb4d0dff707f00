/*
 * Adapts the table-driven Umm al-Qura core to IslamicCalendarEngine. Dates the core cannot convert
 * either go to the arithmetic engine or are rejected, as the caller's policy chooses.
 */
package ir.galvolia.sepehr.calendar.datetime.islamic

internal object UmmAlQuraIslamicEngine:IslamicCalendarEngine{
    override fun toJdn(year:Int,month:Int,day:Int,policy:IslamicOutOfRangePolicy,regionCode:String) : Long{
        val jdn=UmmAlQuraCalendarCore.toJdn(year,month,day).toLong()
        // The core marks an out-of-range date with a negative day number, so any value from 0
        // upward is returned as is.
        if(jdn>=0)return jdn
        // Out of range handling
        return when(policy){
            IslamicOutOfRangePolicy.THROW->throw IllegalArgumentException("Date out of Umm al-Qura range: $year/$month/$day")
            IslamicOutOfRangePolicy.FALLBACK_TO_ARITHMETIC->ArithmeticIslamicEngine.toJdn(year,month,day,policy,
                regionCode)
        }
    }

    override fun fromJdn(jdn:Long,policy:IslamicOutOfRangePolicy,regionCode:String):DateTriplet{
        val res=UmmAlQuraCalendarCore.fromJdn(jdn)
        if(res!=null)return res

        return when(policy){
            IslamicOutOfRangePolicy.THROW->throw IllegalArgumentException("JDN $jdn is out of range for Umm al-Qura Calendar")
            IslamicOutOfRangePolicy.FALLBACK_TO_ARITHMETIC->ArithmeticIslamicEngine.fromJdn(jdn,policy,regionCode)
        }
    }

    override fun getDaysInMonth(year:Int,month:Int,policy: IslamicOutOfRangePolicy, regionCode: String):Int {
        // The month is 1-based here but 0-based for the core. Unlike the conversions, this call
        // applies no policy fallback.
        return UmmAlQuraCalendarCore.getMonthLength(year, month - 1)
    }
}
