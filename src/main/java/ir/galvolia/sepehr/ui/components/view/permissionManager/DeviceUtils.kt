/*
 * Identifies the device maker by a substring match on the lowercased Build.MANUFACTURER, so
 * "Xiaomi" and "XIAOMI" both count as Xiaomi.
 */
package ir.galvolia.sepehr.ui.components.view.permissionManager

import android.os.Build

object DeviceUtils {

    fun getBrand(): String =
        Build.MANUFACTURER.lowercase()

    fun isXiaomi(): Boolean =
        getBrand().contains("xiaomi")

    fun isHuawei(): Boolean =
        getBrand().contains("huawei")

    fun isSamsung(): Boolean =
        getBrand().contains("samsung")
}
