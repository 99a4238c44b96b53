/*
 * Binds one previous game into a row inflated from its own layout. The layout id is exposed as the
 * view type. Because RecyclerView reuses holders, onBind sets the visibility of each optional view
 * on every bind. That way nothing left over from an earlier game can show through.
 */
package com.cydevia.common.matchupanalysis.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydevia.common.matchupanalysis.model.MatchupAnalysisLastTenGamesGame
import com.cydevia.data.Constants
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MatchupAnalysisLastTenGamesGameBinding
import androidx.recyclerview.widget.RecyclerView

class MatchupAnalysisLastTenGamesGameViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(getLayout(), parent, false)) {

    val binding: MatchupAnalysisLastTenGamesGameBinding = MatchupAnalysisLastTenGamesGameBinding.bind(itemView)

    companion object {
        // The layout resource id doubles as the view type, so the adapter can match a type to this
        // holder without a separate constant.
        @JvmStatic
        val type: Int
            get() = getLayout()

        private fun getLayout() = R.layout.matchup_analysis_last_ten_games_game
    }

    fun onBind(game: MatchupAnalysisLastTenGamesGame) {
        binding.homeAwayIndicatorText.setText(game.homeOrAwayText)
        // With no opponent logo the image is hidden instead of left showing a previous row's logo.
        if (game.opposingTeamLogo != null) {
            GlideLogoWrapper.loadLogo(
                VersionLeagueSignature(Constants.leagueDescFromId(game.leagueId)),
                binding.opposingTeamLogo,
                game.opposingTeamLogo
            )
            // Visibility is set in both branches because the holder may come back from a row that
            // had it hidden.
            binding.opposingTeamLogo.visibility = View.VISIBLE
        } else {
            binding.opposingTeamLogo.visibility = View.GONE
        }
        binding.opposingTeamRank.setText(game.opposingTeamRank)
        // A null rank hides the rank view.
        binding.opposingTeamRank.setVisibleOrGone(game.opposingTeamRank != null)

        // Without a rank shown, the name gets a larger start padding.
        binding.opposingTeamName.setPadding(
            binding.opposingTeamName.resources.getDimensionPixelSize(if (game.opposingTeamRank != null) R.dimen.spacing_25 else R.dimen.spacing_50),
            binding.opposingTeamName.paddingTop,
            binding.opposingTeamName.paddingRight,
            binding.opposingTeamName.paddingBottom
        )
        binding.opposingTeamName.setText(game.opposingTeamName)
        binding.winLossIndicator.setText(game.winLossText)
        // The checks run in order and the first match sets the color. The placeholder text
        // (compared case-insensitively) wins over the win and loss flags, so a placeholder with
        // isWinForMatchupAnalysisTeam set still shows the primary color. Text that is not the
        // placeholder and has neither flag set gets the secondary color.
        when {
            game.winLossText.equals(itemView.context.getString(R.string.empty_data), true) -> binding.winLossIndicator.setTextColor(
                ArrowheadThemeUtils.getTextColorPrimary(itemView.context)
            )
            game.isWinForMatchupAnalysisTeam -> binding.winLossIndicator.setTextColor(
                ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_color_utility_green)
            )
            game.isLossForMatchupAnalysisTeam -> binding.winLossIndicator.setTextColor(
                ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_color_utility_red)
            )
            else -> binding.winLossIndicator.setTextColor(ArrowheadThemeUtils.getTextColorSecondary(itemView.context))
        }
        // The score is set last and takes no part in the color choice.
        binding.score.setText(game.score)
    }
}
