/*
 * Binds one team row of a college standings list. The holder inflates its own layout into the
 * parent without attaching it, and bind fills in the rank, logo, name and favorite background from
 * a StandingsTeamModel. The click listener is set once in init and reads cbsId only when the row
 * is tapped, so it reports the team from the latest bind. Each branch in bind either sets or
 * clears its view, so a recycled holder shows nothing from its previous team.
 */
package com.cydevia.leaguesections.standings.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.standings.ui.TeamSelectedListener
import com.cydevia.leaguesections.standings.ui.model.StandingsTeamModel
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StandingsTeamCollegeCellBinding

class TeamStandingsCollegeViewHolder(
  parent: ViewGroup,
  teamSelectedListener: TeamSelectedListener
) :
  RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
  ) {
  val binding: StandingsTeamCollegeCellBinding =
    StandingsTeamCollegeCellBinding.bind(itemView)
  /**
   * Overwritten on every bind; the listener in init reads it at click time.
   */
  var cbsId = ""

  init {
    itemView.setOnClickListener {
      teamSelectedListener.teamSelected(cbsId)
    }
  }

  fun bind(team: StandingsTeamModel, favorite: Boolean) {
    this.cbsId = team.cbsId

    if (team.teamRank == null) {
      binding.teamStandingRank.visibility = View.GONE
    } else {
      binding.teamStandingRank.text = team.teamRank.toString()
      binding.teamStandingRank.visibility = View.VISIBLE
    }

    if (team.cbsAbbr != null) {
      GlideLogoWrapper.loadLogo(
        VersionLeagueSignature(team.league),
        binding.teamLogo,
        TeamLogoHelper.getTeamLogoUrlSync(team.league, team.cbsAbbr)
      )
    } else {
      // Clearing the image keeps a recycled row from showing the previous team's logo.
      binding.teamLogo.setImageDrawable(null)
    }
    binding.teamName.text = team.name

    itemView.setBackgroundResource(
      if (favorite)
        R.drawable.background_ripple_on_favorite_light
      else
        R.drawable.background_ripple_on_surface
    )
  }

  companion object {
    @LayoutRes
    private val layout = R.layout.standings_team_college_cell

    /**
     * Exposes the layout resource id as this holder's type value.
     */
    val type = layout
  }
}
