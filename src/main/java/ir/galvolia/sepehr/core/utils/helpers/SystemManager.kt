/*
 * Reads two global settings through the content resolver, and each reads as 0 when unset.
 */
package ir.galvolia.sepehr.core.utils.helpers

import android.content.Context
import android.provider.Settings

/**
 * An unset value reads as off, so a device that reports no automatic time is blocked.
 */
object SystemManager {
    fun isAutoTimeEnabled(context: Context): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.AUTO_TIME, 0) == 1

    /**
     * Any non-zero value counts as enabled here, while automatic time needs exactly 1.
     */
    fun isDeveloperOptionsEnabled(context: Context): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0
}
