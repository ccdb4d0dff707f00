/*
 * Keeps one process-wide lock in wakeLock. acquire does nothing while that lock is still held, and
 * release drops it.
 */
package ir.galvolia.sepehr.core.utils.helpers

import android.content.Context
import android.os.PowerManager

/**
 * Keeps the screen on while the alarm screen shows; the timeout frees it if release is missed.
 */
object WakeHelper {
    private var wakeLock: PowerManager.WakeLock? = null

    @Suppress("DEPRECATION")
    fun acquire(context: Context) {
        if (wakeLock?.isHeld == true) return
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // ACQUIRE_CAUSES_WAKEUP turns the screen on. After the 600000 ms (ten minute) timeout,
        // isHeld is false, so the next acquire builds a fresh lock.
        wakeLock = powerManager.newWakeLock(
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
            "sepehr:adhan"
        ).apply { acquire(10 * 60 * 1000L) }
    }

    fun release() {
        wakeLock?.takeIf { it.isHeld }?.release()
        wakeLock = null
    }
}
