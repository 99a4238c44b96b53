/*
 * Binds one league-ranking row that compares the away team (left) with the home team (right) for a
 * single stat. For each team it shows the stat value and an ordinal rank, and it drives a split
 * line whose colours and left fraction come from the two ranks. The bar colours are resolved once
 * per holder and reused on every bind. The companion's layout id doubles as the adapter view type.
 */
package com.cydevia.eventdetails.v2.game.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.game.ui.model.LeagueRankingItem
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.GameDetailsLeagueRankingsStatComparisonBinding
import com.cysario.sclib.databinding.StatsComparisonValuesIncludeBinding

/**
 * ViewHolder for league team ranking stat item in game details.
 */
class LeagueRankingViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(layout, parent, false)
) {
    /**
     * Stays unused within this class except for the stat line view; labels and values go through
     * comparisonInclude, which binds to the same item view.
     */
    private val binding: GameDetailsLeagueRankingsStatComparisonBinding
    private val comparisonInclude: StatsComparisonValuesIncludeBinding
    /**
     * Dark-theme bar colours, resolved from theme attributes at construction so bind does not look
     * them up again.
     */
    private val rankLeftColor: Int
    private val rankRightColor: Int

    init {
        binding = GameDetailsLeagueRankingsStatComparisonBinding.bind(itemView)
        comparisonInclude = StatsComparisonValuesIncludeBinding.bind(itemView)
        rankLeftColor =
            ArrowheadThemeUtils.getColor(itemView.context, android.R.attr.colorControlActivated)
        rankRightColor =
            ArrowheadThemeUtils.getColor(itemView.context, R.attr.app_icon_secondary_color)
    }

    fun bind(model: LeagueRankingItem) {
        val layoutParams = itemView.layoutParams
        val firstItemHeight =
            itemView.context.resources.getDimensionPixelSize(R.dimen.stat_league_ranking_height_first)
        val otherItemsHeight =
            itemView.context.resources.getDimensionPixelSize(R.dimen.stat_league_ranking_height)

        // Recycled holders may carry the other height, so both branches are needed; the height is
        // written only when it differs.
        if (model.firstRankingItem && layoutParams.height != firstItemHeight) {
            layoutParams.height = firstItemHeight
        } else if (!model.firstRankingItem && layoutParams.height != otherItemsHeight) {
            layoutParams.height = otherItemsHeight
        }

        comparisonInclude.statsComparisonStatLabel.setText(model.rankLabelIdRes)
        comparisonInclude.leftStatPrimary.text = model.awayRanking.statValue
        // Rank text is the ordinal of the rank formatted into a shared string resource, and the
        // same pattern is used for the home side.
        comparisonInclude.leftStatSecondary.text = itemView.context.getString(
            R.string.league_ranking_stat_rank,
            Utils.ordinalValueOf(model.awayRanking.rank)
        )
        comparisonInclude.rightStatPrimary.text = model.homeRanking.statValue
        comparisonInclude.rightStatSecondary.text = itemView.context.getString(
            R.string.league_ranking_stat_rank,
            Utils.ordinalValueOf(model.homeRanking.rank)
        )

        // In dark theme the fixed theme colours are used, while light theme uses each team's own
        // colour from the model.
        val isDarkTheme = Configuration.isDarkTheme()
        if (isDarkTheme) {
            binding.statLineView.setColors(rankLeftColor, rankRightColor)
        } else {
            binding.statLineView.setColors(
                model.awayRanking.teamColor,
                model.homeRanking.teamColor
            )
        }

        // The fraction is the home rank over the sum of both ranks. For example, away 2 and home 6
        // gives 6 / 8 = 0.75. The fraction rises as the away rank number falls relative to the
        // home one.
        binding.statLineView.setLeftFraction(
            model.homeRanking.rank / (model.awayRanking.rank + model.homeRanking.rank).toFloat()
        )
    }

    companion object {
        private val layout = R.layout.game_details_league_rankings_stat_comparison

        /**
         * The view type equals the layout resource id.
         */
        fun getType(): Int {
            return layout
        }
    }
}
