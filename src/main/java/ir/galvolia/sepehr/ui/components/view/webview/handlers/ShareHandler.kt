/*
 * Opens the system share sheet with plain text and replies with an empty object once the chooser
 * starts, not after the user picks a target.
 */
package ir.galvolia.sepehr.ui.components.view.webview.handlers

import android.app.Activity
import android.content.Intent
import ir.galvolia.sepehr.ui.components.view.webview.NativeEventEmitter
import org.json.JSONObject

/**
 * هندلر اشتراک گذاری
 */
internal class ShareHandler(
    private val activity: Activity,
    emitter: NativeEventEmitter
) : BaseHandler(emitter) {

    fun share(requestId: String, text: String) = safe(requestId) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        // A null title lets the chooser show its default heading.
        activity.startActivity(Intent.createChooser(intent, null))
        JSONObject()
    }
}
