/*
 * Column header row of the survivor standings table. The constructor inflates one header cell per
 * pool period, and bind writes the model's period labels into those cells by position.
 */
package com.cydevia.pickem.standings.survivor.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.pickem.standings.survivor.ui.model.SurvivorStandingsColumnHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SurvivorStandingsPoolPeriodHeadersBinding

internal class SurvivorStandingsColumnHeaderViewHolder(
        parent: ViewGroup,
        periodCount: Int
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = SurvivorStandingsPoolPeriodHeadersBinding.bind(itemView)

    /**
     * Cells are only ever added, until the container holds periodCount children. Children already
     * present in the inflated layout count toward that total.
     */
    init {
        val layoutInflater = LayoutInflater.from(itemView.context)
        while(periodCount > binding.survivorStandingsColumnHeaderLayout.childCount)
            layoutInflater.inflate(R.layout.survivor_standings_header_pool_period, binding.survivorStandingsColumnHeaderLayout)
    }

    /**
     * A label whose index has no child, or whose child is not a TextView, is skipped. Cells past
     * the end of the label list keep their previous text.
     */
    fun bind(model: SurvivorStandingsColumnHeaderModel) {
        model.poolPeriods.forEachIndexed { index, s ->
            (binding.survivorStandingsColumnHeaderLayout.getChildAt(index) as? TextView)?.text = s
        }
    }

    companion object {
        private val layout: Int = R.layout.survivor_standings_pool_period_headers
        /**
         * Equal to the layout resource this holder inflates.
         */
        val type = R.layout.survivor_standings_pool_period_headers
    }
}
