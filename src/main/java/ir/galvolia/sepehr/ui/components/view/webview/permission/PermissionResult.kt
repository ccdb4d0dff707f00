/*
 * Holds the outcome of a permission check or request and writes it as JSON under the granted and
 * permanentlyDenied keys.
 */
package ir.galvolia.sepehr.ui.components.view.webview.permission

import org.json.JSONObject

data class PermissionResult(
	val granted: Boolean,
	val permanentlyDenied: Boolean,
)

fun PermissionResult.toJson(): JSONObject {
	return JSONObject().apply {
		put("granted", granted)
		put("permanentlyDenied", permanentlyDenied)
	}
}
