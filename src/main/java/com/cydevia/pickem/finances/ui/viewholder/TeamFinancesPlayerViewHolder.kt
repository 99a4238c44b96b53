/*
 * Binds one player row: it shows the player name and a marker for the current user.
 */
package com.cydevia.pickem.finances.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.finances.ui.model.TeamFinancesPlayer
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PickemTeamFinancesPlayerBinding

class TeamFinancesPlayerViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
  LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

  private val binding = PickemTeamFinancesPlayerBinding.bind(itemView)

  fun bind(player: TeamFinancesPlayer) {
    binding.name.setText(player.playerName)
    // GONE removes the marker's space, so rows for other users show no blank gap.
    binding.currentUserIndicator.setVisibleOrGone(player.isCurrentUser)
  }

  companion object {
    private val layout = R.layout.pickem_team_finances_player
    val type: Int = layout
  }
}
