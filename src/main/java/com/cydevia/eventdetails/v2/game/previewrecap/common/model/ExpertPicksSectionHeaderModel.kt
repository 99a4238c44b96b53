/*
 * Header row that states how many Expert Picks a game has, shared by the generic and soccer
 * preview and recap lists. The title is resolved from the app resources once, when the object is
 * constructed, and is then compared along with the count when the list is diffed.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.common.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter.IExpertPicksItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewItem
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IRecapItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.adapter.ISoccerPreviewItem
import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter.ISoccerRecapItem
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

data class ExpertPicksSectionHeaderModel (
    val numberOfPicksAvailable: Int
        ):
        IExpertPicksItem, IPreviewItem, IRecapItem, ISoccerPreviewItem, ISoccerRecapItem
{
    /** A pre-formatted string for the number of Expert Picks available for this game. */
    val title: String = with (SportCaster.instance.resources) {
        // Zero gets its own string instead of the plural resource; for 3, the plural form for
        // quantity 3 is chosen and 3 is passed as its format argument.
        if (numberOfPicksAvailable == 0) getString(R.string.expert_picks_header_zero_case)
        else getQuantityString(R.plurals.expert_picks_count_header, numberOfPicksAvailable, numberOfPicksAvailable)
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is ExpertPicksSectionHeaderModel
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // This cast assumes areItemsSame passed; the title is compared as well because it was
        // fixed at construction from the resources of that moment.
        other as ExpertPicksSectionHeaderModel

        return numberOfPicksAvailable == other.numberOfPicksAvailable &&
                title == other.title
    }
}
