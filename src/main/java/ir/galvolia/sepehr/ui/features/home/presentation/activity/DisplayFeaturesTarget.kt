/*
 * A Glide target that places a loaded drawable above a button's text and restores a bundled icon
 * when the load is cleared.
 */
package ir.galvolia.sepehr.ui.features.home.presentation.activity

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import ir.galvolia.sepehr.R

internal class DisplayFeaturesTarget(private val btn: TextView) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // setCompoundDrawables uses the drawable's bounds as given, so they are set explicitly to
        // 75 by 75 pixels.
        resource.setBounds(0, 0, 75, 75)
        btn.setCompoundDrawables(null, resource, null, null)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_crystal_ball, 0, 0)
    }
}
