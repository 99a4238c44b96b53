/*
 * Builds the localized header text for the number of picks once, at construction, from app
 * resources, and diffs as a single header row. Any two headers are treated as the same row, and
 * only the label decides whether it rebinds.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksItem
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class ExpertPicksCountHeaderModel(numberOfPicks: Int) : IExpertPicksItem {
    val countLabel: String =
        if (numberOfPicks == 0) {
            // Zero gets its own string instead of going through the plural resource.
            SportCaster.getInstance().resources.getString(R.string.expert_picks_header_zero_case)
        } else {
            // The count is passed twice: once to choose the plural form and once as the format
            // argument. For example, 3 chooses the form for 3 and puts 3 into the text.
            SportCaster.getInstance().resources.getQuantityString(
                R.plurals.expert_picks_count_header,
                numberOfPicks,
                numberOfPicks
            )
        }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other as? ExpertPicksCountHeaderModel != null
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return countLabel == (other as ExpertPicksCountHeaderModel).countLabel
    }
}
