@file:JvmName("PermissionResultKt")

package ir.galvolia.sepehr.ui.components.view.webview.permission

import org.json.JSONObject

/**
 * The JSON keys match the property names exactly.
 */
fun PermissionResult.toJson(): JSONObject {
	return JSONObject().apply {
		put("granted", granted)
		put("permanentlyDenied", permanentlyDenied)
	}
}
