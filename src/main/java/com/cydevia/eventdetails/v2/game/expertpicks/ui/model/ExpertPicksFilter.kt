/*
 * Represents one market-type filter entry. build maps the four known market types to localized
 * labels and returns null for any other type, so callers can drop unknown markets. The id is the
 * bare label, while the display label adds the count. A changed count therefore updates the same
 * row instead of replacing it.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksFilterItem
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class ExpertPicksFilter(
    val id: String,
    val displayLabel: String,
    val marketType: String,
    val isSelected: Boolean,
    val isEnabled: Boolean,
) : IExpertPicksFilterItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        // Identity rests on id alone, which is the label without the count.
        return other as? ExpertPicksFilter != null && this.id == other.id
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // This cast throws for any other type. It relies on areItemsSame having matched first, as
        // DiffUtil and ExpertPicksFilterList both do.
        other as ExpertPicksFilter
        return this.displayLabel == other.displayLabel &&
            this.marketType == other.marketType &&
            this.isSelected == other.isSelected &&
            this.isEnabled == other.isEnabled
    }

    companion object {
        fun build(marketType: String, count: Int, isSelected: Boolean, isEnabled: Boolean): ExpertPicksFilter? {
            val label = when (marketType) {
                "OVER_UNDER" -> SportCaster.getInstance().getString(R.string.expert_picks_filter_overunder)
                "POINT_SPREAD" -> SportCaster.getInstance().getString(R.string.expert_picks_filter_spread)
                "MONEY_LINE" -> SportCaster.getInstance().getString(R.string.expert_picks_filter_moneyline)
                "PROP" -> SportCaster.getInstance().getString(R.string.expert_picks_filter_prop)
                else ->
                    null
            }

            // Example: "POINT_SPREAD" with count 5 gives id equal to the spread label and
            // displayLabel equal to that label followed by " 5". An unknown type gives null, and
            // no filter is built.
            return label?.let { ExpertPicksFilter("${it}", "${it} $count", marketType, isSelected, isEnabled) }
        }
    }
}
