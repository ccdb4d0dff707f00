/*
 * Rounds a DateTime to a whole minute or second. Each method rebuilds the value with the smaller
 * fields zeroed, then adds 0 or 1 unit chosen by the rounding mode, leaving any carry into larger
 * fields to addMinutes or addSeconds.
 */
package ir.galvolia.sepehr.calendar.datetime

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

object TimeHelper {


    /**
     * Rounds the DateTime to whole minute (default: nearest).
     *
     * @param dateTime Input datetime.
     * @param rounding Rounding strategy.
     */
    fun roundedMinute(
        dateTime: DateTime,
        rounding: Rounding = Rounding.NEAREST
    ): DateTime {
        val truncated = DateTime(
            dateTime.year,
            dateTime.month,
            dateTime.day,
            dateTime.hour,
            dateTime.minute,
            0,
            0,
            dateTime.zoneId
        )

        when (rounding) {
            Rounding.UP -> {
                // Only the second field decides: for seconds 1..59 ceil gives 1, and for 0 it
                // gives 0. Milliseconds are not looked at, so 10:15:00.500 stays 10:15.
                return truncated.addMinutes(ceil(dateTime.second / 60.0))
            }

            Rounding.DOWN -> {
                return truncated.addMinutes(floor(dateTime.second / 60.0))
            }

            Rounding.NEAREST -> {
                // roundToInt rounds half up, so 30 seconds gives 0.5 and moves to the next minute,
                // while 29 seconds stays.
                return truncated.addMinutes((dateTime.second / 60f).roundToInt().toDouble())

            }
        }


    }

    /**
     * Rounds the DateTime to whole second (default: nearest).
     *
     * @param dateTime Input datetime.
     * @param rounding Rounding strategy.
     */
    fun roundedSecond(
        dateTime: DateTime,
        rounding: Rounding = Rounding.NEAREST
    ): DateTime {
        val truncated = DateTime(
            dateTime.year,
            dateTime.month,
            dateTime.day,
            dateTime.hour,
            dateTime.minute,
            dateTime.second,
            0,
            dateTime.zoneId
        )
        when (rounding) {
            Rounding.UP -> {

                return truncated.addSeconds(ceil(dateTime.millisecond / 1000.0))
            }

            Rounding.DOWN -> {

                return truncated.addSeconds(floor(dateTime.millisecond / 1000.0))
            }

            Rounding.NEAREST -> {


                // 500 ms rounds up to the next second, while 499 ms is dropped.
                return truncated.addSeconds((dateTime.millisecond / 1000f).roundToInt().toDouble())
            }
        }
    }
}
