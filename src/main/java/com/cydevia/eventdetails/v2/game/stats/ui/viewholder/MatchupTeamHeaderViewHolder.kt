/*
 * Binds the team header row of the matchup stats, which shows the away and home team logos and
 * each team's side-of-ball label. The top padding switches between a tall and a normal dimension
 * based on a model flag. Logos load through GlideLogoWrapper with a signature built from the
 * league description, and the layout id doubles as the view type.
 */
package com.cydevia.eventdetails.v2.game.stats.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.eventdetails.v2.game.stats.ui.model.MatchupTeamHeader
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GameDetailsStatsMatchupTeamHeaderBinding

class MatchupTeamHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {
    private val binding = GameDetailsStatsMatchupTeamHeaderBinding.bind(itemView)

    fun bind(model: MatchupTeamHeader) {
        // Only the top padding changes; start, end and bottom keep the values they already had on
        // the view.
        itemView.setPadding(
                itemView.paddingStart,
                itemView.resources.getDimensionPixelSize(if (model.requiresExtraTopPadding) R.dimen.gametracker_stats_matchup_team_cell_top_padding_tall else R.dimen.gametracker_stats_matchup_team_cell_top_padding_normal),
                itemView.paddingEnd,
                itemView.paddingBottom
        )

        // When a logo URL is null, the image is cleared so that a recycled row does not keep the
        // previous team's logo; the same applies to the home logo below.
        model.awayLogoUrl?.let { awayLogoUrl ->
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.leagueDesc), binding.awayTeamLogo, awayLogoUrl)
        } ?: binding.awayTeamLogo.setImageDrawable(null)

        model.homeLogoUrl?.let { homeLogoUrl ->
            GlideLogoWrapper.loadLogo(VersionLeagueSignature(model.leagueDesc), binding.homeTeamLogo, homeLogoUrl)
        } ?: binding.homeTeamLogo.setImageDrawable(null)

        binding.awayTeamSideOfBall.setText(model.awayTeamSideOfBall)
        binding.homeTeamSideOfBall.setText(model.homeTeamSideOfBall)
    }

    /**
     * type equals the layout resource id, matching the pattern the other stats holders use.
     */
    companion object {
        private val layout = R.layout.game_details_stats_matchup_team_header
        val type = layout
    }
}
