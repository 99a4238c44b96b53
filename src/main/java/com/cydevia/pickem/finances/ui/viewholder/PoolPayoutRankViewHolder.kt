/*
 * Binds one payout rank row from PoolPayoutRankUiModel, showing rank, payout and total. The total
 * column is hidden the same way as in PoolPayoutsTableHeaderViewHolder, so rows and header stay
 * aligned.
 */
package com.cydevia.pickem.finances.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.finances.ui.model.PoolPayoutRankUiModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolPayoutsRankBinding

class PoolPayoutRankViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
  LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
  private val binding = PickemPoolPayoutsRankBinding.bind(itemView)

  fun bind(model: PoolPayoutRankUiModel) = with(binding) {
    rank.setText(model.rank)
    payout.setText(model.payoutFormatted)
    total.setText(model.totalFormatted)
    // INVISIBLE keeps the view's space, so the other columns don't shift when the total is hidden.
    total.visibility = if (model.usesWeeklyEntryFee) View.INVISIBLE else View.VISIBLE
  }

  companion object {
    private val layout = R.layout.pickem_pool_payouts_rank
    val type: Int = layout
  }
}
