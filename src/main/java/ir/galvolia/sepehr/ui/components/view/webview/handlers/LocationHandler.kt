/*
 * Passes location requests to a LocationMonitor: getCurrent answers one request with success, and
 * watch forwards each update as a LOCATION_CHANGED event.
 */
package ir.galvolia.sepehr.ui.components.view.webview.handlers

import android.content.Context

import ir.galvolia.sepehr.ui.components.view.webview.NativeEventEmitter
import ir.galvolia.sepehr.ui.components.view.webview.bridge.BridgeEvent
import ir.galvolia.sepehr.ui.components.view.webview.monitor.LocationMonitor

internal class LocationHandler(
    context: Context,
    emitter: NativeEventEmitter,
) : BaseHandler(emitter) {

    private val monitor = LocationMonitor(context)
    /**
     * This flag makes watch and stopWatching idempotent, so the monitor is started at most once
     * and stopped only after it was started.
     */
    private var watching = false

    fun getCurrent(requestId: String) = monitor.getCurrent { success(requestId, it) }

    fun watch() {
        if (watching) return
        watching = true
        monitor.startWatching { location ->
            emitter.emit(BridgeEvent.LOCATION_CHANGED.value, location)
        }
    }

    fun stopWatching() {
        if (!watching) return
        monitor.stopWatching()
        watching = false
    }
}
