/*
 * Writes a baseball stat string into a TextView, optionally counting it up from zero over 1500 ms
 * with an accelerating interpolator. Whole numbers animate as integers. Thousandths-style averages
 * animate as an integer count of thousandths. Other numbers animate as floats. Text that cannot be
 * parsed slides in and fades in instead. Each call starts its own animator and keeps no state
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
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object BaseballKeyStatAnimationHelper {
    private const val DEFAULT_DECIMAL_PLACE = 3

    fun startCountAnimationBaseball(textView: TextView, value: String?, percent: Boolean, animate: Boolean, decimal: Int?, trimLeadingZero: Boolean) {
        // A null decimal means 3 places. It only affects how float frames are formatted, because
        // the float animation's end value is always rounded to DEFAULT_DECIMAL_PLACE.
        val decimalPlace = decimal ?: DEFAULT_DECIMAL_PLACE
        // A null or empty value leaves the TextView unchanged.
        if (!value.isNullOrEmpty()) {
            // A value that parses to exactly zero, such as "0.000", is shown as written, so its
            // trailing zeros are kept rather than animated away.
            if (!animate || value.toDoubleOrNull() == 0.0) {
                textView.text = value
            } else {
                // Example: ".250" becomes 0.25 × 1000 = 250 thousandths. Text that is not a number
                // gives null here, which leads to the slide-in fallback, because the float parse
                // below also fails.
                val intVal: Int? = if (trimLeadingZero) {
                    val newValue = value.toFloatOrNull()?.times(1000)
                    // Scale to thousandths so the value can be counted up as an integer
                    newValue?.toInt()
                } else {
                    // Example: "12" becomes 12, while "3.45" gives null and goes to the float
                    // animation.
                    value.toIntOrNull()
                }
                if (intVal != null) {
                    val anim: ValueAnimator = ValueAnimator.ofInt(0, intVal)
                    anim.duration = 1500
                    anim.interpolator = AccelerateInterpolator()
                    anim.addUpdateListener { animation ->
                        var slashText: CharSequence = when {
                            // Example: "45" counts up to "45%", with digit grouping taken from the
                            // default locale.
                            percent -> "${NumberFormat.getInstance().format(animation.animatedValue)}%"
                            // Pads the thousandths count back into average form: 7 → ".007", 42 →
                            // ".042", 250 → ".250", and 1250 → "1.250", which gets its leading
                            // digit back.
                            trimLeadingZero -> if((animation.animatedValue as Int) < 10) ".00${animation.animatedValue}" else if((animation.animatedValue as Int) < 100) ".0${animation.animatedValue}" else if((animation.animatedValue as Int) < 1000) ".${animation.animatedValue}" else String.format(Locale.US, "%d.%03d", (animation.animatedValue as Int) / 1000, (animation.animatedValue as Int) % 1000)
                            else -> NumberFormat.getInstance().format(animation.animatedValue)
                        }
                        textView.text = slashText
                    }
                    anim.start()
                } else {
                    value.toFloatOrNull()?.let { it ->
                        val anim: ValueAnimator = ValueAnimator.ofFloat(0f, FloatExtensions.roundFloat(f = it, decimalPlaces = DEFAULT_DECIMAL_PLACE))
                        anim.duration = 1500
                        anim.interpolator = AccelerateInterpolator()
                        anim.addUpdateListener { animation ->
                            var slashText: CharSequence = when {
                                percent -> {
                                    // Formats to decimalPlace digits and then goes through Float,
                                    // which drops trailing zeros: 12.5 with 3 places gives
                                    // "12.500", then 12.5, then "12.5%".
                                    val b = String.format(Locale.US, "%." + decimalPlace + "f", animation.animatedValue as Float)
                                    val newPercVal = b.toFloat()
                                    "$newPercVal%"
                                }
                                trimLeadingZero -> {
                                    val decFormat = DecimalFormat("#.###")
                                    decFormat.maximumIntegerDigits = 0
                                    val newFrmat = decFormat.format(animation.animatedValue as Float)
                                    newFrmat
                                }
                                else -> {
                                    // Same round-trip without the percent sign, so 7.1 shows as
                                    // "7.1", not "7.100".
                                    val b = String.format(Locale.US, "%." + decimalPlace + "f", animation.animatedValue as Float)
                                    b.toFloat().toString()
                                }
                            }
                            /** AVG.. need to have string amt match
                             * A check for AVG is just having the ValueAnimator.ofFloat with the
                             * FloatExtensions.roundFloat(f,3) --> which is 3 decimal points
                             */
                            textView.text = slashText
                        }
                        anim.start()
                    } ?: run {
                        // Non-numeric text such as "N/A" is hidden, set, and shown again. It then
                        // plays slide-in-from-top and fade-in together over 800 ms, and
                        // AnimationSet(true) makes both use the set's interpolator.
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
            }
        }
    }



}
