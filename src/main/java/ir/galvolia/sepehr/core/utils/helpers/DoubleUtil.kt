/*
 * Wraps values into a range using floor, so negatives wrap upward: unwindAngle(-30) gives 330.
 */
package ir.galvolia.sepehr.core.utils.helpers

import kotlin.math.roundToInt

object DoubleUtil {

  fun normalizeWithBound(value: Double, max: Double): Double {
    return value - (max * Math.floor(value / max))
  }

  fun unwindAngle(value: Double): Double {
    return normalizeWithBound(value, 360.0)
  }

  fun closestAngle(angle: Double): Double {
    // Outside ±180, whole turns are subtracted: 370 gives 10.
    return when {
      angle in -180.0..180.0 -> angle
      else -> angle - ((angle / 360.0).roundToInt() * 360)
    }
  }
}
