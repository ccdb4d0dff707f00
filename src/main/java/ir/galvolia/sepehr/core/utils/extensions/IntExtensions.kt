/*
 * Converts dp to pixels, rounding to nearest: 10 at density 2.75 gives 28.
 */
package ir.galvolia.sepehr.core.utils.extensions

import android.content.res.Resources
import ir.galvolia.sepehr.core.utils.FormatHelper

val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun Int.toPersianDigits(): String {
    return FormatHelper.toPersianNumber(this)
}
