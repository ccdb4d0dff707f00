/*
 * Decides when a battery-optimization reminder may appear, keeping its state in one private
 * SharedPreferences file. That state is the last time shown, plus how often and when it was last
 * rejected. Callers ask shouldShow, then record the user's response with markShown or
 * markRejected. onDialogShown and check write and read a separate dialog flag that the timing
 * rules never consult.
 */
package ir.galvolia.sepehr.ui.components.view.permissionManager

import android.content.Context

object BatteryReminderManager {

    private const val PREF = "dailytime_battery_pref"
    private const val KEY_LAST_SHOWN = "last_shown"

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private const val INTERVAL = 86_400_000L  // one day

    private const val KEY_REJECT_COUNT = "reject_count"
    private const val KEY_LAST_REJECT_SHOWN = "last_reject_shown"
    private const val MAX_REJECT = 3

    /**
     * Returns false while rejections are at or above MAX_REJECT. Otherwise it returns true once
     * more than a day has passed since the last show, so with no stored time (0) it passes at
     * once.
     */
    fun shouldShow(context: Context): Boolean {

        val pref =
            context.getSharedPreferences(PREF, Context.MODE_PRIVATE)

        val last = pref.getLong(KEY_LAST_SHOWN, 0L)
        val lastReject =
            pref.getLong(KEY_LAST_REJECT_SHOWN, 0L)
        val rejectCount =
            pref.getInt(KEY_REJECT_COUNT, 0)

        val now = System.currentTimeMillis()

        // اگر قبلاً زیاد رد شده
        if (rejectCount >= MAX_REJECT) {

            // 30 روز بعد دوباره
            if (now - lastReject > 30L * INTERVAL) {

                // Once 30 × INTERVAL has passed since the last rejection, the count goes back to
                // zero so a later call can get past the rejection check and reach the one-day
                // rule.
                pref.edit().putInt(KEY_REJECT_COUNT, 0).apply()
                pref.edit().putLong(KEY_LAST_REJECT_SHOWN, System.currentTimeMillis()).apply()

            }
            return false
        }

        return now - last > INTERVAL
    }

    fun markShown(context: Context) {

        context
            .getSharedPreferences(PREF, Context.MODE_PRIVATE)
            .edit()
            .putLong(KEY_LAST_SHOWN, System.currentTimeMillis())
            .apply()
    }

    fun markRejected(context: Context) {

        val pref =
            context.getSharedPreferences(PREF, Context.MODE_PRIVATE)

        val count =
            pref.getInt(KEY_REJECT_COUNT, 0)

        // Each rejection adds one to the count and restarts the 30-day wait; the third rejection
        // reaches MAX_REJECT.
        pref.edit()
            .putInt(KEY_REJECT_COUNT, count + 1)
            .putLong(KEY_LAST_REJECT_SHOWN, System.currentTimeMillis())
            .apply()
    }


    private const val SHOW_DIALOG = "show_dialog"

    fun onDialogShown(context: Context, status:Boolean) {
        context
            .getSharedPreferences(PREF, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(SHOW_DIALOG, status)
            .apply()
    }

    fun check(context: Context): Boolean {
        return context
            .getSharedPreferences(PREF, Context.MODE_PRIVATE)
            .getBoolean(SHOW_DIALOG, false)
    }

}
