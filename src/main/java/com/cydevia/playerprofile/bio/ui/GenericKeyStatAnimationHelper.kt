/*
 * Writes a generic stat string into a TextView, optionally counting it up from zero over 1500 ms
 * with an accelerating interpolator. Whole numbers animate as integers. Other numbers animate as
 * floats rounded to decimalPlace. Text that cannot be parsed slides in and fades in. There is no
 * zero shortcut and no thousandths mode, so "0" still runs a 0→0 animation. No state is kept
 * between calls.
 */
package com.cydevia.playerprofile.bio.ui

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.FloatExtensions
import com.cysario.sclib.R
import java.text.NumberFormat

object GenericKeyStatAnimationHelper {
    private const val DEFAULT_DECIMAL_PLACE = 1

    /**
     * decimalPlace defaults to 1, and an explicit null is also treated as 1 wherever it is used.
     */
    fun startCountAnimation(textView: TextView, value: String?, percent: Boolean, animate: Boolean, decimalPlace : Int? = DEFAULT_DECIMAL_PLACE) {
        if (!value.isNullOrEmpty()) {
            if (animate) {
                // Example: "12" takes the integer animation, while "3.5" gives null and goes to
                // the float animation.
                val intVal: Int? = value.toIntOrNull()
                if (intVal != null) {
                    val anim: ValueAnimator = ValueAnimator.ofInt(0, intVal)
                    anim.duration = 1500
                    anim.interpolator = AccelerateInterpolator()
                    anim.addUpdateListener { animation ->
                        textView.text = if (percent) {
                            "${NumberFormat.getInstance().format(animation.animatedValue)}%"
                        } else {
                            // Integer frames use the default locale's grouping, e.g. 2500 shows as
                            // "2,500" in a US locale.
                            NumberFormat.getInstance().format(animation.animatedValue)
                        }
                    }
                    anim.start()
                } else {
                    value.toFloatOrNull()?.let { it ->
                        val anim: ValueAnimator = ValueAnimator.ofFloat(0f, FloatExtensions.roundFloat(f = it, decimalPlaces = decimalPlace ?: 1))
                        anim.duration = 1500
                        anim.interpolator = AccelerateInterpolator()
                        anim.addUpdateListener { animation ->
                            var slashText: CharSequence = if (percent) {
                                "${FloatExtensions.roundFloat(f = animation.animatedValue as Float, decimalPlaces = decimalPlace ?: 1)}%"
                            } else {
                                FloatExtensions.roundFloat(f = animation.animatedValue as Float, decimalPlaces = decimalPlace ?: 1).toString()
                            }
                            textView.text = slashText
                        }
                        anim.start()
                    } ?: run {
                        // Non-numeric text is hidden, set, and shown again. It then plays
                        // slide-in-from-top and fade-in together over 800 ms, sharing the set's
                        // interpolator.
                        textView.visibility = View.GONE
                        val anim1: Animation = AnimationUtils.loadAnimation(SportCaster.getInstance(), R.anim.slide_in_from_top)
                        val anim2: Animation = AnimationUtils.loadAnimation(SportCaster.getInstance(), R.anim.fade_in)
                        val animSet = AnimationSet(true)
                        animSet.duration = 800
                        animSet.addAnimation(anim1)
                        animSet.addAnimation(anim2)
                        textView.text = value
                        textView.visibility = View.VISIBLE
                        textView.startAnimation(animSet)
                    }
                }
            } else {
                // With animate false, the value is shown exactly as passed in.
                textView.text = value
            }
        }
    }
}
