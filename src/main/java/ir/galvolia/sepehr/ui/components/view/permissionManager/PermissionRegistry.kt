/*
 * Declares the fixed set of permissions the app asks about, each with a key, an English label, a
 * Persian explanation, a group and a type. Two are required and two are optional. The battery
 * entry uses the BATTERY key in place of a manifest permission string, so it is identified by
 * comparing against that constant.
 */
package ir.galvolia.sepehr.ui.components.view.permissionManager

import android.Manifest
import ir.galvolia.sepehr.ui.components.data.PermissionItem

object PermissionRegistry {

    const val BATTERY = "BATTERY_OPTIMIZATION"

    val list = listOf(

        PermissionItem(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            "Approx Location",
            "برای موقعیت تقریبی",
            PermissionGroup.LOCATION,
            PermissionType.REQUIRED
        ),

        PermissionItem(
            Manifest.permission.READ_PHONE_STATE,
            "Device Info",
            "برای اطلاعات دستگاه",
            PermissionGroup.DEVICE,
            PermissionType.REQUIRED
        ),

        PermissionItem(
            Manifest.permission.ACCESS_FINE_LOCATION,
            "Location",
            "برای موقعیت دقیق (پیشنهادی)",
            PermissionGroup.LOCATION,
            PermissionType.OPTIONAL
        ),

        PermissionItem(
            BATTERY,
            "Battery Optimization",
            "برای اجرای بهتر در پس‌زمینه (پیشنهادی)",
            PermissionGroup.SYSTEM,
            PermissionType.OPTIONAL
        )
    )
}
