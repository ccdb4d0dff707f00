/*
 * Shows the qibla bearing for a stored coordinate and turns a compass toward it. The accelerometer
 * and magnetometer feed onSensorChanged, which combines their latest readings into an azimuth. It
 * then animates the base image by the negative azimuth and the needle by the qibla angle minus the
 * azimuth. Listeners are registered in onResume and removed in onPause. If either sensor is
 * missing, the needle is rotated once to the plain qibla angle and a hint is shown.
 */
package ir.galvolia.sepehr.ui.features.tools.presentation.activity

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.base.BaseActivity
import ir.galvolia.sepehr.core.database.entity.Coordinate
import ir.galvolia.sepehr.core.datastore.AppPreferences
import ir.galvolia.sepehr.ui.components.qibla.QiblaUtil

class QiblaActivity : BaseActivity(), SensorEventListener {

    private lateinit var prefs: AppPreferences
    private lateinit var sensorManager: SensorManager
    /**
     * Null when the device has no such sensor.
     */
    private var accelerometer: Sensor? = null
    private var magnetometer: Sensor? = null

    /**
     * Set once in calculateQibla, in degrees; onSensorChanged reads it on every computed update.
     */
    private var qiblaDegree: Float = 0f
    /**
     * End angle of the last base animation, so the next animation starts where the previous one
     * stopped.
     */
    private var currentAzimuth: Float = 0f
    private var currentNeedleDegree: Float = 0f

    /**
     * Preallocated buffers that are overwritten on each event, so readings are kept without
     * allocating.
     */
    private val lastAccelerometer = FloatArray(3)
    private val lastMagnetometer = FloatArray(3)
    private var lastAccelerometerSet = false
    private var lastMagnetometerSet = false

    private lateinit var imgBase: ImageView
    private lateinit var imgNeedle: ImageView
    private lateinit var textDegree: TextView
    private lateinit var textHint: TextView

    /**
     * Reused on every update as output buffers for the SensorManager calls.
     */
    private val rotationMatrix = FloatArray(9)
    private val orientation = FloatArray(3)
    private var hasCompassSensor: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qibla)

        setupEdgeToEdgePadding(findViewById(R.id.coordinator_layout), false)

        prefs = AppPreferences(this)
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { finish() }

        imgBase = findViewById(R.id.img_compass_base)
        imgNeedle = findViewById(R.id.img_compass_needle)
        textDegree = findViewById(R.id.text_qibla_degree)
        textHint = findViewById(R.id.text_no_sensor_hint)

        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        // Both sensors are required; this flag gates registration, unregistration, the static
        // needle and the hint.
        hasCompassSensor = accelerometer != null && magnetometer != null

        if (!hasCompassSensor) {
            textHint.visibility = View.VISIBLE
        }

        // Must run after hasCompassSensor is set, because calculateQibla reads it to choose the
        // static needle.
        calculateQibla()
        checkCalibration()
    }

    private fun calculateQibla() {
        // When no coordinate is stored, this fixed coordinate is used instead.
        val myCoord = prefs.coordinate ?: Coordinate(35.6892, 51.3890)

        val qiblaAngle = QiblaUtil.calculateQiblaDirection(myCoord)
        qiblaDegree = qiblaAngle.toFloat()

        // Kotlin's String.format uses the default locale here, so the decimal separator follows
        // the device settings.
        val formattedDegree = String.format("%.1f", qiblaDegree)
        textDegree.text = "قبله: $formattedDegree درجه"

        // اگر سنسور نداشت، خودش مختصات رو طوری میچرخونیم که بگه قبله کجاست
        if (!hasCompassSensor) {
            // Sets the view property directly; with sensors, only animations are used and this
            // property stays untouched.
            imgNeedle.rotation = qiblaDegree
        }
    }

    private fun checkCalibration() {
        if (prefs.isQiblaFirstRun) {
            MaterialAlertDialogBuilder(this)
                .setTitle("کالیبره کردن")
                .setMessage("برای کالیبره کردن قطب\u200cنما، گوشی خود را به صورت عدد 8 در هوا حرکت دهید.")
                .setPositiveButton("باشه", null)
                .show()
            // Cleared right after show, so the dialog appears only on the first launch of this
            // screen.
            prefs.isQiblaFirstRun = false
        }
    }

    override fun onResume() {
        super.onResume()
        if (hasCompassSensor) {
            // Both sensors share this listener at game-rate delivery; onSensorChanged tells them
            // apart by event.sensor.
            accelerometer?.also { sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME) }
            magnetometer?.also { sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME) }
        }
    }

    override fun onPause() {
        super.onPause()
        if (hasCompassSensor) {
            // Removing the listener without a sensor argument detaches it from both sensors at
            // once.
            sensorManager.unregisterListener(this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor == accelerometer) {
            System.arraycopy(event.values, 0, lastAccelerometer, 0, event.values.size)
            lastAccelerometerSet = true
        } else if (event.sensor == magnetometer) {
            System.arraycopy(event.values, 0, lastMagnetometer, 0, event.values.size)
            lastMagnetometerSet = true
        }

        // No azimuth is computed until at least one reading from each sensor has arrived.
        if (lastAccelerometerSet && lastMagnetometerSet) {
            SensorManager.getRotationMatrix(rotationMatrix, null, lastAccelerometer, lastMagnetometer)
            // orientation[0] is the azimuth in radians, from -π to π, measured from magnetic
            // north.
            SensorManager.getOrientation(rotationMatrix, orientation)

            // محاسبه جهت قطب‌نما
            val azimuthInDegrees = Math.toDegrees(orientation[0].toDouble()).toFloat()

            // ۱. چرخش قطب‌نما (عکس زمینه) بیس
            val rotateAnim = RotateAnimation(
                currentAzimuth, -azimuthInDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            rotateAnim.duration = 210
            // A RotateAnimation does not change the view's rotation, so fillAfter keeps the final
            // angle visible.
            rotateAnim.fillAfter = true
            imgBase.startAnimation(rotateAnim)
            currentAzimuth = -azimuthInDegrees

            // ۲. چرخش فلش قبله بر اساس زاویه قبله
            val needleDegree = qiblaDegree - azimuthInDegrees

            val needleAnim = RotateAnimation(
                currentNeedleDegree, needleDegree,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            needleAnim.duration = 210
            needleAnim.fillAfter = true
            imgNeedle.startAnimation(needleAnim)
            // Stored so the next needle animation begins from this angle.
            currentNeedleDegree = needleDegree
        }
    }

    /**
     * Accuracy changes are ignored; only raw readings drive the display.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
