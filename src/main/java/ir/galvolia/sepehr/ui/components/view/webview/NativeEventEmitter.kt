/*
 * Pushes messages to the page by calling window.AppBridge.onNativeEvent when that object exists;
 * emit wraps the payload with an event name, while resolve sends it unchanged.
 */
package ir.galvolia.sepehr.ui.components.view.webview

import android.webkit.WebView

import org.json.JSONObject

class NativeEventEmitter(private val webView: WebView) {

    fun emit(event: String, payload: JSONObject) {

        val message = JSONObject().apply {
            put("event", event)
            put("payload", payload)
        }

        val script = """

        window.AppBridge &&
        window.AppBridge.onNativeEvent(
            ${JSONObject.quote(message.toString())}
        );

    """.trimIndent()

        // evaluateJavascript must run on the WebView's thread, so posting lets callers emit from
        // any thread.
        webView.post {
            webView.evaluateJavascript(script, null)
        }
    }

    fun resolve(payload: JSONObject) {

    val script = """

        window.AppBridge &&
        window.AppBridge.onNativeEvent(
            ${JSONObject.quote(payload.toString())}
        );

    """.trimIndent()

    webView.post {
        webView.evaluateJavascript(script, null)
    }
}
}
