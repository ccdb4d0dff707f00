/*
 * An open base for activities that adds setupEdgeToEdgePadding, which forwards the view and flags
 * to applyEdgeToEdgeInsets. Top, bottom and ignoreBottomIfButtons all default to true.
 */
package ir.galvolia.sepehr.core.base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import ir.galvolia.sepehr.core.utils.extensions.applyEdgeToEdgeInsets

open class BaseActivity : AppCompatActivity() {

    fun setupEdgeToEdgePadding(
        view: View,
        applyTop: Boolean = true,
        applyBottom: Boolean = true,
        ignoreBottomIfButtons: Boolean = true,
    ) = view.applyEdgeToEdgeInsets(applyTop, applyBottom, ignoreBottomIfButtons = ignoreBottomIfButtons)
}
