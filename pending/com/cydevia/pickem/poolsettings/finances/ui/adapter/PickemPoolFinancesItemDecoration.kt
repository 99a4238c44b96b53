/*
 * Gives most rows of the finances list a top gap equal to the spacing_50 dimension, but gives no
 * offset to rows whose view type matches one of six listed view holders. RecyclerView calls
 * getItemOffsets for each child during layout. The method looks up the child's adapter position
 * and view type, and writes outRect only in the fallback branch.
 */
package com.cydevia.pickem.poolsettings.finances.ui.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.pickem.poolsettings.finances.ui.viewholder.PickemPoolFinancesAddPayoutPlaceViewHolder
import com.cydevia.pickem.poolsettings.finances.ui.viewholder.PickemPoolFinancesDistributionsViewHolder
import com.cydevia.pickem.poolsettings.finances.ui.viewholder.PickemPoolFinancesFeeAndPaymentViewHolder
import com.cydevia.pickem.poolsettings.finances.ui.viewholder.PickemPoolFinancesPayoutPlaceViewHolder
import com.cydevia.pickem.poolsettings.finances.ui.viewholder.PickemPoolFinancesPayoutPostseasonViewHolder
import com.cydevia.pickem.poolsettings.finances.ui.viewholder.PickemPoolFinancesPoolPrizesSeasonViewHolder
import com.cysario.sclib.R

/**
 *      ItemDecoration for the Pool Finances list, which adds a top margin to
 *  [IPoolFinancesItem] items, but skips adding it for some specific view types.
 */
class PickemPoolFinancesItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Without a layout manager or an adapter there is no position or view type to read, so no
        // offset is set.
        val layoutManager = parent.layoutManager ?: return
        val adapter = parent.adapter ?: return
        val position = layoutManager.getPosition(view)
        val itemCount = parent.adapter?.itemCount ?: -1
        // A view type is read only when the position is a valid index: with 3 items, positions 0
        // to 2 pass and 3 does not.
        if (position != RecyclerView.NO_POSITION && itemCount > 0 && position <= itemCount - 1) {
            // These six types get no top gap. Any other type, such as the inline error, winnings
            // or weekly prizes row, falls through to else.
            when (adapter.getItemViewType(position)) {
                PickemPoolFinancesFeeAndPaymentViewHolder.type -> {
                    // no-op
                }
                PickemPoolFinancesPoolPrizesSeasonViewHolder.type -> {
                    // no-op
                }
                PickemPoolFinancesPayoutPlaceViewHolder.type -> {
                    // no-op
                }
                PickemPoolFinancesAddPayoutPlaceViewHolder.type -> {
                    // no-op
                }
                PickemPoolFinancesDistributionsViewHolder.type -> {
                    // no-op
                }
                PickemPoolFinancesPayoutPostseasonViewHolder.type -> {
                    // no-op
                }
                else -> {
                    // The dimension is read in pixels and truncated to Int, so 12.7 becomes 12. It
                    // is applied to the top edge only, and left, right and bottom stay 0.
                    val topSpace =
                        view.context.resources.getDimension(R.dimen.spacing_50).toInt()
                    outRect.set(0, topSpace, 0, 0)
                }
            }
        }
    }
}
