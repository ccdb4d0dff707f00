/*
 * Opens web links in an outside app through an ACTION_VIEW intent. open answers its request with
 * opened true or an error, while openExternal sends no response and drops any failure.
 */
package ir.galvolia.sepehr.ui.components.view.webview.handlers

import android.app.Activity
import android.content.Intent
import android.net.Uri

import ir.galvolia.sepehr.ui.components.view.webview.NativeEventEmitter
import ir.galvolia.sepehr.ui.components.view.webview.bridge.BridgeError
import ir.galvolia.sepehr.ui.components.view.webview.bridge.BridgeException

import org.json.JSONObject

internal class BrowserHandler(
    private val activity: Activity,
    emitter: NativeEventEmitter,
) : BaseHandler(emitter) {

    fun open(requestId: String, url: String) = safe(requestId) {
        openUrl(url)
        JSONObject().put("opened", true)
    }

    fun openExternal(url: String) {
        try {
            openUrl(url)
        } catch (_: Exception) {
        }
    }

    private fun openUrl(url: String) {
        val uri = Uri.parse(url)
        // Only the exact schemes http and https pass; any other scheme, or none, throws
        // INVALID_URL before an activity is started.
        if (uri.scheme != "http" && uri.scheme != "https") throw BridgeException(BridgeError.INVALID_URL)
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
