package ir.galvolia.sepehr.calendar.prayer

/**
 * Depression angles of the sun below the horizon, in degrees. Asr takes a shadow factor of 1 and
 * midnight is the Jafari one (halfway from sunset to the next fajr) for every method.
 */
class CalculationParameters(
    val fajrAngle: Double,
    val ishaAngle: Double,
    val maghribAngle: Double
)
