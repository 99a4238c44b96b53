/*
 * Binds one injured-player row in a RecyclerView from a MatchupAnalysisInjuredPlayerModel. It
 * loads the team logo, fills the name and status text, and shows or hides a tinted status
 * indicator. It also expands or collapses a details panel with injury info and four stats, based
 * on the model's isInfoExpanded flag. Tapping the expand arrow does not change the row itself; it
 * only reports the playerId to the listener, so the row changes only when onBind runs again with a
 * model whose flag differs.
 */
package com.cydevia.brackets.matchup.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.matchup.ui.model.MatchupAnalysisInjuredPlayerModel
import com.cydevia.brackets.matchup.ui.model.OnMatchupAnalysisInjuredPlayerExpandListener
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MatchupAnalysisInjuredPlayerBinding

/**
 * The row layout is inflated with attachToRoot false because RecyclerView adds item views to the
 * parent itself.
 */
class MatchupAnalysisInjuredPlayerViewHolder(parent: ViewGroup,
                                             private val onMatchupAnalysisInjuredPlayerExpandListener: OnMatchupAnalysisInjuredPlayerExpandListener):
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
{
    /**
     * The binding is created once per holder and reused on every onBind as the holder is recycled.
     */
    val binding = MatchupAnalysisInjuredPlayerBinding.bind(itemView)

    fun onBind(injuredPlayer: MatchupAnalysisInjuredPlayerModel) {

        // The league description from leagueId is wrapped in a signature and passed with the logo
        // URL to the logo loader.
        val signature = VersionLeagueSignature(Constants.leagueDescFromId(injuredPlayer.leagueId))
        GlideLogoWrapper.loadLogo(
            signature,
            binding.matchupAnalysisInjuredPlayerTeam,
            injuredPlayer.teamLogoUrl
        )

        binding.matchupAnalysisInjuredPlayerName.setText(injuredPlayer.playerNamePositionText)
        binding.matchupAnalysisInjuryStatusText.setText(injuredPlayer.injuryStatusDescription)

        // When injuryAttr is non-null it is converted to an Int, resolved to a color and used to
        // tint the indicator; the null branch must hide it, since a recycled holder may still show
        // the previous row's indicator.
        injuredPlayer.injuryAttr?.let {
            val color = ArrowheadThemeUtils.getColor(itemView.context, it.toInt())
            binding.matchupAnalysisInjuryStatusIndicator.setColorFilter(color)
            binding.matchupAnalysisInjuryStatusIndicator.visibility = View.VISIBLE
        } ?: run {
            binding.matchupAnalysisInjuryStatusIndicator.visibility = View.GONE
        }

        // Both branches set the arrow rotation and panel visibility, so a recycled row never keeps
        // the previous player's expanded state; 180 degrees flips the arrow while open.
        if (injuredPlayer.isInfoExpanded) {
            binding.matchupAnalysisInjuredPlayerExpand.rotation = 180f
            binding.injuredPlayerInfoLayout.visibility = View.VISIBLE

            binding.matchupAnalysisInjuryDescription.setText(injuredPlayer.injuryType)
            binding.matchupAnalysisInjuryExpectedReturnDate.setText(injuredPlayer.expectedReturn)
            // A null stat label falls back to a string resource, one per slot (ppg, rpg, apg, mpg
            // in order). Stat text is only written when expanded, so a collapsed panel may hold
            // stale but hidden values.
            binding.injuredPlayerStat1Label.setText(injuredPlayer.playerStat1.label ?: itemView.context.getString(com.cysario.sclib.R.string.matchup_analysis_player_stat_ppg))
            binding.injuredPlayerStat1Value.setText(injuredPlayer.playerStat1.value)
            binding.injuredPlayerStat2Label.setText(injuredPlayer.playerStat2.label ?: itemView.context.getString(com.cysario.sclib.R.string.matchup_analysis_player_stat_rpg))
            binding.injuredPlayerStat2Value.setText(injuredPlayer.playerStat2.value)
            binding.injuredPlayerStat3Label.setText(injuredPlayer.playerStat3.label ?: itemView.context.getString(com.cysario.sclib.R.string.matchup_analysis_player_stat_apg))
            binding.injuredPlayerStat3Value.setText(injuredPlayer.playerStat3.value)
            binding.injuredPlayerStat4Label.setText(injuredPlayer.playerStat4.label ?: itemView.context.getString(com.cysario.sclib.R.string.matchup_analysis_player_stat_mpg))
            binding.injuredPlayerStat4Value.setText(injuredPlayer.playerStat4.value)

        } else {
            binding.matchupAnalysisInjuredPlayerExpand.rotation = 0f
            binding.injuredPlayerInfoLayout.visibility = View.GONE
        }

        // The click listener is set again on each bind so that it captures the current model's
        // playerId rather than that of an earlier row.
        binding.matchupAnalysisInjuredPlayerExpand.setOnClickListener {
            onMatchupAnalysisInjuredPlayerExpandListener.onInjuredPlayerExpandClicked(injuredPlayer.playerId)
        }
    }

    /**
     * The layout resource id doubles as the view type, so one value names both the layout and the
     * holder kind.
     */
    companion object {
        private val layout = R.layout.matchup_analysis_injured_player
        val type = layout
    }

}
