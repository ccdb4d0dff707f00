/*
 * Named presets of CalculationParameters. TEHRAN and JAFARI share the 14 degree isha angle and
 * differ only in their fajr and maghrib angles.
 */
package ir.galvolia.sepehr.calendar.prayer

enum class CalculationMethod(val parameters: CalculationParameters) {
    /** Institute of Geophysics, University of Tehran. */
    TEHRAN(CalculationParameters(fajrAngle = 17.7, ishaAngle = 14.0, maghribAngle = 4.5)),

    /** Leva Institute, Qom. */
    JAFARI(CalculationParameters(fajrAngle = 16.0, ishaAngle = 14.0, maghribAngle = 4.0))
}
