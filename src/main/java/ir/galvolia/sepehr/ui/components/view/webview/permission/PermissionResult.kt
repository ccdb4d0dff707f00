package ir.galvolia.sepehr.ui.components.view.webview.permission

/**
 * When permanentlyDenied is true, granted is false.
 */
data class PermissionResult(
	val granted: Boolean,
	val permanentlyDenied: Boolean,
)
