/*
 * Sizes a rundown tab's background and logo from its selected state, and grows the background only
 * once per tab, when the tab first shows as selected. The model's animated flag decides between
 * animating and snapping to the final size. A weak map from each view to its running AnimatorSet
 * lets a rebind cancel an unfinished grow before it resizes the same view. Both methods read sizes
 * from dimension resources and create ConstraintLayout params when the view has none.
 */
package com.cydevia.rundown.ui.teamnav.viewholder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydevia.rundown.ui.teamnav.adapter.RundownTabsRecyclerAdapter
import com.cysario.sclib.R
import java.util.WeakHashMap

class RundownTabViewHolderHelper
{
    companion object
    {
        private const val GROW_ANIMATION_DURATION: Long = 400

        // Weak keys let recycled or detached views be collected without their entry being removed,
        // and at most one set is kept per view.
        private val runningAnimators = WeakHashMap<View, AnimatorSet>()

        fun sizeAndAnimateBackground(model: RundownTabsRecyclerAdapter.IRundownTab, backgroundView: View)
        {
            // Any grow still running on this view is stopped first, so an old animation can't keep
            // overwriting the size set below.
            runningAnimators.remove(backgroundView)?.cancel()
            if (model.isTabSelected())
            {
                if (model.hasTabAnimated())
                {
                    // just size to final size already since we animated previously
                    val endValue = backgroundView.resources.getDimensionPixelSize(R.dimen.rundown_tab_selected_size)
                    var params: ViewGroup.LayoutParams? = backgroundView.layoutParams
                    if (params == null) {
                        params = ConstraintLayout.LayoutParams(endValue, endValue)
                    }

                    params.width = endValue
                    params.height = endValue

                    backgroundView.layoutParams = params

                }
                else // animate the grow to the selected size
                {
                    // Set before the animation starts, so a rebind during the grow takes the snap
                    // branch and jumps straight to the selected size.
                    model.setHasTabAnimated(true)

                    val startValue = backgroundView.resources.getDimensionPixelSize(R.dimen.rundown_tab_unselected_size)
                    val endValue = backgroundView.resources.getDimensionPixelSize(R.dimen.rundown_tab_selected_size)
                    // Runs from the unselected to the selected size. With the
                    // AccelerateInterpolator set below, the fraction at 200 ms of 400 is 0.25, so
                    // sizes of 40 and 60 px would give 45 px.
                    val animator: ValueAnimator = ValueAnimator.ofInt(startValue, endValue).setDuration(GROW_ANIMATION_DURATION)
                    animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animation: ValueAnimator?) {
                            val value: Int = animation?.getAnimatedValue() as Int
                            var params: ViewGroup.LayoutParams? = backgroundView.layoutParams
                            // Unlike the other branches, the animation never creates params, so a
                            // view with none keeps its size.
                            if (params != null)
                            {
                                params.height = value
                                params.width = value
                                backgroundView.layoutParams = params
                            }
                        }

                    })

                    val animatorSet: AnimatorSet = AnimatorSet()
                    animatorSet.play(animator)
                    animatorSet.setInterpolator(AccelerateInterpolator())
                    animatorSet.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            // Drops the map entry when the grow ends or is cancelled.
                            runningAnimators.remove(backgroundView)
                        }
                    })
                    runningAnimators[backgroundView] = animatorSet

                    animatorSet.start()
                }

            }
            else
            {
                // Unselected tabs snap to the small size with no shrink animation.
                val size = backgroundView.resources.getDimensionPixelSize(R.dimen.rundown_tab_unselected_size)
                var params: ViewGroup.LayoutParams? = backgroundView.layoutParams
                if (params == null) {
                    params = ConstraintLayout.LayoutParams(size, size)
                }

                params.width = size
                params.height = size

                backgroundView.layoutParams = params

            }
        }

        fun sizeAndAnimateLogo(model: RundownTabsRecyclerAdapter.IRundownTab, logoView: View)
        {
            // The logo is never animated and snaps to one of two dimensions on every call.
            val size = if (model.isTabSelected()) logoView.resources.getDimensionPixelSize(R.dimen.rundown_tab_selected_logo_size)
                            else logoView.resources.getDimensionPixelSize(R.dimen.rundown_tab_unselected_logo_size)
            var params: ViewGroup.LayoutParams? = logoView.layoutParams
            if (params == null) {
                params = ConstraintLayout.LayoutParams(size, size)
            }

            params.width = size
            params.height = size

            logoView.layoutParams = params
        }
    }


}
