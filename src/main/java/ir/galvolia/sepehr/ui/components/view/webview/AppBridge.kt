/*
 * Receives JSON requests from page scripts through a JavascriptInterface method, turns them into
 * BridgeRequest objects and hands them to NativeDispatcher.
 */
package ir.galvolia.sepehr.ui.components.view.webview

import android.webkit.JavascriptInterface

import ir.galvolia.sepehr.ui.components.view.webview.bridge.BridgeAction
import ir.galvolia.sepehr.ui.components.view.webview.bridge.BridgeRequest

import org.json.JSONObject

internal class AppBridge(private val dispatcher: NativeDispatcher) {

    @JavascriptInterface
    fun invoke(request: String) {
        val json = JSONObject(request)
        // A malformed body or a missing requestId or action makes JSONObject throw here.
        val requestId = json.getString("requestId")

        // An action unknown to BridgeAction.from ends the call here with no reply.
        val action = BridgeAction.from(
            json.getString("action")
        ) ?: return

        // An absent payload becomes an empty object, so handlers never receive null.
        val payload = json.optJSONObject("payload") ?: JSONObject()

        dispatcher.dispatch(
            BridgeRequest(
                requestId = requestId,
                action = action,
                payload = payload
            )
        )
    }
}
