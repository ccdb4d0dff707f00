/*
 * Maps each weekday to a string resource and reads the localized name from the Context.
 */
package ir.galvolia.sepehr.calendar.datetime

import android.content.Context
import ir.galvolia.sepehr.R

fun DayOfWeek.getDisplayName(context: Context): String {
    // This when is an expression over the enum, so it must cover every entry.
    val resId = when (this) {
        DayOfWeek.Sunday -> R.string.Sunday
        DayOfWeek.Monday -> R.string.Monday
        DayOfWeek.Tuesday -> R.string.Tuesday
        DayOfWeek.Wednesday -> R.string.Wednesday
        DayOfWeek.Thursday -> R.string.Thursday
        DayOfWeek.Friday -> R.string.Friday
        DayOfWeek.Saturday -> R.string.Saturday
    }
    return context.getString(resId)
}
