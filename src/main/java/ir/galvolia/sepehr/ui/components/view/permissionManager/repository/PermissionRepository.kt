package ir.galvolia.sepehr.ui.components.view.permissionManager.repository

import android.app.Activity
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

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

    fun isPermanentlyDenied(permission: String): Boolean {
        return !ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            permission
        ) && !isGranted(permission)
    }

    fun getPermissions(): List<PermissionItem> {

        return PermissionRegistry.list.map { item ->

            when (item.permission) {

                "BATTERY_OPTIMIZATION" -> item.copy(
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
