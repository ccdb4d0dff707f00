/*
 * Maps each Permission to an Android runtime permission, then checks or requests it for an
 * activity. check answers at once from the current granted state. request stores the caller's
 * callback and launches the supplied launcher, whose result must be passed to onPermissionResult;
 * that method reports the granted and permanently-denied flags and clears the stored callback. A
 * permission with no Android counterpart, which is notifications below API 33, counts as granted
 * without asking. openSettings opens the app's system settings page.
 */
package ir.galvolia.sepehr.ui.components.view.webview.permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

internal class PermissionManager(
	private val activity: ComponentActivity,
	private val launcher: ActivityResultLauncher<Array<String>>,
) {
	private var callback: ((PermissionResult) -> Unit)? = null
	
	fun check(permission: Permission): PermissionResult {
		val androidPermission = toAndroidPermission(permission)
		
		if (androidPermission.isEmpty()) return PermissionResult(
			granted = true,
			permanentlyDenied = false,
		)
		
		val granted = ContextCompat.checkSelfPermission(activity, androidPermission) == PackageManager.PERMISSION_GRANTED
		
		// check cannot detect a permanent denial, so that flag is always false here.
		return PermissionResult(
			granted = granted,
			permanentlyDenied = false,
		)
	}
	
	fun request(permission: Permission, callback: (PermissionResult) -> Unit) {
		// Stored before launching so onPermissionResult can find it; only one pending request is
		// tracked at a time.
		this.callback = callback
		
		val androidPermission = toAndroidPermission(permission)
		if (androidPermission.isEmpty()) {
			callback(
				PermissionResult(
					granted = true,
					permanentlyDenied = false
				)
			)
			return
		}
		
		activity.runOnUiThread {
			launcher.launch(arrayOf(androidPermission))
		}
	}
	
	fun onPermissionResult(result: Map<String, Boolean>) {
		// Every entry must be granted, and an empty map also counts as granted.
		val granted = result.values.all { it }
		// A denial without a rationale to show means the system will no longer ask the user.
		val permanentlyDenied = result.any { (permission, isGranted) ->
			!isGranted && !activity.shouldShowRequestPermissionRationale(permission)
		}
		
		callback?.invoke(
			PermissionResult(
				granted = granted,
				permanentlyDenied = permanentlyDenied
			)
		)
		
		callback = null
	}
	
	fun openSettings() {
		activity.runOnUiThread {
			val intent = Intent(
				Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", activity.packageName, null)
			).apply {
				addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			}
			
			activity.startActivity(intent)
		}
	}
	
	private fun toAndroidPermission(permission: Permission): String {
		return when (permission) {
			Permission.CAMERA -> Manifest.permission.CAMERA
			Permission.LOCATION -> Manifest.permission.ACCESS_FINE_LOCATION
			Permission.MICROPHONE -> Manifest.permission.RECORD_AUDIO
			Permission.PHONE -> Manifest.permission.CALL_PHONE
			Permission.SMS -> Manifest.permission.SEND_SMS
			Permission.NOTIFICATION -> {
				// The notification permission exists only from API 33 (TIRAMISU).
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					Manifest.permission.POST_NOTIFICATIONS
				} else {
					""
				}
			}
		}
	}
}
