/*
 * Converts angles between degrees and radians; 180.0 becomes pi.
 */
package ir.galvolia.sepehr.core.utils.extensions

import kotlin.math.PI

fun Double.toRadians(): Double {
    return this * PI / 180.0
}

fun Double.toDegrees(): Double {
    return this * 180.0 / PI
}
