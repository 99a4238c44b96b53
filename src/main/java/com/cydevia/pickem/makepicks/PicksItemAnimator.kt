package com.cydevia.pickem.makepicks

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.pickem.makepicks.ui.viewholders.MakePicksCardWeightedViewHolder

/**
 * [ItemAnimator] implementation for the picks rv.
 */
class PicksItemAnimator : DefaultItemAnimator() {
    override fun animateChange(
            oldHolder: RecyclerView.ViewHolder,
            newHolder: RecyclerView.ViewHolder,
            fromX: Int,
            fromY: Int,
            toX: Int,
            toY: Int
    ): Boolean {
        return if (shouldSkipAnimationAfterWeightsUpdated(oldHolder, newHolder, fromX, fromY, toX, toY)) {
            // A change that only updates the weight is applied immediately, with a zero change duration.
            runPendingAnimations()
            // Pending animations were already flushed, so they keep the normal duration and only
            // this change runs at zero.
            val saveDuration = changeDuration
            changeDuration = 0
            super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY)
            // Trigger the immediate change
            runPendingAnimations()
            changeDuration = saveDuration // Restore
            // Returning false tells RecyclerView that no later runPendingAnimations call is needed
            // for this change.
            false // No need to stick around and wait for it to finish (it is immediate)
        } else {
            super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY) // No special handling
        }
    }

    private fun shouldSkipAnimationAfterWeightsUpdated(
            oldHolder: RecyclerView.ViewHolder,
            newHolder: RecyclerView.ViewHolder,
            fromX: Int,
            fromY: Int,
            toX: Int,
            toY: Int
    ): Boolean {
        // Skip the animation only when both holders are weighted cards whose weight differs and
        // the item has not moved.
        return oldHolder is MakePicksCardWeightedViewHolder &&
                newHolder is MakePicksCardWeightedViewHolder &&
                oldHolder.weight != newHolder.weight &&
                fromX == toX && fromY == toY
    }
}
