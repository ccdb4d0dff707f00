/*
 * Turns permission names from the bridge into Permission values and passes them to
 * PermissionManager. check replies at once with the current state. request replies later, from the
 * manager's callback. openSettings replies success as soon as settings are asked for, without
 * waiting for the user to return.
 */
package ir.galvolia.sepehr.ui.components.view.webview.handlers

import ir.galvolia.sepehr.ui.components.view.webview.NativeEventEmitter
import ir.galvolia.sepehr.ui.components.view.webview.bridge.BridgeError
import ir.galvolia.sepehr.ui.components.view.webview.permission.Permission
import ir.galvolia.sepehr.ui.components.view.webview.permission.PermissionManager
import ir.galvolia.sepehr.ui.components.view.webview.permission.toJson

/**
 * هندلر دسترسی‌ها
 */
internal class PermissionHandler(
    emitter: NativeEventEmitter,
    private val permissionManager: PermissionManager
) : BaseHandler(emitter) {

    fun check(requestId: String, permissionName: String) = safe(requestId) {
        val permission = Permission.from(permissionName)
            ?: throw IllegalArgumentException("Unknown permission: $permissionName")
        permissionManager.check(permission).toJson()
    }

    fun request(requestId: String, permissionName: String) {
        val permission = Permission.from(permissionName)
        if (permission == null) {
            error(requestId, BridgeError.UNKNOWN)
            return
        }

        // The lambda captures requestId, so the reply goes out whenever the manager delivers the
        // result.
        permissionManager.request(permission) { result ->
            success(requestId, result.toJson())
        }
    }

    fun openSettings(requestId: String) {
        permissionManager.openSettings()
        success(requestId)
    }
}
