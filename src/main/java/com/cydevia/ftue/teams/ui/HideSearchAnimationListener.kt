/*
 * Makes the given view GONE when its animation ends; start and repeat events do nothing.
 */
package com.cydevia.ftue.teams.ui

import android.view.View
import android.view.animation.Animation

class HideSearchAnimationListener(private val view: View) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        view.visibility = View.GONE
    }

}
