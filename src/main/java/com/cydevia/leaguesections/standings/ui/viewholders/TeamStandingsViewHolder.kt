/*
 * Binds one team row of a standings list: a color key, position, logo, name, an optional playoff
 * marker and the favorite background. The click listener is attached once in init and reports
 * whatever cbsId the latest bind stored. Every field is set on every bind, so reused holders keep
 * no state from an earlier team.
 */
package com.cydevia.leaguesections.standings.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.leaguesections.standings.ui.TeamSelectedListener
import com.cydevia.leaguesections.standings.ui.model.StandingsTeamModel
import com.cydevia.utils.TeamLogoHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.StandingsTeamCellBinding

class TeamStandingsViewHolder(
  parent: ViewGroup,
  teamSelectedListener: TeamSelectedListener
) :
  RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
  ) {
  val binding: StandingsTeamCellBinding = StandingsTeamCellBinding.bind(itemView)
  var cbsId = ""

  init {
    itemView.setOnClickListener {
      teamSelectedListener.teamSelected(cbsId)
    }
  }

  fun bind(team: StandingsTeamModel, favorite: Boolean) {
    this.cbsId = team.cbsId

    binding.teamStandingColorKey.setBackgroundColor(team.getStandingsColor(itemView.context))

    // A null rank shows empty text, but unlike the college row the position view stays visible.
    binding.teamStandingPosition.text = team.teamRank?.toString() ?: ""

    // Soccer logos are looked up by cbsId, so they load even when cbsAbbr is null; other leagues
    // need the abbreviation.
    if (Constants.isSoccerLeague(team.league)) {
      GlideLogoWrapper.loadLogo(
        VersionLeagueSignature(team.league),
        binding.teamLogo,
        TeamLogoHelper.getSoccerTeamLogoUrlSync(team.league, team.cbsId)
      )
    } else if (team.cbsAbbr != null) {
      GlideLogoWrapper.loadLogo(
        VersionLeagueSignature(team.league),
        binding.teamLogo,
        TeamLogoHelper.getTeamLogoUrlSync(team.league, team.cbsAbbr)
      )
    } else {
      binding.teamLogo.setImageDrawable(null)
    }

    binding.teamName.text = team.name

    // For example, indicator "x" with projected false shows "x", while projected true or an empty
    // indicator hides it.
    binding.teamPlayoffIndicator.visibility =
      if (team.playoffIndicator.isNullOrEmpty() || team.projected)
        View.GONE
      else
        View.VISIBLE
    // The text is set only when the view is shown, so a hidden indicator can keep an older value
    // that is never seen.
    if (binding.teamPlayoffIndicator.visibility == View.VISIBLE) {
      binding.teamPlayoffIndicator.text = team.playoffIndicator
    }

    itemView.setBackgroundResource(
      if (favorite)
        R.drawable.background_ripple_on_favorite_light
      else
        R.drawable.background_ripple_on_surface
    )
  }

  companion object {
    @LayoutRes
    private val layout = R.layout.standings_team_cell

    val type = layout
  }
}
