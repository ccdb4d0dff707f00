/*
 * Pads a view so its content clears the system bars and keyboard when drawn edge to edge, and
 * detects gesture navigation from window insets. The listener recomputes padding on every insets
 * dispatch.
 */
package ir.galvolia.sepehr.core.utils.extensions

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

@Suppress("ReturnCount")
fun View.applyEdgeToEdgeInsets(
    applyTop: Boolean = true,
    applyBottom: Boolean = true,
    applyLeft: Boolean = false,
    applyRight: Boolean = false,
    ignoreBottomIfButtons: Boolean = true,
) {
    // Captured once before the listener is set, so each dispatch adds insets to this base instead
    // of stacking onto earlier results.
    val initialPaddingLeft = paddingLeft
    val initialPaddingTop = paddingTop
    val initialPaddingRight = paddingRight
    val initialPaddingBottom = paddingBottom

    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val isGestureMode = insets.isGestureNavigation()

        val topPadding = if (applyTop) systemBars.top else 0
        // An open keyboard overrides every flag, even applyBottom false. Otherwise, with the
        // defaults, a 3-button bar gives 0 and gesture navigation gives the bar height.
        val bottomPadding = when {
            imeInsets.bottom > 0 -> imeInsets.bottom // keyboard open → full ime inset
            !applyBottom -> 0
            isGestureMode -> systemBars.bottom // gesture → always add
            !ignoreBottomIfButtons -> systemBars.bottom
            else -> 0 // 3-button
        }

        val leftPadding = if (applyLeft) systemBars.left else 0
        val rightPadding = if (applyRight) systemBars.right else 0

        view.setPadding(
            initialPaddingLeft + leftPadding,
            initialPaddingTop + topPadding,
            initialPaddingRight + rightPadding,
            initialPaddingBottom + bottomPadding,
        )

        // Returned unchanged, so the insets are not consumed here.
        insets
    }
}

/**
 * Gesture mode is assumed when the system bars reserve bottom space but no tappable element does.
 */
fun WindowInsetsCompat.isGestureNavigation(): Boolean {
    val systemBars = getInsets(WindowInsetsCompat.Type.systemBars())
    val tappable = getInsets(WindowInsetsCompat.Type.tappableElement())
    // gesture mode: tappableElement bottom = 0
    // 3btn   mode: tappableElement bottom > 0
    return tappable.bottom == 0 && systemBars.bottom > 0
}
