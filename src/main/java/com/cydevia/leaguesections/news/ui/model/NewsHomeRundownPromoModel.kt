/*
 * Rundown promo item for the news home that can narrow its teams to one id and supplies its own
 * background color, adding both values to the base diff checks.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.rundown.promo.model.PromoTeamModel
import com.cydevia.rundown.ui.model.RundownPromoModel

class NewsHomeRundownPromoModel(teamList: List<PromoTeamModel>, val teamIdToFilter: String? = null, private val promoBackgroundColor: Int?) : RundownPromoModel(teamList) {
    /**
     * Recomputed on each read: with a filter id only matching teams are kept, possibly none;
     * without one all base teams pass.
     */
    override val teams: List<PromoTeamModel>
        get() {
        var result = super.teams
        teamIdToFilter?.let { idToFilter ->
            result = result.filter { it.cbsId == idToFilter }
        }
        return result
    }

    override val backgroundColor: Int?
        get() = promoBackgroundColor

    override fun areItemsSame(other: IDiffCompare?) = (other is NewsHomeRundownPromoModel) && super.areItemsSame(other)

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        other as NewsHomeRundownPromoModel
        return super.areContentsSame(other) && (teamIdToFilter == other.teamIdToFilter) && (promoBackgroundColor == other.promoBackgroundColor)
    }
}
