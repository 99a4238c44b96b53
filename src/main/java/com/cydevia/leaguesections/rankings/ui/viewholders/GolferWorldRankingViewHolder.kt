/*
 * Binds one world-ranking row. bind copies five nullable text fields of a WorldRankingModel into
 * the binding created once per holder, writing a shared placeholder for each null. It then picks
 * the favorites or surface theme color for the background.
 */
package com.cydevia.leaguesections.rankings.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.rankings.ui.model.WorldRankingModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RankingsWorldRankingBinding

class GolferWorldRankingViewHolder(parent: ViewGroup)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = RankingsWorldRankingBinding.bind(itemView)

    fun bind(rankingModel: WorldRankingModel, favorite: Boolean) {
        binding.rankingsAverage.text = rankingModel.average ?: EMPTY_DATA
        binding.rankingsPoints.text  = rankingModel.points  ?: EMPTY_DATA
        binding.rankingsGained.text  = rankingModel.gained  ?: EMPTY_DATA
        binding.rankingsLost.text    = rankingModel.lost    ?: EMPTY_DATA
        binding.rankingsEvents.text  = rankingModel.events  ?: EMPTY_DATA

        // Setting a color in both cases clears a favorite highlight left on a recycled row.
        itemView.setBackgroundColor(if (favorite) ArrowheadThemeUtils.getFavoritesColor(itemView.context) else ArrowheadThemeUtils.getSurfaceColor(itemView.context))
    }

    companion object {
        val layout = R.layout.rankings_world_ranking
        val type = layout

        /**
         * This string is looked up once through SportCaster when the companion initializes, and
         * all rows share it.
         */
        private val EMPTY_DATA = SportCaster.getInstance().getString(R.string.empty_data)
    }
}
