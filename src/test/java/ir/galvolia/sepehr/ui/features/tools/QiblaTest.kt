/*
 * Robolectric tests that open QiblaActivity from the Islamic tools menu for a saved coordinate.
 * They check the printed bearing, the no-sensor hint, the calibration dialog, and how the dial and
 * needle turn. send pushes fake accelerometer and magnetometer readings through the shadow
 * SensorManager to the listeners the activity registered. turnedTo reads the angle a view's
 * rotation animation ends at. In the first test the sensors are added before the activity is
 * built; the second test adds none and expects the hint and a fixed needle rotation.
 */
package ir.galvolia.sepehr.ui.features.tools

import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.view.animation.Transformation
import android.widget.TextView
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.database.entity.Coordinate
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.ui.features.tools.presentation.activity.IslamicToolsActivity
import ir.galvolia.sepehr.ui.features.tools.presentation.activity.QiblaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import kotlin.math.atan2

/** The Islamic tools menu opens the Qibla compass for the saved city. */
@RunWith(RobolectricTestRunner::class)
class QiblaTest {

    private val app = RuntimeEnvironment.getApplication()
    private val sensors = shadowOf(app.getSystemService(SensorManager::class.java))

    private fun openFromMenu(): QiblaActivity {
        val menu = Robolectric.buildActivity(IslamicToolsActivity::class.java).setup().get()
        menu.findViewById<View>(R.id.btn_qibla).performClick()
        return Robolectric.buildActivity(QiblaActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
    }

    private fun send(sensor: Sensor, vararg values: Float) =
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build())

    /** The angle the view's rotation animation ends at. */
    private fun View.turnedTo(): Float {
        val t = Transformation()
        // The call at time 0 fixes the start of an animation that has not started yet. The call at
        // 10 000 ms is taken to fall past its end, so the transformation holds the final angle.
        animation.getTransformation(0, t)
        animation.getTransformation(10_000, t)
        val m = FloatArray(9).also { t.matrix.getValues(it) }
        // In a rotation matrix m[0] is cos θ and m[3] is sin θ, so atan2 returns the angle in
        // −180..180 degrees. A quarter turn back reads −90.
        return Math.toDegrees(atan2(m[3], m[0]).toDouble()).toFloat()
    }

    @Test
    fun bearingOfTheSavedCityAndTheDialTurnsWithTheSensors() {
        AppPreferences(app).coordinate = Coordinate("مشهد", 36.2605, 59.6168, 0.0)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { sensors.addSensor(it) }
        val magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD).also { sensors.addSensor(it) }
        val qibla = openFromMenu()

        assertEquals("قبله: 234.7 درجه", qibla.findViewById<TextView>(R.id.text_qibla_degree).text.toString())
        assertEquals(View.GONE, qibla.findViewById<View>(R.id.text_no_sensor_hint).visibility)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        // Lying flat with its top to the east: the dial turns a quarter back and the needle with it.
        send(accelerometer, 0f, 0f, 9.81f)
        // Facing east, north lies to the device's left, so the field's horizontal part points
        // along −x with nothing along y. The −40 on z is the downward dip and does not change the
        // heading.
        send(magnetometer, -22f, 0f, -40f)
        assertEquals(-90f, qibla.findViewById<View>(R.id.img_compass_base).turnedTo(), 0.5f)
        // The needle sits at the bearing less the heading: 234.7 − 90 = 144.7.
        assertEquals(144.7f, qibla.findViewById<View>(R.id.img_compass_needle).turnedTo(), 0.5f)
    }

    @Test
    fun withoutSensorsTheHintShowsAndTheNeedlePointsFromNorth() {
        AppPreferences(app).coordinate = Coordinate("تبریز", 38.0800, 46.2919, 0.0)
        val first = openFromMenu()

        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.text_no_sensor_hint).visibility)
        // With no heading, the needle is set straight to the bearing through rotation rather than
        // animated, so rotation is read directly.
        assertEquals(200.3f, first.findViewById<View>(R.id.img_compass_needle).rotation, 0.05f)
        // The calibration dialog belongs to the first visit only.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        // The shown-dialog count covers this whole test, so its staying at 1 shows that the second
        // visit opened no dialog.
        openFromMenu()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }
}
