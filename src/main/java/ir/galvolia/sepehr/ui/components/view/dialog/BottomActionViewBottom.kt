package ir.galvolia.sepehr.ui.components.view.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import ir.galvolia.sepehr.databinding.BottomActionDialogBinding

/**
 * The sheet a [BottomActionDialog.DialogBuilder] describes. Each button calls its listener, then
 * closes the sheet; a button that was not set stays hidden.
 */
class BottomActionViewBottom internal constructor(
    context: Context,
    builder: BottomActionDialog.DialogBuilder,
) : BottomSheetDialog(context) {

    interface BottomDialogPositiveClickListener {
        fun onPositiveButtonClicked()
    }

    interface BottomDialogNegativeClickListener {
        fun onNegativeButtonClicked()
    }

    init {
        val binding = BottomActionDialogBinding.inflate(LayoutInflater.from(context))
        with(binding) {
            listOf(ivDialogBanner, ivCircularBanner, progressBarDeterminate, progressBarIndeterminate, ratingBar)
                .forEach { it.visibility = View.GONE }
            tvDialogTitle.show(builder.title)
            tvDialogMsg.show(builder.subTitle)
            val custom = builder.customView
            if (custom != null) llCustomView.addView(custom) else llCustomView.visibility = View.GONE
            val positive = builder.positive.takeUnless { builder.positiveHidden }
            btnPositive.bind(positive) { positive?.listener?.onPositiveButtonClicked() }
            btnNegative.bind(builder.negative) { builder.negative?.listener?.onNegativeButtonClicked() }
        }
        setContentView(binding.root)
        setCancelable(builder.cancelable)
        if (builder.fullScreen) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
    }

    private fun TextView.show(text: String?) {
        this.text = text
        visibility = if (text == null) View.GONE else View.VISIBLE
    }

    private fun MaterialButton.bind(button: BottomActionDialog.Button<*>?, onClick: () -> Unit) {
        if (button == null) {
            visibility = View.GONE
            return
        }
        text = button.text
        backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, button.backgroundColor))
        strokeColor = ColorStateList.valueOf(ContextCompat.getColor(context, button.strokeColor))
        setOnClickListener {
            onClick()
            dismiss()
        }
    }
}
