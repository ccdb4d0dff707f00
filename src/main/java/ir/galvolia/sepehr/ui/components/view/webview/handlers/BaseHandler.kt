/*
 * Gives every handler one way to answer a bridge request: success and error hand the request id
 * and payload to BridgeResponse with the shared emitter, and safe turns a block's result or
 * exception into one of those two responses.
 */
package ir.galvolia.sepehr.ui.components.view.webview.handlers

import ir.galvolia.sepehr.ui.components.view.webview.NativeEventEmitter
import ir.galvolia.sepehr.ui.components.view.webview.bridge.BridgeError
import ir.galvolia.sepehr.ui.components.view.webview.bridge.BridgeException
import ir.galvolia.sepehr.ui.components.view.webview.bridge.BridgeResponse

import org.json.JSONObject

internal abstract class BaseHandler(protected val emitter: NativeEventEmitter) {

    protected fun success(requestId: String, data: JSONObject = JSONObject()) =
        BridgeResponse.success(emitter, requestId, data)

    protected fun error(requestId: String, error: BridgeError) =
        BridgeResponse.error(emitter, requestId, error)

    /**
     * A BridgeException keeps its own error code, while any other Exception is reported as
     * UNKNOWN.
     */
    protected fun safe(requestId: String, block: () -> JSONObject) {
        try {
            success(requestId, block())
        } catch (e: BridgeException) {
            error(requestId, e.bridgeError)
        } catch (_: Exception) {
            error(requestId, BridgeError.UNKNOWN)
        }
    }
}
