package ir.galvolia.sepehr.core.utils.extensions

import android.content.Context
import ir.galvolia.sepehr.R
import ir.galvolia.sepehr.calendar.prayer.Prayer

/**
 * Extension function to get localized display name for Prayer enum
 * @param context Context for accessing string resources
 * @return Localized prayer name
 */
fun Prayer.getDisplayName(context: Context): String {
    // The when has no else branch, so a new Prayer value will not compile until it gets a string
    // resource.
    val resourceId = when (this) {
        Prayer.NONE -> R.string.prayer_none
        Prayer.FAJR -> R.string.prayer_fajr
        Prayer.SUNRISE -> R.string.prayer_sunrise
        Prayer.DHUHR -> R.string.prayer_dhuhr
        Prayer.ASR -> R.string.prayer_asr
        Prayer.SUNSET -> R.string.prayer_sunset
        Prayer.MAGHRIB -> R.string.prayer_maghrib
        Prayer.ISHA -> R.string.prayer_isha
        Prayer.MIDNIGHT -> R.string.prayer_midnight
    }
    return context.getString(resourceId)
}
