/*
 * Computes the compass bearing toward the Kaaba from a saved coordinate.
 */
package ir.galvolia.sepehr.ui.components.qibla

import ir.galvolia.sepehr.core.database.entity.Coordinate
import ir.galvolia.sepehr.core.utils.extensions.toDegrees
import ir.galvolia.sepehr.core.utils.extensions.toRadians
import ir.galvolia.sepehr.core.utils.helpers.DoubleUtil
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

object QiblaUtil {

    private const val KAABA_LATITUDE = 21.4225
    private const val KAABA_LONGITUDE = 39.8262

    /**
     * Great-circle initial bearing from [coordinate] to the Kaaba, in degrees clockwise from true
     * north (0..360).
     */
    fun calculateQiblaDirection(coordinate: Coordinate): Double {
        val latitude = coordinate.latitude.toRadians()
        val deltaLongitude = (KAABA_LONGITUDE - coordinate.longitude).toRadians()
        val y = sin(deltaLongitude)
        // Tangent form of the initial-bearing formula: the usual form divided by cos of the Kaaba
        // latitude, which is positive, so atan2 returns the same angle. Example: a point north of
        // the Kaaba on its meridian has y = 0 and x < 0, giving 180.
        val x = cos(latitude) * tan(KAABA_LATITUDE.toRadians()) - sin(latitude) * cos(deltaLongitude)
        return DoubleUtil.unwindAngle(atan2(y, x).toDegrees())
    }
}
