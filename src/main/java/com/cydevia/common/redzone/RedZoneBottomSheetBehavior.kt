package com.cydevia.common.redzone

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.debug.Diagnostics
import com.cydevia.utils.ArrowheadThemeUtils
import kotlin.math.pow
import kotlin.math.sin

/**
 * Adds the intro animation and fades the list and background as the sheet slides toward full
 * screen.
 */
open class RedZoneBottomSheetBehavior<V: View> : BottomSheetBehavior<V> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    override fun findScrollingChild(view: View): View? {
        return super.findScrollingChild(view)
    }

    /**
     * The background animation runs only when a context is given. The list fades in over 300 ms
     * and the peek height springs in over 400 ms.
     */
    fun animateBottomsheet(context: Context?, redzoneRoot: View?, redzoneRecycler: RecyclerView?, backgroundAnimationUpdateListener: ValueAnimator.AnimatorUpdateListener?, isBottomsheetFullScreen: Boolean?) {
        context?.apply {
            val backgroundAnimation = ValueAnimator.ofInt(MIN_ALPHA, MAX_ALPHA).apply {
                duration = INTRO_ANIMATION_SECONDARY_DURATION
                addUpdateListener(backgroundAnimationUpdateListener)
            }
            backgroundAnimation.start()
        }

        redzoneRecycler?.animate()?.apply {
            alpha(1F)
            duration = INTRO_ANIMATION_SECONDARY_DURATION
        }?.start()

        // Measured once before the animation starts, so layout changes during it are not followed.
        val peekHeight = getSheetHeight(redzoneRoot, redzoneRecycler, isBottomsheetFullScreen)

        // animate the peek height with an elastic ease, without requesting a layout on each update
        val introAnimation = ValueAnimator.ofFloat(0F, 1F).apply {
            duration = INTRO_ANIMATION_PRIMARY_DURATION
            addUpdateListener {
                // The elastic curve rises above 1 before settling, so the peek height briefly
                // overshoots its target.
                setPeekHeight((peekHeight * easeOutElastic((it.animatedValue as Float).toDouble())).toInt(), false)
            }
        }
        introAnimation.start()
    }

    fun displayBottomsheetWithoutAnimation(context: Context?, redzoneRoot: View?, redzoneRecycler: RecyclerView?, isBottomsheetFullScreen: Boolean?) {
        context?.apply {
            val color = ArrowheadThemeUtils.getColor(context, android.R.attr.colorBackground)
            redzoneRoot?.setBackgroundColor(color)
        }
        redzoneRecycler?.alpha = 1F

        setPeekHeight(getSheetHeight(redzoneRoot, redzoneRecycler, isBottomsheetFullScreen), true)
    }

    /**
     * Possible slide offset values: (values may exceed this range)
     * -1.0 = FullSreen
     *  0.0 = X% of screen
     *  1.0 = Collapsed (Peek height)
     */
    fun onSlide(context: Context, redzoneRoot: View?, redzoneRecycler: RecyclerView?, slideOffset: Float) {
        // first ensure that we're only animating when sliding from peek to full screen
        if (slideOffset < -0.5f) {

            // this is done in reverse since the offset should go lower, we can just manipulate
            // the formula such that we get the same value in reverse
            val shiftedOffset = slideOffset + 1.0f // increment offset so that we get a value from 0.0 to ~1.0
            // alpha works out to 2 * slideOffset + 2. At -0.8 that gives 0.4 and a background
            // alpha of 102. It is 1 at -0.5 and 0 at -1, clamped beyond those.
            val alphaOffset = INTRO_ANIMATION_ALPHA_START + shiftedOffset // offset it a bit more to give the animation a nice full range
            // we normally want to multiply the result by (1 - shiftedOffset) but flip that for reverse
            val alpha = Math.max(0F, Math.min(1F, alphaOffset - (1F - alphaOffset)))

            // setting backgroundAlpha allows this math to vary the entire color fetched realtime
            redzoneRecycler?.alpha = alpha
            val color = ArrowheadThemeUtils.getColor(context, android.R.attr.colorBackground)
            redzoneRoot?.setBackgroundColor(ColorUtils.setAlphaComponent(color, (MAX_ALPHA * alpha).toInt()))
        } else {
            // nothing to restore when the list is already fully visible
            if (redzoneRecycler?.alpha == 1.0f) {
                Diagnostics.i(TAG,"Ignoring onSlide Callback!")
                return
            }

            redzoneRoot?.setBackgroundColor(ArrowheadThemeUtils.getColor(context, android.R.attr.colorBackground))
            redzoneRecycler?.alpha = 1F
        }
    }

    private fun getSheetHeight(redzoneRoot: View?, redzoneRecycler: RecyclerView?, isBottomsheetFullScreen: Boolean?): Int {
        if (redzoneRoot == null) {
            return 0
        }

        // Example: a root bottom of 2000 and a list top of 600 in full screen give a peek height
        // of 1400.
        return redzoneRoot.bottom - getRedZoneScoreBoardHeight(redzoneRecycler, isBottomsheetFullScreen)
    }

    fun getRedZoneScoreBoardHeight(redzoneRecycler: RecyclerView?, isBottomsheetFullScreen: Boolean?): Int {
        // A null flag counts as not full screen.
        return when (isBottomsheetFullScreen == true) {
            true -> {
                redzoneRecycler?.top ?: 0
            }
            else -> {
                redzoneRecycler?.bottom ?: 0
            }
        }
    }

    /**
     * Elastic ease-out curve.
     */
    private fun easeOutElastic(x: Double): Double {
        // The endpoints are pinned because the formula need not hit exactly 0 and 1 there, which
        // would leave a small residue in the final peek height.
        return when (x) {
            0.0 -> 0.0
            1.0 -> 1.0
            else -> 2.0.pow(-10.0 * x) * sin((x * 2.0 - 0.75) * INTRO_ANIMATION_ELASTICITY) + 1
        }
    }
}
