/*
 * Shows an indeterminate progress image that spins only while visible and attached. A fresh rotate
 * animation is created whenever the view becomes visible or is attached, and it is cancelled when
 * the view is hidden or detached.
 */
package com.cydevia.widget

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.cysario.sclib.R

/**
 * An image spinner widget for rendering a continuously rotating indeterminate progress indicator
 */
class VideoSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : AppCompatImageView(context, attrs, defStyle) {

    private var rotateAnimator: Animator? = null

    init {
        setImageResource(R.drawable.indeterminate_progress)

        if (visibility == View.VISIBLE && isAttachedToWindow) {
            rotateAnimator = buildRotateAnimator(this)
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        // Any running animator is cancelled before a new one is made, so two animations never spin
        // the view at once.
        rotateAnimator = if (getVisibility() == View.VISIBLE) {
            rotateAnimator?.cancel()
            buildRotateAnimator(this)
        } else {
            rotateAnimator?.cancel()
            null
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        rotateAnimator?.cancel()
        rotateAnimator = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (visibility == View.VISIBLE) {
            rotateAnimator?.cancel()
            rotateAnimator = buildRotateAnimator(this)
        }
    }

    /**
     * Inflates the rotate animator, targets it at the given view and starts it at once; the cast
     * throws if that resource is not an animator set.
     */
    private fun buildRotateAnimator(v: View): Animator = (AnimatorInflater.loadAnimator(v.context, R.animator.rotate) as AnimatorSet).apply {
        setTarget(v)
        start()
    }
}
