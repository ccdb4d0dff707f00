package ir.galvolia.sepehr.ui.components.view.toast

import android.content.Context
import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import ir.galvolia.sepehr.databinding.ToastLayoutBinding

object ToastCompat {

    /**
     * A toast showing [text] in toast_layout; [style] themes that layout, 0 keeps its defaults.
     */
    @Suppress("DEPRECATION")
    fun makeText(context: Context, text: CharSequence, duration: Int, @StyleRes style: Int = 0): Toast {
        val themed = if (style != 0) ContextThemeWrapper(context, style) else context
        val binding = ToastLayoutBinding.inflate(LayoutInflater.from(themed))
        binding.textview.text = text
        return Toast.makeText(context, text, duration).apply { view = binding.root }
    }
}
