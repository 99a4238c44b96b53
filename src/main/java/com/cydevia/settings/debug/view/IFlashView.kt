/*
 * Flash effect shared by views. Implementers provide the view, and flash() animates its background
 * from the theme's surface colour to the utility yellow and back several times.
 */
package com.cydevia.settings.debug.view

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R

internal interface IFlashView {
    var flashView: View?

    fun flash() {
        // With no view set, for example before a preference row is first bound, the call does
        // nothing.
        val flashView = this.flashView ?: return

        // Define colors from app theme wrt dark/light theme
        val context = flashView.context
        val flashBackgroundColor = ArrowheadThemeUtils.getSurfaceColor(context)
        val flashFocusColor = ArrowheadThemeUtils.getColor(context, R.attr.app_color_utility_yellow)

        // Create the color animation on flashView background from flashBackgroundColor to flashFocusColor
        val colorAnimationShow = ValueAnimator.ofObject(
            ArgbEvaluator(),
            flashBackgroundColor,
            flashFocusColor,
            flashBackgroundColor
        ).apply {
            // Each pass takes 500 ms. A repeatCount of 3 runs the pass four times, so the flash
            // lasts about 2 s and ends on the surface colour.
            duration = 500
            repeatCount = 3
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                // ArgbEvaluator blends the Int colours, so each animated value is an ARGB Int.
                flashView.setBackgroundColor(it.animatedValue as Int)
            }
        }

        // Start the animation
        flashView.clearAnimation()
        colorAnimationShow.start()
    }
}
