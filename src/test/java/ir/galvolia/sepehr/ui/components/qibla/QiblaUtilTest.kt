/*
 * Checks that the qibla bearing computed for Tehran's coordinates is 218.4 degrees, with 0.3
 * allowed either way.
 */
package ir.galvolia.sepehr.ui.components.qibla

import ir.galvolia.sepehr.core.database.entity.Coordinate
import org.junit.Assert.assertEquals
import org.junit.Test

class QiblaUtilTest {

    @Test
    fun tehranFacesAbout218Degrees() {
        assertEquals(218.4, QiblaUtil.calculateQiblaDirection(Coordinate(35.6892, 51.3890)), 0.3)
    }
}
