/*
 * Answers a request with the device's identifying strings from Build and its SDK level as an
 * integer; the handler keeps no state, so each call reads the values afresh.
 */
package ir.galvolia.sepehr.ui.components.view.webview.handlers

import android.os.Build

import ir.galvolia.sepehr.ui.components.view.webview.NativeEventEmitter

import org.json.JSONObject

internal class DeviceHandler(emitter: NativeEventEmitter) : BaseHandler(emitter) {

    fun getDeviceInfo(requestId: String) = safe(requestId) {
        JSONObject()
            .put("brand", Build.BRAND)
            .put("device", Build.DEVICE)
            .put("manufacturer", Build.MANUFACTURER)
            .put("model", Build.MODEL)
            .put("product", Build.PRODUCT)
            .put("hardware", Build.HARDWARE)
            .put("sdk", Build.VERSION.SDK_INT)
    }
}
