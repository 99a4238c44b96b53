/*
 * Shows a see-more-matches row whose button passes the bound tournament's id, season and league to
 * the tennis click listener. Binding only records the model, since nothing in the row's text comes
 * from it.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.scores.ui.model.OnTennisEventClickListener
import com.cydevia.leaguesections.scores.ui.model.TennisSeeMoreMatches
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ScoreboardTennisSeeMoreMatchesBinding

class TennisTournamentSeeMoreMatchesViewHolder(
  parent: ViewGroup,
  onTennisEventClickListener: OnTennisEventClickListener?,
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

  companion object {
    private val layout = R.layout.scoreboard_tennis_see_more_matches
    val type = layout
  }

  private val binding: ScoreboardTennisSeeMoreMatchesBinding = ScoreboardTennisSeeMoreMatchesBinding.bind(itemView)

  /**
   * Replaced on every onBind so a recycled holder reports the tournament it now shows; before any
   * bind, taps do nothing.
   */
  private var boundModel: TennisSeeMoreMatches? = null

  init {
    // Only this button responds, not the whole item view.
    binding.tennisSeeMoreMatches.setOnClickListener {
      boundModel?.let { model ->
        onTennisEventClickListener?.onTennisEventClicked(
          tournamentId = model.tournamentId,
          seasonId = model.seasonId,
          leagueInt = model.leagueInt,
        )
      }
    }
  }

  fun onBind(model: TennisSeeMoreMatches) {
    boundModel = model
  }
}
