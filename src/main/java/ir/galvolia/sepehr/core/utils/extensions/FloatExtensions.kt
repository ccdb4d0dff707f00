/*
 * Converts sp to pixels using the system display metrics rather than a Context.
 */
package ir.galvolia.sepehr.core.utils.extensions

import android.content.res.Resources
import android.util.TypedValue

val Float.sp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics)
