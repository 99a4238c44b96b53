/*
 * Shows the totals row for team finances. Its view-to-field mapping matches
 * TeamFinancesDataViewHolder, and the values come already formatted by
 * TeamFinancesTotalData.build.
 */
package com.cydevia.pickem.finances.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.finances.ui.model.TeamFinancesTotalData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemTeamFinancesTotalDataBinding

class TeamFinancesTotalDataViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
  LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

  private val binding = PickemTeamFinancesTotalDataBinding.bind(itemView)

  fun bind(data: TeamFinancesTotalData) = with(binding) {
    entry.setText(data.entryFee)
    paid.setText(data.paid)
    winnings.setText(data.winnings)
    adjustment.setText(data.adjustment)
    balance.setText(data.balance)
    // As in TeamFinancesDataViewHolder, the payout view gets paidOut.
    payout.setText(data.paidOut)
  }

  companion object {
    private val layout = R.layout.pickem_team_finances_total_data
    val type: Int = layout
  }
}
