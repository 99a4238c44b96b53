/*
 * Adds top spacing above finance list rows whose view type is not in an exclusion list, so only
 * the remaining row types are set apart from the row above.
 */
package com.cydevia.pickem.poolsettings.edit.finances.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.pickem.poolsettings.edit.finances.viewholder.PickemPoolFinancesAddPayoutPlaceViewHolder
import com.cydevia.pickem.poolsettings.edit.finances.viewholder.PickemPoolFinancesDistributionsViewHolder
import com.cydevia.pickem.poolsettings.edit.finances.viewholder.PickemPoolFinancesFeeAndPaymentViewHolder
import com.cydevia.pickem.poolsettings.edit.finances.viewholder.PickemPoolFinancesPayoutPlaceViewHolder
import com.cydevia.pickem.poolsettings.edit.finances.viewholder.PickemPoolFinancesPayoutPostseasonViewHolder
import com.cydevia.pickem.poolsettings.edit.finances.viewholder.PickemPoolFinancesPoolPrizesSeasonViewHolder
import com.cysario.sclib.R

class PickemPoolFinancesItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Leaves outRect untouched and returns early when the RecyclerView has no layout manager or no
     * adapter.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        val adapter = parent.adapter ?: return
        val position = layoutManager.getPosition(view)
        // Falls back to -1 when there is no adapter, which then fails the itemCount > 0 test.
        val itemCount = parent.adapter?.itemCount ?: -1
        // Skips views with no position or a position past the end; with 5 items, positions 0 to 4
        // pass and 5 is ignored.
        if (position != RecyclerView.NO_POSITION && itemCount > 0 && position <= (itemCount - 1)) {
            val itemViewType = adapter.getItemViewType(position)
            // Every row gets top spacing except the view types listed here
            if (itemViewType != PickemPoolFinancesFeeAndPaymentViewHolder.type &&
                itemViewType != PickemPoolFinancesPoolPrizesSeasonViewHolder.type &&
                itemViewType != PickemPoolFinancesPayoutPlaceViewHolder.type &&
                itemViewType != PickemPoolFinancesAddPayoutPlaceViewHolder.type &&
                itemViewType != PickemPoolFinancesDistributionsViewHolder.type &&
                itemViewType != PickemPoolFinancesPayoutPostseasonViewHolder.type) {
                // Only the top edge gets the spacing_50 dimension, truncated from a float pixel
                // value to Int by toInt.
                outRect.set(0, view.context.resources.getDimension(R.dimen.spacing_50).toInt(), 0, 0)
            }
        }
    }
}
