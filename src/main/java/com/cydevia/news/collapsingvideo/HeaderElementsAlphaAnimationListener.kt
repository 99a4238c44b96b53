/*
 * Animation listener that, when the animation ends, leaves the view visible when showing and
 * invisible when hiding; a null view is ignored.
 */
package com.cydevia.news.collapsingvideo

import android.view.View
import android.view.animation.Animation

import com.cydevia.view.animation.SimpleAnimationListener

class HeaderElementsAlphaAnimationListener(private val view: View?, private val show: Boolean) : SimpleAnimationListener() {

    override fun onAnimationEnd(animation: Animation?) {
        view?.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }
}
