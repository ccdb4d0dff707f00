package ir.galvolia.sepehr.ui.components.view.dialog

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds the rating row's place in bottom_action_dialog; no dialog asks for a rating.
 */
class RatingBarWidget(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
