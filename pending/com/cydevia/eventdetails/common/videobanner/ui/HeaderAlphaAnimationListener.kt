/*
 * When an animation ends, makes the view visible or invisible according to the show flag; a null
 * view is ignored.
 */
package com.cydevia.eventdetails.common.videobanner.ui

import android.view.View
import android.view.animation.Animation
import com.cydevia.view.animation.SimpleAnimationListener

internal class HeaderAlphaAnimationListener(private val view: View?, //hide or show?
                                   private val show: Boolean) : SimpleAnimationListener() {

    override fun onAnimationEnd(animation: Animation?) {
        view?.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }
}
