/*
 * Sets the fragment header's text when an animation ends, then fades the header to full opacity
 * over 100 ms.
 */
package com.cydevia.ftue.teams.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class HeaderTextAnimatorListener(private val fragment: FollowTeamsFragment,
        private val newText: String) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        fragment.binding?.header?.text = newText
        fragment.binding?.header?.animate()?.alpha(1f)?.setDuration(100)
    }

}
