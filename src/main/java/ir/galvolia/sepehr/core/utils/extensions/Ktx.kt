/*
 * Reports whether the default locale is right to left, re-read on each access.
 */
package ir.galvolia.sepehr.core.utils.extensions

import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat
import java.util.Locale

val isRTL: Boolean
    get() = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL
