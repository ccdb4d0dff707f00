/*
 * Converts Hijri dates to and from Julian Day Numbers using month starts found by a
 * crescent-visibility test for one observer location. Both conversions go through
 * getOrCalculateMonthStart, which caches each month's first JDN; a miss scans a few days around
 * the mean-lunation estimate for the first sunset where the Moon is east of the Sun with enough
 * elongation and altitude. Sun and Moon positions come from short series in Julian centuries since
 * J2000. The cache lives with the instance until clearCache empties it.
 */
package ir.galvolia.sepehr.calendar.datetime.islamic

import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

class AstroLunarCalculator(
    private val latitude: Double,
    private val longitude: Double,
    private val altitude: Double = 0.0
) {
    companion object {
        private const val HIJRI_EPOCH_JDN = 1948439
        private const val J2000 = 2451545.0
        private const val DEG_TO_RAD = PI / 180.0
        private const val RAD_TO_DEG = 180.0 / PI
        /**
         * Mean lunation in days, used both to estimate a month's start and to guess which month a
         * JDN falls in.
         */
        private const val SYNODIC_MONTH = 29.53058868
        /**
         * A crescent counts only if its altitude at sunset is at least this many degrees.
         */
        private const val MIN_ALTITUDE_DEG = 5.0
        private const val MIN_ELONGATION_DEG = 9.0

        private const val EARTH_OBLIQUITY = 23.439279
        /**
         * Standard sunset zenith: 90 degrees plus allowance for refraction and the Sun's radius.
         */
        private const val SUNSET_ZENITH_ANGLE = 90.833
        private const val SUN_MEAN_ANOMALY_PER_CENTURY = 35999.0502909
        private const val MOON_MEAN_LONGITUDE_PER_CENTURY = 481267.88123421
        private const val MOON_MEAN_ELONGATION_PER_CENTURY = 445267.1114034
    }

    /**
     * Maps the packed year and month key to that month's first JDN.
     */
    private val monthStartCache = mutableMapOf<Int, Int>()

    fun toJdn(year: Int, month: Int, day: Int): Int {
        val monthStartJdn = getOrCalculateMonthStart(year, month)
        // The day is not range-checked: a start of 2460000 and day 15 give 2460014.
        return monthStartJdn + day - 1
    }

    fun fromJdn(jdn: Int): DateTriplet {
        // Number of whole mean months since the epoch: a JDN 100 days past it gives floor(100 /
        // 29.53) = 3, so year 1, month 4.
        var lunarMonthEstimate = floor((jdn - HIJRI_EPOCH_JDN) / SYNODIC_MONTH).toInt()
        var year = (lunarMonthEstimate / 12) + 1
        var month = (lunarMonthEstimate % 12) + 1

        var currentMonthStartJdn = getOrCalculateMonthStart(year, month)

        // The estimate can miss the real start by a month either way, so the code steps back or
        // forward once and checks the next month's start.
        if (jdn < currentMonthStartJdn) {
            month--; if (month < 1) { month = 12; year-- }
            currentMonthStartJdn = getOrCalculateMonthStart(year, month)
        } else {
            var nextMonth = month + 1; var nextYear = year
            if (nextMonth > 12) { nextMonth = 1; nextYear++ }
            val nextMonthStartJdn = getOrCalculateMonthStart(nextYear, nextMonth)
            if (jdn >= nextMonthStartJdn) {
                year = nextYear; month = nextMonth
                currentMonthStartJdn = nextMonthStartJdn
            }
        }

        val day = jdn - currentMonthStartJdn + 1
        return DateTriplet.of(year, month, day)
    }

    private fun getOrCalculateMonthStart(year: Int, month: Int): Int {
        // Months 1 to 12 fit in the low four bits: year 1446, month 9 gives 1446 * 16 + 9 = 23145.
        val key = (year shl 4) or month
        return monthStartCache.getOrPut(key) { calculateExactMonthStart(year, month) }
    }

    private fun calculateExactMonthStart(year: Int, month: Int): Int {
        // Year 1, month 1 gives the epoch itself; each later month adds one mean lunation.
        val approximateMonthStart = HIJRI_EPOCH_JDN + ((year - 1) * 12 + (month - 1)) * SYNODIC_MONTH
        val roughStart = approximateMonthStart.toInt()

        // Scans six days, from two before to three after the estimate.
        val start = roughStart - 2
        val end = roughStart + 3

        for (day in start..end) {
            if (isCrescentVisibleAtSunset(day.toDouble())) {
                // A crescent seen on the evening of this day makes the following day the first of
                // the month.
                return day + 1
            }
        }
        // If no evening in the window qualifies, the rough estimate is used as the start.
        return roughStart
    }

    private fun getSunLongitude(jd: Double): Double {
        val t = (jd - J2000) / 36525.0
        val l0 = 280.46646 + 36000.76983 * t
        val l0Norm = normalizeAngle360(l0)
        val mRad = normalizeAngle360(357.52911 + SUN_MEAN_ANOMALY_PER_CENTURY * t) * DEG_TO_RAD
        // The equation of centre turns the Sun's mean longitude into its true longitude.
        val c = (1.914602 - 0.004817 * t) * sin(mRad) +
                (0.019993 - 0.000101 * t) * sin(2.0 * mRad) +
                0.000289 * sin(3.0 * mRad)
        return normalizeAngle360(l0Norm + c)
    }

    private fun getMoonCoordinates(jd: Double): Pair<Double, Double> {
        val t = (jd - J2000) / 36525.0
        val l0 = normalizeAngle360(218.3164477 + MOON_MEAN_LONGITUDE_PER_CENTURY * t)
        val d = normalizeAngle360(297.8501921 + MOON_MEAN_ELONGATION_PER_CENTURY * t)
        val m = normalizeAngle360(357.5291092 + SUN_MEAN_ANOMALY_PER_CENTURY * t)
        val mPrime = normalizeAngle360(134.9633964 + 477198.8675055 * t)
        val f = normalizeAngle360(93.272095 + 483202.0175233 * t)

        val dRad = d * DEG_TO_RAD
        val mRad = m * DEG_TO_RAD
        val mPrimeRad = mPrime * DEG_TO_RAD
        val fRad = f * DEG_TO_RAD

        // Largest periodic terms of the Moon's longitude; sumB holds those of its latitude,
        // returned in degrees without normalising.
        val sumL = 6.288774 * sin(mPrimeRad) +
                1.274027 * sin(2.0 * dRad - mPrimeRad) +
                0.658314 * sin(2.0 * dRad) +
                0.213618 * sin(2.0 * mPrimeRad) -
                0.185116 * sin(mRad) -
                0.114332 * sin(2.0 * fRad)

        val sumB = 5.128122 * sin(fRad) +
                0.280602 * sin(mPrimeRad + fRad) +
                0.277693 * sin(mPrimeRad - fRad) +
                0.173237 * sin(2.0 * dRad - fRad)

        return Pair(normalizeAngle360(l0 + sumL), sumB)
    }

    private fun getEquatorialCoordinates(lon: Double, lat: Double): Pair<Double, Double> {
        val lonRad = lon * DEG_TO_RAD
        val latRad = lat * DEG_TO_RAD
        val eps = EARTH_OBLIQUITY * DEG_TO_RAD

        // Ecliptic to equatorial conversion with a fixed obliquity.
        val declinationRad = asin(sin(latRad) * cos(eps) + cos(latRad) * sin(eps) * sin(lonRad))
        val rightAscensionRad = atan2(sin(lonRad) * cos(eps) - tan(latRad) * sin(eps), cos(lonRad))

        return Pair(normalizeAngle360(rightAscensionRad * RAD_TO_DEG), declinationRad * RAD_TO_DEG)
    }

    private fun getAltitude(jd: Double, ra: Double, dec: Double): Double {
        val daysSinceJ2000 = jd - J2000
        // Greenwich mean sidereal time in degrees; adding the east-positive longitude gives local
        // time, and subtracting right ascension gives the hour angle.
        var localSiderealTime = 280.46061837 + 360.98564736629 * daysSinceJ2000
        localSiderealTime = normalizeAngle360(localSiderealTime)

        val hourAngle = normalizeAngle360(normalizeAngle360(localSiderealTime + longitude) - ra)
        val latRad = latitude * DEG_TO_RAD
        val hRad = hourAngle * DEG_TO_RAD
        val decRad = dec * DEG_TO_RAD

        // Altitude from latitude, declination and hour angle by the spherical cosine rule.
        val sinAltitude = sin(latRad) * sin(decRad) + cos(latRad) * cos(decRad) * cos(hRad)
        return asin(sinAltitude) * RAD_TO_DEG
    }

    private fun calculateSunsetJd(jdDayStart: Double): Double? {
        // A whole JD falls at noon UT, so less the longitude this is the day's local mean noon
        val localNoonJd = jdDayStart - (longitude / 360.0)
        val sunLon = getSunLongitude(localNoonJd)
        val sunLonRad = sunLon * DEG_TO_RAD
        val eps = EARTH_OBLIQUITY * DEG_TO_RAD
        val sunDecRad = asin(sin(eps) * sin(sunLonRad))

        // Horizon dip correction for the observer's elevation
        val zenithAngle = sqrt(max(0.0, altitude)) * 0.0347 + SUNSET_ZENITH_ANGLE

        val latRad = latitude * DEG_TO_RAD
        val zenithRad = zenithAngle * DEG_TO_RAD

        // Cosine of the Sun's hour angle at sunset for this latitude and declination.
        val cosH = (cos(zenithRad) - sin(latRad) * sin(sunDecRad)) / (cos(latRad) * cos(sunDecRad))

        // Outside [-1, 1] the Sun does not cross that zenith this day, so there is no sunset and
        // the day is treated as no sighting.
        if (cosH < -1.0 || cosH > 1.0) return null
        val hDeg = acos(cosH) * RAD_TO_DEG
        // Sunset comes hDeg/360 of a day after local noon: 90 degrees puts it six hours later.
        return localNoonJd + (hDeg / 360.0)
    }

    private fun calculateElongation(jd: Double): Double {
        val Ls = getSunLongitude(jd) * DEG_TO_RAD
        val (Lm, Bm) = getMoonCoordinates(jd)
        val LmRad = Lm * DEG_TO_RAD
        val BmRad = Bm * DEG_TO_RAD

        val cosElong = cos(BmRad) * cos(LmRad - Ls)
        // Rounding can push the cosine just outside acos's domain, which would yield NaN.
        val cosElongClamped = max(-1.0, min(1.0, cosElong))

        return acos(cosElongClamped) * RAD_TO_DEG
    }

    private fun isCrescentVisibleAtSunset(jdnDayStart: Double): Boolean {
        val sunsetJd = calculateSunsetJd(jdnDayStart) ?: return false
        val sunLon = getSunLongitude(sunsetJd)
        val (moonLon, moonLat) = getMoonCoordinates(sunsetJd)

        // Signed longitude difference in (-180, 180]: Moon at 10 and Sun at 355 give (10 - 355 +
        // 540) % 360 - 180 = 15. Positive means the Moon is east of the Sun, past conjunction.
        var arcOfVision = (moonLon - sunLon + 540.0) % 360.0 - 180.0
        if (arcOfVision <= 0.0) return false

        if (calculateElongation(sunsetJd) < MIN_ELONGATION_DEG) return false

        val (ra, dec) = getEquatorialCoordinates(moonLon, moonLat)
        val moonAltitude = getAltitude(sunsetJd, ra, dec)

        // An altitude of exactly 5 degrees still counts as visible.
        return !(moonAltitude < MIN_ALTITUDE_DEG)
    }

    fun clearCache() {
        monthStartCache.clear()
    }

    private fun normalizeAngle360(angle: Double): Double {
        // Kotlin's % keeps the dividend's sign, so -30 stays -30 and is then moved to 330.
        var result = angle % 360.0
        if (result < 0) result += 360.0
        return result
    }
}
