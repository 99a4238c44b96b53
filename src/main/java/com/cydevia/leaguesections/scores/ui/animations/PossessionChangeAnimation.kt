/*
 * Moves a possession indicator from one image view to another by animating the starting view's
 * position onto the ending view over 300 ms at a linear rate. When the move ends or is cancelled,
 * the ending view shows the indicator drawable. The starting view is hidden and returned to its
 * original coordinates, ready for the next change. animate cancels any running move before
 * starting a new one.
 */
package com.cydevia.leaguesections.scores.ui.animations

import android.animation.Animator
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import com.cydevia.view.animation.SimpleAnimatorListener

class PossessionChangeAnimation(private val startingPossessionView: ImageView, private val endingPossessionView: ImageView, private val possessionIndicator: Drawable) : ScoreboardAnimation() {
    private var possessionAnim: ViewPropertyAnimator? = null

    override fun animate() {
        // Cancelling first runs the previous listener, which puts the starting view back in place
        // before its position is read below.
        cancel()

        // These original coordinates are restored in both listeners once the view has been hidden.
        val x = startingPossessionView.x
        val y = startingPossessionView.y
        possessionAnim = startingPossessionView.animate().x(endingPossessionView.x)
                .y(endingPossessionView.y).setListener(object : SimpleAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        endingPossessionView.setImageDrawable(possessionIndicator)
                        endingPossessionView.visibility = View.VISIBLE
                        startingPossessionView.visibility = View.INVISIBLE
                        startingPossessionView.x = x
                        startingPossessionView.y = y
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        endingPossessionView.setImageDrawable(possessionIndicator)
                        endingPossessionView.visibility = View.VISIBLE
                        startingPossessionView.visibility = View.INVISIBLE
                        startingPossessionView.x = x
                        startingPossessionView.y = y
                    }
                })
        possessionAnim?.setDuration(300)?.setInterpolator(LinearInterpolator())?.start()
    }

    override fun cancel() {
        possessionAnim?.cancel()
    }
}
