package ir.galvolia.sepehr.ui.components.view.permissionManager.helpers

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

/**
 * POST_NOTIFICATIONS permission (API 33+)
 */
object NotificationPermissionHelper {

    /**
     * Whether the app must explicitly request notification permission.
     *
     * Notification permission is required starting from Android 13 (API 33).
     */
    fun isNotificationPermissionRequired(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    /**
     * Checks whether notification permission is granted.
     */
    fun isGranted(context: Context): Boolean {
        // Below API 33, notifications are not a runtime permission, so they count as granted.
        if (!isNotificationPermissionRequired()) return true

        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Requests the POST_NOTIFICATIONS permission.
     * No-op on Android < 13.
     *
     * @param launcher ActivityResultLauncher for permission request
     */
    fun requestPermission(
        launcher: ActivityResultLauncher<String>
    ) {
        if (isNotificationPermissionRequired()) {
            // The outcome arrives through the launcher's registered callback, not through a return
            // value here.
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Checks whether the system recommends showing a rationale
     * before requesting notification permission.
     */
    fun shouldShowRationale(activity: Activity): Boolean {
        // Returns false below API 33 so callers never show a rationale for a permission that
        // cannot be requested.
        if (!isNotificationPermissionRequired()) return false

        return activity.shouldShowRequestPermissionRationale(
            Manifest.permission.POST_NOTIFICATIONS
        )
    }

}
