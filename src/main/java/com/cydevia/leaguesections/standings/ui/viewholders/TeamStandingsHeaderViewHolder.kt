/*
 * Shows a section label row in the standings list. The holder inflates the header layout into the
 * parent without attaching it, and bind copies the header's label into its text view.
 */
package com.cydevia.leaguesections.standings.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.standings.ui.model.StandingsTeamHeader
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StandingsTeamHeaderBinding

class TeamStandingsHeaderViewHolder(parent: ViewGroup) :
  RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
  ) {
  val binding: StandingsTeamHeaderBinding = StandingsTeamHeaderBinding.bind(itemView)

  fun bind(header: StandingsTeamHeader) {
    binding.standingsHeaderLabel.text = header.label
  }

  companion object {
    @LayoutRes
    private val layout = R.layout.standings_team_header

    /**
     * The same layout id is used as this holder's type value.
     */
    val type = layout
  }
}
