/*
 * Binds one key-player row in a RecyclerView from a MatchupAnalysisKeyPlayerModel. It loads the
 * team logo with a league-based signature, then sets the formatted name and four stat label/value
 * pairs. Unlike the injured-player row, it has no listener and no expanded state, so every field
 * is written on each bind.
 */
package com.cydevia.brackets.matchup.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisKeyPlayerModel
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MatchupAnalysisKeyPlayersBinding

/**
 * The layout is inflated without attaching, since RecyclerView adds the item view to the parent
 * itself.
 */
class MatchupAnalysisKeyPlayerViewHolder (parent: ViewGroup):
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
{
    val binding = MatchupAnalysisKeyPlayersBinding.bind(itemView)

    /**
     * The league description from leagueId is wrapped in a signature and passed with the logo URL
     * to the logo loader.
     */
    fun onBind(matchupAnalysisKeyPlayer: MatchupAnalysisKeyPlayerModel) {
        val signature = VersionLeagueSignature(Constants.leagueDescFromId( matchupAnalysisKeyPlayer.leagueId))
        GlideLogoWrapper.loadLogo(
            signature,
            binding.keyPlayerTeamLogo,
            matchupAnalysisKeyPlayer.teamLogoUrl)
        binding.keyPlayerName.setText(matchupAnalysisKeyPlayer.nameAndPositionFormatted)
        // Any null stat label falls back to that slot's string resource (ppg, rpg, apg, mpg in
        // order), while values are set as given.
        binding.keyPlayerStat1Label.setText(matchupAnalysisKeyPlayer.playerStat1.label ?: itemView.context.getString(
            com.cysario.sclib.R.string.matchup_analysis_player_stat_ppg))
        binding.keyPlayerStat1Value.setText(matchupAnalysisKeyPlayer.playerStat1.value)
        binding.keyPlayerStat2Label.setText(matchupAnalysisKeyPlayer.playerStat2.label ?: itemView.context.getString(
            com.cysario.sclib.R.string.matchup_analysis_player_stat_rpg))
        binding.keyPlayerStat2Value.setText(matchupAnalysisKeyPlayer.playerStat2.value)
        binding.keyPlayerStat3Label.setText(matchupAnalysisKeyPlayer.playerStat3.label ?: itemView.context.getString(
            com.cysario.sclib.R.string.matchup_analysis_player_stat_apg))
        binding.keyPlayerStat3Value.setText(matchupAnalysisKeyPlayer.playerStat3.value)
        binding.keyPlayerStat4Label.setText(matchupAnalysisKeyPlayer.playerStat4.label ?: itemView.context.getString(
            com.cysario.sclib.R.string.matchup_analysis_player_stat_mpg))
        binding.keyPlayerStat4Value.setText(matchupAnalysisKeyPlayer.playerStat4.value)
    }

    /**
     * The layout id is also exposed as the view type.
     */
    companion object {
        private val layout = R.layout.matchup_analysis_key_players
        val type = layout
    }

}
