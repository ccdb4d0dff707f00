/*
 * The constructor does all the work. For each prayer, timeAt iterates toward the hour after jd0 at
 * which the sun reaches a target altitude, asking sun for the declination and equation of time at
 * its current estimate. init then turns each hour into a zoned DateTime kept in times. Later
 * lookups only read that map, so results never change after construction.
 */
package ir.galvolia.sepehr.calendar.prayer

import ir.galvolia.sepehr.calendar.datetime.CalendricalHelper
import ir.galvolia.sepehr.calendar.datetime.DateTime
import ir.galvolia.sepehr.calendar.datetime.TimeHelper
import ir.galvolia.sepehr.core.database.entity.Coordinate
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Prayer times of the local calendar day of [date] in its zone, as DateTimes in that zone rounded
 * to the minute. A time the sun never reaches that day (high latitudes) is null.
 */
class PrayerTimes(coordinate: Coordinate, date: DateTime, params: CalculationParameters) {

    private val lat = coordinate.latitude
    private val lng = coordinate.longitude
    private val times = HashMap<Prayer, DateTime?>()

    init {
        // 0h UT of the local date; every time below is in hours after it
        val jd0 = CalendricalHelper.julianDay(date.year, date.month, date.day)
        // Rise and set altitude, lowered further with the square root of elevation in metres: 100
        // m gives -(0.833 + 0.347) = -1.18 degrees. max keeps a negative elevation from making
        // sqrt return NaN.
        val horizon = -(0.833 + 0.0347 * sqrt(max(0.0, coordinate.elevation)))
        val sunset = timeAt(jd0, false) { horizon }
        // A NaN from any timeAt passes through to its entry. MIDNIGHT adds 24 because the next
        // fajr is counted from jd0 + 1: sunset at 15.0 h and next fajr at 1.5 h give (15 + 24 +
        // 1.5) / 2 = 20.25 h, and a NaN in either term makes midnight NaN.
        val hours = mapOf(
            Prayer.FAJR to timeAt(jd0, true) { -params.fajrAngle },
            Prayer.SUNRISE to timeAt(jd0, true) { horizon },
            Prayer.DHUHR to timeAt(jd0, null) { 0.0 },
            // The altitude at which a shadow is its object's length plus the noon shadow
            Prayer.ASR to timeAt(jd0, false) { decl -> deg(atan(1 / (1 + tan(rad(abs(lat - decl)))))) },
            Prayer.SUNSET to sunset,
            Prayer.MAGHRIB to timeAt(jd0, false) { -params.maghribAngle },
            Prayer.ISHA to timeAt(jd0, false) { -params.ishaAngle },
            Prayer.MIDNIGHT to (sunset + 24 + timeAt(jd0 + 1, true) { -params.fajrAngle }) / 2
        )
        // h / 24 turns hours into the fraction of a day added to jd0 before conversion to ticks in
        // the date's zone.
        for ((prayer, h) in hours) {
            times[prayer] = if (h.isNaN()) null
            else TimeHelper.roundedMinute(DateTime(CalendricalHelper.julianDateToTicks(jd0 + h / 24), date.zoneId))
        }
    }

    /**
     * Null for NONE, which init never stores.
     */
    fun timeForPrayer(prayer: Prayer): DateTime? = times[prayer]

    /**
     * The first prayer from FAJR to MIDNIGHT whose time comes after [date], or NONE.
     */
    fun nextPrayer(date: DateTime): Prayer =
        Prayer.entries.firstOrNull { it != Prayer.NONE && times[it]?.let { t -> t > date } == true } ?: Prayer.NONE

    /**
     * Hours after [jd0] when the sun stands at [altitude] (a function of its declination) before
     * (morning) or after its transit; the transit itself for null; NaN when it never gets there.
     */
    private fun timeAt(jd0: Double, morning: Boolean?, altitude: (Double) -> Double): Double {
        // First guess in UT hours is 6, 18 or 12 local mean time shifted by longitude at 15
        // degrees an hour, so at 51 degrees east dhuhr starts near 12 - 3.4 = 8.6 h.
        var t = (if (morning == true) 6.0 else if (morning == false) 18.0 else 12.0) - lng / 15
        // The second pass evaluates the sun again at the first pass's result instead of at the
        // rough guess.
        repeat(2) {
            val (decl, eqt) = sun(jd0 + t / 24)
            val noon = 12 - eqt - lng / 15
            // Outside [-1, 1] acos gives NaN, which flows into t and the result. Dhuhr ignores h,
            // so it never turns NaN.
            val cosH = (sin(rad(altitude(decl))) - sin(rad(lat)) * sin(rad(decl))) / (cos(rad(lat)) * cos(rad(decl)))
            val h = deg(acos(cosH)) / 15
            t = if (morning == true) noon - h else if (morning == false) noon + h else noon
        }
        return t
    }

    /**
     * The sun's apparent declination (degrees) and the equation of time (hours) at Julian date
     * [jd], after Meeus' low-accuracy formulas.
     */
    private fun sun(jd: Double): Pair<Double, Double> {
        val t = CalendricalHelper.julianCentury(jd)
        val l0 = 280.46646 + 36000.76983 * t
        val m = rad(357.52911 + 35999.05029 * t)
        val omega = rad(125.04 - 1934.136 * t)
        val center = (1.914602 - 0.004817 * t) * sin(m) + (0.019993 - 0.000101 * t) * sin(2 * m) + 0.000289 * sin(3 * m)
        val lambda = rad(l0 + center - 0.00569 - 0.00478 * sin(omega))
        val e = rad(23.439291 - 0.0130042 * t + 0.00256 * cos(omega))
        val ra = deg(atan2(cos(e) * sin(lambda), cos(lambda)))
        // Wraps into [-180, 180) degrees even when % leaves a negative value: 359 gives (359 +
        // 540) % 360 - 180 = -1, and -359 gives 1.
        val eqt = ((l0 - 0.0057183 - ra) % 360 + 540) % 360 - 180
        // Dividing by 15 gives the equation of time in hours, the unit timeAt subtracts from 12.
        return deg(asin(sin(e) * sin(lambda))) to eqt / 15
    }

    private fun rad(d: Double) = Math.toRadians(d)
    private fun deg(r: Double) = Math.toDegrees(r)
}
