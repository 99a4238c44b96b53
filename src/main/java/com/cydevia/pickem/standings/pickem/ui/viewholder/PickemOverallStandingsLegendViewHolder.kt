/*
 * Binds the overall standings legend row, whose only dynamic part is the scores-adjusted group,
 * shown or gone according to the model flag.
 */
package com.cydevia.pickem.standings.pickem.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.standings.pickem.ui.model.PickemOverallStandingsLegendModel
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksStandingsOverallLegendBinding

class PickemOverallStandingsLegendViewHolder(
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        private val layout = R.layout.picks_standings_overall_legend
        val type = layout
    }

    private val binding = PicksStandingsOverallLegendBinding.bind(itemView)

    fun bind(model: PickemOverallStandingsLegendModel) {
        // Evaluated on every bind so the group's state follows the current model rather than one
        // bound earlier to this recycled holder.
        binding.scoresAdjustedGroup.setVisibleOrGone(model.isZeroScoresAdjusted)
    }
}
