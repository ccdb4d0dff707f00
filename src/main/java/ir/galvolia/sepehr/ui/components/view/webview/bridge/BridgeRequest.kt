/*
 * Holds one parsed call: its correlation id, its typed action and its JSON payload.
 */
package ir.galvolia.sepehr.ui.components.view.webview.bridge

import org.json.JSONObject

internal data class BridgeRequest(

    val requestId: String,
    val action: BridgeAction,
    val payload: JSONObject
)
