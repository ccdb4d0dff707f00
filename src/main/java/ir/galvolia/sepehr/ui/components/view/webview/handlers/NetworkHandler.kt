/*
 * Exposes network status over the bridge. getCurrent replies once with the NetworkMonitor's
 * current status as JSON. watch forwards every later status change as a NETWORK_CHANGED event
 * until stopWatching. The watching flag turns repeated watch or stopWatching calls into no-ops.
 */
package ir.galvolia.sepehr.ui.components.view.webview.handlers

import android.content.Context
import ir.galvolia.sepehr.ui.components.view.webview.NativeEventEmitter
import ir.galvolia.sepehr.ui.components.view.webview.bridge.BridgeEvent
import ir.galvolia.sepehr.ui.components.view.webview.monitor.NetworkMonitor

/**
 * هندلر شبکه
 */
internal class NetworkHandler(
    context: Context,
    emitter: NativeEventEmitter
) : BaseHandler(emitter) {

    private val monitor = NetworkMonitor(context)
    private var watching = false

    fun getCurrent(requestId: String) = safe(requestId) {
        monitor.getCurrent().toJson()
    }

    fun watch() {
        if (watching) return
        watching = true
        monitor.startWatching { status ->
            emitter.emit(BridgeEvent.NETWORK_CHANGED.value, status.toJson())
        }
    }

    fun stopWatching() {
        if (!watching) return
        monitor.stopWatching()
        watching = false
    }
}
