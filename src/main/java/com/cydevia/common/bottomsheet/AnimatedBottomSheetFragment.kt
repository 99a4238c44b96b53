/*
 * Plays a one-time intro for a bottom sheet dialog and fades its background as the sheet slides
 * toward hidden. setUpAndAnimateBottomSheet locks dragging and attaches the callback from
 * getBottomSheetCallback. It then checks the flag in BottomSheetAnimationViewModel: it either
 * grows the peek height from zero with an elastic overshoot while fading in the background, or
 * jumps straight to the final height and color. That flag is the only state shared across calls,
 * so the intro plays once per view model.
 */
package com.cydevia.common.bottomsheet

import android.animation.ValueAnimator
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.DialogFragment

import com.cydevia.debug.Diagnostics
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.FragmentExtensions.getContextIfAlive
import com.cydevia.utils.SafeLet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cysario.sclib.R
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin

open class AnimatedBottomSheetFragment : DialogFragment() {

    fun setUpAndAnimateBottomSheet(
        bottomSheet: View?,
        fragmentBinding: View?,
        bottomSheetAnimationViewModel: BottomSheetAnimationViewModel
    ) {
        SafeLet.safeLet(bottomSheet, fragmentBinding) { bottomSheetView, fragmentRoot ->
            val behavior = BottomSheetBehavior.from(bottomSheetView)
            behavior.addBottomSheetCallback(getBottomSheetCallback(fragmentBinding))
            behavior.isDraggable = false

            // When the intro has already played, there is no animation: the tertiary surface color
            // and the root's bottom as the peek height are applied at once.
            if (bottomSheetAnimationViewModel.hasAnimatedIntro) {
                getContextIfAlive()?.let {
                    val backgroundColor = ArrowheadThemeUtils.getTertiarySurfaceColor(it)
                    fragmentBinding?.setBackgroundColor(backgroundColor)
                }
                behavior.peekHeight = fragmentRoot.bottom
            } else {
                // The flag is set before posting, so a later call takes the no-animation branch
                // even if this intro is cut short.
                bottomSheetAnimationViewModel.hasAnimatedIntro = true
                fragmentBinding?.postDelayed({
                    if (this.isRemoving) {
                        return@postDelayed
                    }
                    getContextIfAlive()?.let { context ->
                        // fade in bg
                        val fadeInColor = ContextCompat.getColor(context, R.color.matchup_analysis_background)

                        ValueAnimator.ofInt(MIN_ALPHA, MAX_ALPHA).apply {
                            duration = INTRO_ANIMATION_SECONDARY_DURATION
                            addUpdateListener {
                                fragmentBinding.setBackgroundColor(ColorUtils.setAlphaComponent(fadeInColor, it.animatedValue as Int))
                            }
                            start()
                        }
                    }
                    val fragmentHeight = fragmentRoot.bottom
                    ValueAnimator.ofFloat(0f, 1f).apply {
                        duration = INTRO_ANIMATION_PRIMARY_DURATION
                        addUpdateListener {
                            // Eased progress scales the captured height. At 0.5 progress the curve
                            // gives 1.015625, so a 1000 px root peeks about 1015 px, overshooting
                            // before settling at 1000.
                            val newHeight = fragmentHeight * (it.animatedValue as Float).toDouble().easeOutElastic()
                            behavior.setPeekHeight(newHeight.toInt(), false)
                        }
                        start()
                    }
                }, INTRO_ANIMATION_DELAY)
            }
        }
    }

    private fun getBottomSheetCallback(fragmentBinding: View?) = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, @BottomSheetBehavior.State newState: Int) {
            Diagnostics.i(tag) { "bottom state: $newState" }
            getContextIfAlive() ?: return
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            val context = getContextIfAlive() ?: return
            if (slideOffset < -0.5f) {
                // Offsets from -1 to -0.5 map linearly to alpha 0..255: -1 gives 0, -0.75 gives
                // about 127 and -0.5 gives 255. Higher offsets only log a warning.
                val normalizedFraction = slideOffset + 1f + 0.5f
                val normalizedAlpha = max(0f, min(1f, normalizedFraction - (1f - normalizedFraction)))
                val fadeColor = ArrowheadThemeUtils.getThemeBackgroundColor(context) ?: return
                fragmentBinding?.setBackgroundColor(ColorUtils.setAlphaComponent(fadeColor, (normalizedAlpha * MAX_ALPHA).toInt()))
            } else {
                Diagnostics.w(tag) { "Ignoring onSlide Callback!" }
            }
        }
    }

    /**
     * The endpoints return exactly 0 and 1, so the animation starts and ends at the true heights.
     * Between them, a decaying sine added to 1 overshoots.
     */
    private fun Double.easeOutElastic(): Double {
        val x = this
        val c4 = INTRO_ANIMATION_ELASTICITY

        return when {
            x == 0.0 -> 0.0
            x == 1.0 -> 1.0
            else -> 2.0.pow(-10 * x) * sin((x * 2 - 0.75) * c4) + 1
        }
    }
}
