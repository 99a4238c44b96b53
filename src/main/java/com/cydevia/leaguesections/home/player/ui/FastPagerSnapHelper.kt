/*
 * Makes pager snapping settle faster. This is a PagerSnapHelper whose smooth scroller takes its
 * speed from the supplied milliseconds per inch and eases onto the target page with a decelerate
 * curve. HomeVideoPlayerFragment attaches it to the pager's inner RecyclerView.
 */
package com.cydevia.leaguesections.home.player.ui

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

internal class FastPagerSnapHelper(
    private val context: Context,
    private val millisPerInch: Float,
) : PagerSnapHelper() {
    private val decelerateInterpolator = DecelerateInterpolator()

    override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        // Layout managers that cannot report scroll vectors get no smooth scroller, so snapping
        // does not animate for them.
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) return null

        return object : LinearSmoothScroller(context) {
            override fun onTargetFound(
                targetView: View,
                state: RecyclerView.State,
                action: Action,
            ) {
                val snapDistances = calculateDistanceToFinalSnap(layoutManager, targetView) ?: return
                val dx = snapDistances[0]
                val dy = snapDistances[1]
                // The duration comes from the larger axis distance. At 0.5 ms per inch on a 440
                // dpi screen the speed is about 0.0011 ms per pixel, so a 1000 px snap scrolls in
                // 2 ms and its deceleration time is about 6 ms.
                val time = calculateTimeForDeceleration(maxOf(abs(dx), abs(dy)))
                // A zero time means the target is already aligned, so no action is set.
                if (time > 0) {
                    action.update(dx, dy, time, decelerateInterpolator)
                }
            }

            /**
             * Milliseconds per pixel, which is the unit LinearSmoothScroller expects from this
             * override.
             */
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                millisPerInch / displayMetrics.densityDpi
        }
    }
}
