/*
 * One labelled row that compares an away and a home featured-player stat, held as text ready to
 * show.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.game.previewrecap.common.adapters.IPreviewItem

class FeaturedPlayerStatRow(val awayTeamPlayerStat: String,
                                    val statLabel: String,
                                    val homeTeamPlayerStat: String): IPreviewItem {

    /**
     * Rows are matched by statLabel, so a row whose label stays the same but whose values change
     * is updated in place.
     */
    override fun areItemsSame(otherItem: IDiffCompare) = otherItem is FeaturedPlayerStatRow && this.statLabel == otherItem.statLabel

    override fun areContentsSame(otherItem: IDiffCompare): Boolean {
        return  if (otherItem is FeaturedPlayerStatRow){
            this.awayTeamPlayerStat == otherItem.awayTeamPlayerStat &&
            this.homeTeamPlayerStat == otherItem.homeTeamPlayerStat
        } else false
    }
}
