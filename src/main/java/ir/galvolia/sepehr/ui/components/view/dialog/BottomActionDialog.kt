package ir.galvolia.sepehr.ui.components.view.dialog

import android.app.Activity
import android.view.View
import androidx.annotation.ColorRes

class BottomActionDialog private constructor(
    private val activity: Activity,
    private val builder: DialogBuilder,
) {

    fun showAsBottomSheet(): BottomActionViewBottom =
        BottomActionViewBottom(activity, builder).apply { show() }

    class DialogBuilder {
        internal var title: String? = null
        internal var subTitle: String? = null
        internal var customView: View? = null
        internal var positive: Button<BottomActionViewBottom.BottomDialogPositiveClickListener>? = null
        internal var negative: Button<BottomActionViewBottom.BottomDialogNegativeClickListener>? = null
        internal var positiveHidden = false
        internal var cancelable = true
        internal var fullScreen = false

        fun setTitle(title: String) = apply { this.title = title }

        fun setSubTitle(subTitle: String) = apply { this.subTitle = subTitle }

        fun addCustomView(view: View) = apply { customView = view }

        fun setPositiveButton(
            text: String,
            @ColorRes backgroundColor: Int,
            @ColorRes strokeColor: Int,
            listener: BottomActionViewBottom.BottomDialogPositiveClickListener,
        ) = apply { positive = Button(text, backgroundColor, strokeColor, listener) }

        fun setNegativeButton(
            text: String,
            @ColorRes backgroundColor: Int,
            @ColorRes strokeColor: Int,
            listener: BottomActionViewBottom.BottomDialogNegativeClickListener,
        ) = apply { negative = Button(text, backgroundColor, strokeColor, listener) }

        fun hidePositiveButton() = apply { positiveHidden = true }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun showFullScreen(fullScreen: Boolean) = apply { this.fullScreen = fullScreen }

        fun build(activity: Activity) = BottomActionDialog(activity, this)
    }

    internal class Button<L>(
        val text: String,
        val backgroundColor: Int,
        val strokeColor: Int,
        val listener: L,
    )
}
