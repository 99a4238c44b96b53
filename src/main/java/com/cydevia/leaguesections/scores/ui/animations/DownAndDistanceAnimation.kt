/*
 * Animates a football scoreboard's bottom status line: the old text slides out, the game's current
 * bottom status is swapped in, and the line slides back in. animate builds a new sequential
 * AnimatorSet on each call and cancels the previous one first. On cancel, the listener restores
 * the text, position and opacity, so the view is not left mid-slide.
 */
package com.cydevia.leaguesections.scores.ui.animations

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.widget.TextView

import com.cydevia.leaguesections.scores.ui.model.ScoreboardFootballGame
import com.cydevia.view.animation.SimpleAnimatorListener
import com.cysario.sclib.R

class DownAndDistanceAnimation(private val bottomStatus: TextView, private val scoreboardFootballGame: ScoreboardFootballGame) : ScoreboardAnimation() {
    private var downAndDistanceAnimation: AnimatorSet? = null

    override fun animate() {
        val slideOut = AnimatorInflater.loadAnimator(bottomStatus.context, R.animator.scoreboard_football_down_distance_out)
        slideOut.setTarget(bottomStatus)
        slideOut.addListener(object : SimpleAnimatorListener() {
            // Runs once the out animation finishes, so the text changes while the view is out of
            // sight.
            override fun onAnimationEnd(animation: Animator) {
                // Update the status text between the out and in animations.
                bottomStatus.text = scoreboardFootballGame.getBottomEventStatus()
            }
        })

        val slideIn = AnimatorInflater.loadAnimator(bottomStatus.context, R.animator.scoreboard_football_down_distance_in)
        slideIn.setTarget(bottomStatus)

        // Cancelling the earlier run fires its cancel listener, which snaps the view back before
        // the new sequence starts.
        downAndDistanceAnimation?.cancel()
        downAndDistanceAnimation = AnimatorSet()
        downAndDistanceAnimation?.addListener(object : SimpleAnimatorListener() {
            // Resets translationY and alpha to their resting values and shows the latest status
            // text.
            override fun onAnimationCancel(animation: Animator) {
                bottomStatus.text = scoreboardFootballGame.getBottomEventStatus()
                bottomStatus.translationY = 0f
                bottomStatus.alpha = 1f
            }
        })
        downAndDistanceAnimation?.playSequentially(slideOut, slideIn)
        downAndDistanceAnimation?.start()
    }

    override fun cancel() {
        downAndDistanceAnimation?.cancel()
    }
}
