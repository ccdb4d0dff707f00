/*
 * Answers liveness checks with a "pong" message and the current epoch time in milliseconds, so the
 * page can confirm the native side is responding.
 */
package ir.galvolia.sepehr.ui.components.view.webview.handlers

import ir.galvolia.sepehr.ui.components.view.webview.NativeEventEmitter
import org.json.JSONObject

/**
 * هندلر زنده بودن
 */
internal class PingHandler(
    emitter: NativeEventEmitter
) : BaseHandler(emitter) {

    fun ping(requestId: String) = safe(requestId) {
        JSONObject().apply {
            put("message", "pong")
            put("timestamp", System.currentTimeMillis())
        }
    }
}
