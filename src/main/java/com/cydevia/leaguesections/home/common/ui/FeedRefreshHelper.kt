/*
 * Animates a refresh button in and out and provides a list scroll listener that fires once
 * scrolling settles at the top. Slide-in is launched on the lifecycle owner's scope and returns at
 * once. Dismissal suspends until the fade-out ends, so callers can run work after it. Both
 * animations offset the button by its own height, so they need a measured view.
 */
package com.cydevia.leaguesections.home.common.ui

import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

const val REFRESH_TIMER_DURATION: Long = 10_000L

fun animateRefreshButtonSlideIn(
    refreshIconLayout: FrameLayout?,
    lifecycleOwner: LifecycleOwner,
    onComplete: (() -> Unit)? = null
) {
    lifecycleOwner.lifecycleScope.launch {
        // A null layout does nothing. A layout that is already visible, opaque and at rest returns
        // early, so repeated calls don't restart the animation.
        refreshIconLayout?.let { layout ->
            if (layout.isVisible && layout.alpha == 1f && layout.translationY == 0f) {
                return@launch
            }

            layout.isVisible = true
            // Making the view visible while transparent lets it take part in layout and get a
            // height without flashing at its final spot.
            layout.alpha = 0f

            fun startSlideInAnimation() {
                // The view starts one full height above its resting place. Height is only valid
                // after layout, which is why the call below waits for layout.
                layout.translationY = -layout.height.toFloat()
                layout.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(350L)
                    .setInterpolator(LinearOutSlowInInterpolator())
                    .withEndAction {
                        // The end action may run after the owner is destroyed; onComplete is
                        // skipped then.
                        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                            onComplete?.invoke()
                        }
                    }
                    .start()
            }

            when {
                layout.isLaidOut -> {
                    startSlideInAnimation()
                }
                layout.isLaidOut && !layout.isLayoutRequested -> {
                    startSlideInAnimation()
                }
                else -> {
                    // Before the first layout, wait for it and then remove this one-shot listener,
                    // so later layouts don't replay the animation.
                    layout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            v?.removeOnLayoutChangeListener(this)
                            startSlideInAnimation()
                        }
                    })
                }
            }
        }
    }
}

suspend fun animateRefreshButtonDismiss(refreshButton: FrameLayout?) {
    refreshButton?.let { button ->
        if (!button.isVisible) return

        // This suspends until the end action hides the button. The return exits the whole function
        // through the inline let, so a null or hidden button returns at once.
        return suspendCancellableCoroutine { continuation ->
            button.animate()
                .alpha(0f)
                .translationY(-button.height.toFloat())
                .setDuration(300L)
                .setInterpolator(FastOutLinearInInterpolator())
                .withEndAction {
                    button.isVisible = false
                    continuation.resume(Unit) { _, _, _ -> }
                }
                .start()

            // Cancelling the calling coroutine stops the running animation.
            continuation.invokeOnCancellation {
                button.animate().cancel()
            }
        }
    }
}

fun getHideRefreshButtonScrollListener(action: () -> Unit): RecyclerView.OnScrollListener {
    return object : RecyclerView.OnScrollListener() {

        /**
         * This fires on each settle at the top, not during a drag or fling.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Check if scrolled to the top
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
                // Scrolled to top, hide button
                action.invoke()
            }
        }
    }
}
