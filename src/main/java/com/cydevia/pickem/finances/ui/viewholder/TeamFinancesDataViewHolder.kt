/*
 * Shows one row of team finance figures from TeamFinancesData, copying each value into its
 * matching column. The layout resource id serves as the adapter view type.
 */
package com.cydevia.pickem.finances.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.finances.ui.model.TeamFinancesData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemTeamFinancesDataBinding

class TeamFinancesDataViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
  LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

  private val binding = PickemTeamFinancesDataBinding.bind(itemView)

  fun bind(data: TeamFinancesData) = with(binding) {
    entry.setText(data.entryFee)
    paid.setText(data.paid)
    winnings.setText(data.winnings)
    adjustment.setText(data.adjustment)
    balance.setText(data.balance)
    // The view named payout shows paidOut, not a field named payout.
    payout.setText(data.paidOut)
  }

  companion object {
    private val layout = R.layout.pickem_team_finances_data
    val type: Int = layout
  }
}
