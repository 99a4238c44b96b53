/*
 * Shows the welcome screen's tag view once the listened animation ends; start and repeat events do
 * nothing.
 */
package com.cydevia.ftue.welcome.ui

import android.view.View
import android.view.animation.Animation

import com.cysario.sclib.databinding.FragmentFtueWelcomeBinding

class TagTextAnimationEndListener internal constructor(private val viewBinding: FragmentFtueWelcomeBinding) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        // Nothing here hides the tag again, so it stays visible after later runs.
        viewBinding.welcomeTag.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
