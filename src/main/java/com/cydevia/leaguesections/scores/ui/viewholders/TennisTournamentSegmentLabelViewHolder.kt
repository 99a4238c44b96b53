/*
 * Shows a header row with the long display name of a tournament segment; it has no click handling
 * and keeps no state beyond its view binding.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.scores.server.models.tennis.getLongDisplayName
import com.cydevia.leaguesections.scores.ui.model.TennisTournamentSegmentLabelModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoreboardTennisTournamentLabelBinding

class TennisTournamentSegmentLabelViewHolder(
  parent: ViewGroup,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

  companion object {
    private val layout = R.layout.scoreboard_tennis_tournament_label
    val type = layout
  }

  private val binding: ScoreboardTennisTournamentLabelBinding = ScoreboardTennisTournamentLabelBinding.bind(itemView)

  fun onBind(model: TennisTournamentSegmentLabelModel) {
    // The text is set on every bind, so a recycled holder never keeps the previous segment's name.
    binding.tennisSegmentLabel.text = model.segment.getLongDisplayName()
  }
}
