/*
 * Writes plain text to the system clipboard and reads text back from it, each answering its
 * request through safe so that a failure comes back as an error.
 */
package ir.galvolia.sepehr.ui.components.view.webview.handlers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import ir.galvolia.sepehr.ui.components.view.webview.NativeEventEmitter

import org.json.JSONObject

internal class ClipboardHandler(
    private val context: Context,
    emitter: NativeEventEmitter,
) : BaseHandler(emitter) {

    fun copy(requestId: String, text: String) = safe(requestId) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("text", text))
        JSONObject()
    }

    fun read(requestId: String) = safe(requestId) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // An empty clipboard, or a first item that holds no text, reads as an empty string.
        val text = cm.primaryClip?.getItemAt(0)?.text?.toString() ?: ""
        JSONObject().put("text", text)
    }
}
