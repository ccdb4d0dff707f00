/*
 * Permissions addressable by string key; from finds the entry with that key, or null when none
 * matches.
 */
package ir.galvolia.sepehr.ui.components.view.webview.permission

enum class Permission(val value: String) {
	CAMERA("camera"),
	LOCATION("location"),
	MICROPHONE("microphone"),
	PHONE("phone"),
	SMS("sms"),
	NOTIFICATION("notification");
	
	companion object {
		fun from(value: String): Permission? {
			return entries.find { it.value == value }
		}
	}
}
