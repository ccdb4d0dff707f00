/*
 * Reports, for every entry in PermissionRegistry.list, whether the permission is granted and
 * whether further prompts are blocked, reading live state from the Activity on every call.
 * getPermissions copies each registry item with these flags, but checks the battery entry through
 * BatteryOptimizationHelper instead. isPermanentlyDenied records every permission whose rationale
 * was due in a private preferences file. Its answer therefore depends on having been called
 * earlier, while that rationale was showing.
 */
package ir.galvolia.sepehr.ui.components.view.permissionManager.repository

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit

import ir.galvolia.sepehr.ui.components.data.PermissionItem
import ir.galvolia.sepehr.ui.components.view.permissionManager.PermissionRegistry
import ir.galvolia.sepehr.ui.components.view.permissionManager.helpers.BatteryOptimizationHelper

/**
 * مسئولیت:
 * - الایه بین Android و UI
 * - فقط دانستن Permission ها و وضعیت
 */
class PermissionRepository(private val activity: Activity) {

    fun isGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(activity, permission) ==
                PackageManager.PERMISSION_GRANTED
    }

    /** Permissions the user has denied once (their rationale was due), kept across starts. */
    private val deniedOnce = activity.getSharedPreferences("permission_denied_once", Context.MODE_PRIVATE)

    /**
     * A missing rationale means "don't ask again" only after a denial; before the first request
     * it is missing too, and then the permission is still asked for.
     */
    fun isPermanentlyDenied(permission: String): Boolean {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            deniedOnce.edit { putBoolean(permission, true) }
            return false
        }
        // True only after a rationale was recorded and while the permission is still not granted;
        // a recorded permission that is later granted reports false.
        return deniedOnce.getBoolean(permission, false) && !isGranted(permission)
    }

    fun getPermissions(): List<PermissionItem> {

        return PermissionRegistry.list.map { item ->

            when (item.permission) {

                // Only granted is set here, so permanentlyDenied keeps the registry's value.
                PermissionRegistry.BATTERY -> item.copy(
                    granted = BatteryOptimizationHelper.isBatteryOptimizationIgnored(activity)
                )

                else -> item.copy(
                    granted = isGranted(item.permission),
                    permanentlyDenied = isPermanentlyDenied(item.permission)
                )
            }
        }
    }
}
