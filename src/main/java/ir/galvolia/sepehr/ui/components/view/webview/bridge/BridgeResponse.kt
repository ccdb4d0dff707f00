/*
 * Builds the reply envelope for a request and passes it to the emitter's resolve. Every reply
 * echoes the requestId and a success flag. A success reply carries a data object, and a failure
 * reply carries a nested object with the error's code and message.
 */
package ir.galvolia.sepehr.ui.components.view.webview.bridge

import ir.galvolia.sepehr.ui.components.view.webview.NativeEventEmitter
import org.json.JSONObject

internal object BridgeResponse {

    /**
     * Data defaults to a fresh empty object, so a success reply always includes a data key.
     */
    fun success(
        emitter: NativeEventEmitter,
        requestId: String,
        data: JSONObject = JSONObject()
    ) {

        emitter.resolve(
            JSONObject().apply {

                put("requestId", requestId)
                put("success", true)
                put("data", data)
            }
        )
    }

    fun error(
        emitter: NativeEventEmitter,
        requestId: String,
        error: BridgeError
    ) {

        emitter.resolve(
            JSONObject().apply {

                put("requestId", requestId)
                put("success", false)

                put(
                    "error",
                    JSONObject().apply {

                        put("code", error.code)
                        put("message", error.message)
                    }
                )
            }
        )
    }
}
