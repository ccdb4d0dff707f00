/*
 * Answers a request with this app's package name, version name and version code from the package
 * manager; a failing lookup is turned into an error response by safe.
 */
package ir.galvolia.sepehr.ui.components.view.webview.handlers

import android.content.Context

import ir.galvolia.sepehr.ui.components.view.webview.NativeEventEmitter

import org.json.JSONObject

internal class AppInfoHandler(
    private val context: Context,
    emitter: NativeEventEmitter,
) : BaseHandler(emitter) {

    fun getAppInfo(requestId: String) = safe(requestId) {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        JSONObject()
            .put("packageName", context.packageName)
            .put("versionName", info.versionName)
            .put("versionCode", info.longVersionCode)
    }
}
