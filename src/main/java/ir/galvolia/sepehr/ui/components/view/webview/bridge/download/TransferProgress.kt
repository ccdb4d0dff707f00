/*
 * Holds one snapshot of a transfer's progress and turns it into a JSON object whose keys match the
 * property names, ready to send as an event payload.
 */
package ir.galvolia.sepehr.ui.components.view.webview.bridge.download

import org.json.JSONObject

internal data class TransferProgress(
    val id: String,
    val current: Long,
    val total: Long,
    val percent: Int,
    val speed: Long,
    val remainingSeconds: Int,
) {
    fun toJson(): JSONObject = JSONObject()
        .put("id", id)
        .put("current", current)
        .put("total", total)
        .put("percent", percent)
        .put("speed", speed)
        .put("remainingSeconds", remainingSeconds)
}
