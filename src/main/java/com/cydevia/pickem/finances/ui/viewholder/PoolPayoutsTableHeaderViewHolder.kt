/*
 * Inflates the header of the payouts table. bind only toggles the total column, using the same
 * weekly-entry-fee rule as PoolPayoutRankViewHolder.
 */
package com.cydevia.pickem.finances.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.finances.ui.model.PoolPayoutsTableHeader
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemPoolPayoutsTableHeaderBinding

class PoolPayoutsTableHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
  LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

  private val binding = PickemPoolPayoutsTableHeaderBinding.bind(itemView)

  fun bind(section: PoolPayoutsTableHeader) {
    // INVISIBLE rather than GONE keeps the header's column widths lined up with the rank rows
    // below it.
    binding.total.visibility = if (section.usesWeeklyEntryFee) View.INVISIBLE else View.VISIBLE
  }

  companion object {
    private val layout = R.layout.pickem_pool_payouts_table_header
    val type: Int = layout
  }
}
