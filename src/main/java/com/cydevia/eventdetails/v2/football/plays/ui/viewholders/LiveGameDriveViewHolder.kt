/*
 * Binds the live game-state card: both team logos, a possession arrow beside the team with the
 * ball, the down-and-distance and period-and-time texts, and the field view. Two bindings are made
 * on the same itemView, one for the outer layout and one for the included header views, so both
 * sets of views must exist in the inflated layout. Possession is found by comparing the possession
 * team id with each team's id turned into a string, and the defending team's logo is dimmed. Every
 * branch sets both arrows' visibility and both logos' alpha, so a recycled card keeps no stale
 * possession state.
 */
package com.cydevia.eventdetails.v2.football.plays.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.football.plays.ui.model.LiveGameStateModel
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FootballLiveGameStateItemBinding
import com.cysario.sclib.databinding.FootballLiveGameStateItemIncludeBinding

class LiveGameDriveViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(
            parent.context
        ).inflate(layout, parent, false)
    ) {

    companion object {
        /**
         * Alpha for the logo of the team without the ball; the team with possession is drawn at
         * 1f.
         */
        const val teamOnDefenseLogoAlpha = 0.4f
        private val layout = R.layout.football_live_game_state_item
        @JvmField
        val type = layout
    }

    private val binding: FootballLiveGameStateItemBinding = FootballLiveGameStateItemBinding.bind(itemView)
    /**
     * Binds the included header's views from the same root view as the outer binding.
     */
    private val includeBinding: FootballLiveGameStateItemIncludeBinding = FootballLiveGameStateItemIncludeBinding.bind(itemView)

    fun bind(liveGameStateModel: LiveGameStateModel) {
        // The league descriptor is derived once from the league id and reused for both logo
        // signatures.
        val league = Constants.leagueDescFromId(liveGameStateModel.gameMetaModel.leagueId)

        liveGameStateModel.gameMetaModel.awayTeam.teamLogoUrl?.let { awayTeamLogoUrl ->
            val signature = VersionLeagueSignature(league)
            GlideLogoWrapper.loadLogo(signature, includeBinding.liveDriveAwayTeamLogo, awayTeamLogoUrl)
        } ?: run {
            includeBinding.liveDriveAwayTeamLogo.setImageDrawable(null)
        }

        liveGameStateModel.gameMetaModel.homeTeam.teamLogoUrl?.let { homeTeamLogoUrl ->
            val signature = VersionLeagueSignature(league)
            GlideLogoWrapper.loadLogo(signature, includeBinding.liveDriveHomeTeamLogo, homeTeamLogoUrl)
        } ?: run {
            includeBinding.liveDriveHomeTeamLogo.setImageDrawable(null)
        }

        // The red-zone flag only changes which arrow drawable is used; it is applied to the
        // possessing side's arrow alone.
        val possessionArrowhead = if (liveGameStateModel.gameStateModel.isRedZone) {
            R.drawable.ic_football_possession_redzone_arrowhead
        } else {
            R.drawable.ic_football_possession_arrowhead
        }

        // At halftime (as judged for this league) or when the next play is a kickoff, neither team
        // is shown with possession.
        if (!liveGameStateModel.gameStateModel.isHalftime(liveGameStateModel.gameMetaModel.leagueId)
            && !liveGameStateModel.gameStateModel.isNextPlayKickOff
        ) {
            // The ids are compared as strings, so a team id of 12 matches a possession id of "12".
            // The away team is checked before the home team.
            if (liveGameStateModel.gameStateModel.teamIdInPossesion == liveGameStateModel.gameMetaModel.awayTeam.id?.toString()) {
                // Only the visible arrow gets the new drawable; the hidden arrow keeps whatever
                // image it had before.
                includeBinding.liveDriveAwayPossession.setImageResource(possessionArrowhead)
                includeBinding.liveDriveHomePossession.visibility = View.INVISIBLE
                includeBinding.liveDriveAwayPossession.visibility = View.VISIBLE
                includeBinding.liveDriveHomeTeamLogo.alpha = LiveGameDriveViewHolder.teamOnDefenseLogoAlpha
                includeBinding.liveDriveAwayTeamLogo.alpha = 1f
            } else if (liveGameStateModel.gameStateModel.teamIdInPossesion == liveGameStateModel.gameMetaModel.homeTeam.id?.toString()) {
                includeBinding.liveDriveHomePossession.setImageResource(possessionArrowhead)
                includeBinding.liveDriveAwayPossession.visibility = View.INVISIBLE
                includeBinding.liveDriveHomePossession.visibility = View.VISIBLE
                includeBinding.liveDriveHomeTeamLogo.alpha = 1f
                includeBinding.liveDriveAwayTeamLogo.alpha = LiveGameDriveViewHolder.teamOnDefenseLogoAlpha
            } else {
                // Possession matches neither team: both arrows are hidden and both logos are
                // drawn at full opacity.
                includeBinding.liveDriveAwayPossession.visibility = View.INVISIBLE
                includeBinding.liveDriveHomePossession.visibility = View.INVISIBLE
                includeBinding.liveDriveAwayTeamLogo.alpha = 1f
                includeBinding.liveDriveHomeTeamLogo.alpha = 1f
            }
        } else {
            includeBinding.liveDriveAwayPossession.visibility = View.INVISIBLE
            includeBinding.liveDriveHomePossession.visibility = View.INVISIBLE
            includeBinding.liveDriveAwayTeamLogo.alpha = 1f
            includeBinding.liveDriveHomeTeamLogo.alpha = 1f
        }

        includeBinding.liveDriveDownDistance.text = liveGameStateModel.gameStateDescription
        includeBinding.liveDriveGameTime.text = liveGameStateModel.gamePeriodAndTime
        // The field view receives the raw league id, team models and game state, not the derived
        // text set above.
        binding.liveFieldView.bind(liveGameStateModel.gameMetaModel.leagueId,
            liveGameStateModel.gameMetaModel.awayTeam,
            liveGameStateModel.gameMetaModel.homeTeam,
            liveGameStateModel.gameStateModel)
    }
}
