/*
 * Binds one money-ranking row. The holder inflates its row layout and binds it once. bind copies
 * nine nullable text fields of a MoneyLeaderModel into that binding, and falls back to a
 * placeholder string for each null. Favorite rows get the theme's favorites color, and all others
 * get the surface color.
 */
package com.cydevia.leaguesections.rankings.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.rankings.ui.model.MoneyLeaderModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RankingsMoneyBinding

class GolferMoneyRankViewHolder(parent: ViewGroup)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = RankingsMoneyBinding.bind(itemView)

    fun bind(moneyModel: MoneyLeaderModel, favorite: Boolean) {
        binding.rankingsPoints.text  = moneyModel.points  ?: EMPTY_DATA
        binding.rankingsWins.text    = moneyModel.wins    ?: EMPTY_DATA
        binding.rankingsTop10.text   = moneyModel.top10   ?: EMPTY_DATA
        binding.rankingsTop25.text   = moneyModel.top25   ?: EMPTY_DATA
        binding.rankingsMoney.text   = moneyModel.earnings  ?: EMPTY_DATA
        binding.rankingsEvents.text  = moneyModel.events  ?: EMPTY_DATA
        binding.rankingsAverage.text = moneyModel.average ?: EMPTY_DATA
        binding.rankingsStrokes.text = moneyModel.totalStokes ?: EMPTY_DATA
        binding.rankingsRounds.text  = moneyModel.roundsPlayed ?: EMPTY_DATA

        itemView.setBackgroundColor(if (favorite) ArrowheadThemeUtils.getFavoritesColor(itemView.context) else ArrowheadThemeUtils.getSurfaceColor(itemView.context))
    }

    companion object {
        val layout = R.layout.rankings_money
        /**
         * type is the same integer as layout, so the view type and the inflated layout cannot
         * drift apart.
         */
        val type = layout

        /**
         * This string is read once from the app string resources through SportCaster when the
         * companion is first initialized. It is then shared by every instance.
         */
        private val EMPTY_DATA = SportCaster.getInstance().getString(R.string.empty_data)
    }
}
