/*
 * Shows the significant-strikes summary for both fighters. Each side gets a landed-over-attempted
 * fraction, a percent text and a circle tinted with its corner colour, red on the left and blue on
 * the right, filled by the model's ratio. All values come precomputed from the model, and bind
 * only copies them into views. Every view is set on each bind, so a recycled holder keeps nothing
 * from a previous item.
 */
package com.cydevia.eventdetails.v2.mma.fight.stats.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.events.ufc.ui.FightCorner
import com.cydevia.eventdetails.v2.mma.fight.stats.ui.model.MMAFightOverviewCircleItem
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FightStatsSignificantStrikesOverviewBinding

class MMAFightOverviewCircleViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding = FightStatsSignificantStrikesOverviewBinding.bind(itemView)

    fun bind(model: MMAFightOverviewCircleItem) {
        binding.leftFighterFraction.text = model.leftSignificantStrikesLandedOverAttempted
        binding.leftFighterPercent.text = model.leftSidePercentText
        binding.rightFighterFraction.text = model.rightSignificantStrikesLandedOverAttempted
        binding.rightFighterPercent.text = model.rightSidePercentText
        binding.leftFighterSignificantStrikesCircle.setColor(FightCorner.RED_CORNER)
        binding.rightFighterSignificantStrikesCircle.setColor(FightCorner.BLUE_CORNER)
        binding.leftFighterSignificantStrikesCircle.setFilledRatio(model.leftSidePercentFloat)
        binding.rightFighterSignificantStrikesCircle.setFilledRatio(model.rightSidePercentFloat)
    }

    companion object {
        private val layout = R.layout.fight_stats_significant_strikes_overview
        /**
         * The layout resource id also serves as the view type.
         */
        val type = layout
    }
}
