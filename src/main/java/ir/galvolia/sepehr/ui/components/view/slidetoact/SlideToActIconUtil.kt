/*
 * Helpers that load, tint and animate the icon of a SlideToActView. createIconAnimator takes one
 * of two paths. Plain drawables fade in as the animator drives their alpha. Animated vector
 * drawables, framework or compat, start their own animation once, on the animator's first update.
 * startIconAnimation and stopIconAnimation ignore any other drawable type.
 */
package ir.galvolia.sepehr.ui.components.view.slidetoact

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.ncorti.slidetoact.SlideToActView

object SlideToActIconUtil {

    /**
     * Loads icon as [AnimatedVectorDrawableCompat]. It will be fallen back to
     * normal [Drawable] if that fails.
     */

    internal fun loadIconCompat(context: Context, @DrawableRes drawableRes: Int): Drawable {
        // Tries the compat animated vector first; if that yields null it falls back to a plain
        // drawable, and the resource must then resolve or the non-null assertion throws.
        return AnimatedVectorDrawableCompat.create(context, drawableRes)
            ?: ContextCompat.getDrawable(context, drawableRes)!!
    }

    internal fun tintIconCompat(icon: Drawable, color: Int) {
        icon.setTint(color)
    }

    internal fun startIconAnimation(icon: Drawable) {
        when (icon) {
            is AnimatedVectorDrawable -> icon.start()
            is AnimatedVectorDrawableCompat -> icon.start()
        }
    }

    internal fun stopIconAnimation(icon: Drawable) {
        when (icon) {
            is AnimatedVectorDrawable -> icon.stop()
            is AnimatedVectorDrawableCompat -> icon.stop()
        }
    }

    fun createIconAnimator(
        view: SlideToActView,
        icon: Drawable,
        listener: ValueAnimator.AnimatorUpdateListener
    ): ValueAnimator {

        if (fallbackToFadeAnimation(icon)) {
            // Alpha runs from 0 to 255, so the icon goes from invisible to fully opaque, and
            // invalidate redraws the view at each step.
            val animator = ValueAnimator.ofInt(0, 255)
            animator.addUpdateListener(listener)
            animator.addUpdateListener {
                icon.alpha = it.animatedValue as Int
                view.invalidate()
            }
            return animator
        }

        // Animated vector icon: start its animation once on the first update
        val animator = ValueAnimator.ofInt(0)
        // Captured by the listener below, so each animator starts the icon at most once even if it
        // updates repeatedly.
        var started = false

        animator.addUpdateListener(listener)
        animator.addUpdateListener {
            if (!started) {
                startIconAnimation(icon)
                view.invalidate()
                started = true
            }
        }

        return animator
    }

    private fun fallbackToFadeAnimation(icon: Drawable): Boolean {
        return !(icon is AnimatedVectorDrawable || icon is AnimatedVectorDrawableCompat)
    }
}
