/*
 * Full-screen adhan alarm that shows over the lock screen, wakes the device and titles itself with
 * the prayer label and city from its launch intent. While started, it binds to PrayerService and
 * listens for a local CLOSE_ALARM broadcast, which simply finishes it. Sliding the control to its
 * end asks the bound service to stop all playback and then finishes. The binding and the receiver
 * are both set up in onStart and undone in onStop.
 */
package ir.galvolia.sepehr.ui.features.adhan

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.WindowManager
import android.widget.TextView
import com.ncorti.slidetoact.SlideToActView
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.core.base.BaseActivity
import ir.galvolia.sepehr.core.services.PrayerService
import ir.galvolia.sepehr.core.utils.Stage
import ir.galvolia.sepehr.core.utils.helpers.WakeHelper

class AlarmPrayerActivity : BaseActivity() {

    /**
     * Set only once onServiceConnected runs, so it is still null in the gap after bindService
     * returns.
     */
    private var prayerService: PrayerService? = null
    private var bound = false

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val binder = service as PrayerService.LocalBinder
            prayerService = binder.getService()
            bound = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            bound = false
        }
    }

    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 27 added activity-level lock-screen methods, and older versions need the matching
        // window flags instead; only the older branch also keeps the screen on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
            val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
            keyguardManager.requestDismissKeyguard(this, null)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            )
        }

        setContentView(R.layout.activity_alarm_prayer)

        val prayerName = intent.getStringExtra("prayer")
        val prayerLabel = intent?.getStringExtra("prayerLabel") ?: "-"
        val city = intent.getStringExtra("city") ?: getString(R.string.default_city)
        val stageName = intent?.getStringExtra("stage") ?: "MAIN"
        val stage = Stage.valueOf(stageName)

        findViewById<TextView>(R.id.tvTitle).text = getString(R.string.azan_for_full, prayerLabel, city)

        findViewById<SlideToActView>(R.id.slideToStop).onSlideCompleteListener = object : SlideToActView.OnSlideCompleteListener {
            override fun onSlideComplete(v: SlideToActView) {
                stopAdhan()
            }
        }

        // Released again in onStop.
        WakeHelper.acquire(this)
    }

    /**
     * If the slide completes before the service connects, nothing is stopped and the activity just
     * closes.
     */
    private fun stopAdhan() {
        prayerService?.stopAll()
        finish()
    }

    override fun onStart() {
        super.onStart()
        val intent = Intent(this, PrayerService::class.java)
        // Holds bindService's return value so that onStop only unbinds when binding was actually
        // started.
        bound = bindService(intent, serviceConnection, BIND_AUTO_CREATE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 a runtime receiver must declare its export state; not exporting it keeps
            // other apps from triggering the close.
            registerReceiver(closeReceiver, IntentFilter("CLOSE_ALARM"), RECEIVER_NOT_EXPORTED)
        } else
            registerReceiver(closeReceiver, IntentFilter("CLOSE_ALARM"))

    }


    override fun onStop() {
        super.onStop()
        if (bound) {
            unbindService(serviceConnection)
        }
        // Must match the registration in onStart, because unregistering a receiver that isn't
        // registered throws IllegalArgumentException.
        unregisterReceiver(closeReceiver)
        WakeHelper.release()
    }
}
