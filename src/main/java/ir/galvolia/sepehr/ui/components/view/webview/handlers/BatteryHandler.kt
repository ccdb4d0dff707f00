/*
 * Reports battery charge and charging state, either once for a request or as BATTERY_CHANGED
 * events while watching. Both paths build their payload in getBatteryInfo, which reads the last
 * sticky battery broadcast instead of using the intent the receiver is given. The receiver field
 * is the only state: watch registers at most one receiver, and stopWatching unregisters it and
 * clears the field so watch can start again.
 */
package ir.galvolia.sepehr.ui.components.view.webview.handlers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

import ir.galvolia.sepehr.ui.components.view.webview.NativeEventEmitter
import ir.galvolia.sepehr.ui.components.view.webview.bridge.BridgeEvent

import org.json.JSONObject

internal class BatteryHandler(
    private val context: Context,
    emitter: NativeEventEmitter,
) : BaseHandler(emitter) {

    private var receiver: BroadcastReceiver? = null

    fun getCurrent(requestId: String) = safe(requestId) { getBatteryInfo() }

    fun watch() {
        if (receiver != null) return
        val batteryReceiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                emitter.emit(BridgeEvent.BATTERY_CHANGED.value, getBatteryInfo())
            }
        }
        receiver = batteryReceiver
        context.registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    fun stopWatching() {
        receiver?.let { context.unregisterReceiver(it) }
        receiver = null
    }

    private fun getBatteryInfo(): JSONObject {
        val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val level = intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = intent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        // Level is scaled to a percent, so level 45 on scale 50 gives 90; a missing extra or a
        // zero scale gives 0.
        val percent = if (level >= 0 && scale > 0) (level * 100) / scale else 0
        val status = intent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        // A missing status leaves null, which never equals the charging constant, so charging
        // reads as false.
        val charging = status == BatteryManager.BATTERY_STATUS_CHARGING
        return JSONObject()
            .put("percentage", percent)
            .put("charging", charging)
    }
}
