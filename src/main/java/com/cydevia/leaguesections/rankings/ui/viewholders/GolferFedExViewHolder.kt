/*
 * Binds one FedEx ranking row. The holder inflates its row layout against the parent without
 * attaching it. bind copies nine nullable text fields of a FedExModel into the view binding, and
 * writes a shared placeholder string wherever a field is null. The favorite flag picks the row
 * background color from ArrowheadThemeUtils.
 */
package com.cydevia.leaguesections.rankings.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.rankings.ui.model.FedExModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.RankingsFedExBinding

class GolferFedExViewHolder(parent: ViewGroup)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    /**
     * The binding is created once per holder, so repeated bind calls reuse the same view
     * references.
     */
    private val binding = RankingsFedExBinding.bind(itemView)

    fun bind(fedExModel: FedExModel, favorite: Boolean) {
        binding.rankingsPoints.text  = fedExModel.points  ?: EMPTY_DATA
        binding.rankingsWins.text    = fedExModel.wins    ?: EMPTY_DATA
        binding.rankingsTop10.text   = fedExModel.top10   ?: EMPTY_DATA
        binding.rankingsTop25.text   = fedExModel.top25   ?: EMPTY_DATA
        binding.rankingsMoney.text   = fedExModel.earnings  ?: EMPTY_DATA
        binding.rankingsEvents.text  = fedExModel.events  ?: EMPTY_DATA
        binding.rankingsAverage.text = fedExModel.average ?: EMPTY_DATA
        binding.rankingsStrokes.text = fedExModel.totalStokes ?: EMPTY_DATA
        binding.rankingsRounds.text  = fedExModel.roundsPlayed ?: EMPTY_DATA

        // Both branches set a color, so a recycled row that was a favorite loses that color when
        // it is rebound as a non-favorite.
        itemView.setBackgroundColor(if (favorite) ArrowheadThemeUtils.getFavoritesColor(itemView.context) else ArrowheadThemeUtils.getSurfaceColor(itemView.context))
    }

    companion object {
        val layout = R.layout.rankings_fed_ex
        val type = layout

        private val EMPTY_DATA = SportCaster.getInstance().getString(R.string.empty_data)
    }
}
