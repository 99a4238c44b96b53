/*
 * Holds one promo row for both the watch video list and the news list, and gives it their diff
 * rules. Any two promo models count as the same item, so the row keeps its place, and their
 * contents match only if their team lists match position by position.
 */
package com.cydevia.rundown.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.watch.ui.adapters.IWatchVideoData
import com.cydevia.rundown.promo.model.PromoTeamModel

open class RundownPromoModel(private val teamList: List<PromoTeamModel>) : IWatchVideoData, INewsListItem {

    open val teams: List<PromoTeamModel>
        get() = teamList

    /** The row's background colour; null keeps the layout's own. */
    open val backgroundColor: Int?
        get() = null

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The argument must be a RundownPromoModel, because any other value makes this cast throw.
        val otherItem = other as RundownPromoModel
        // Compares the private teamList, not the open teams getter, so a subclass that overrides
        // teams does not change the diff.
        if (teamList.size != otherItem.teamList.size) {
            return false
        }

        // Each team must pass both checks against the team at the same index: [A, B] against [A,
        // C] fails at index 1 and returns false.
        teamList.forEachIndexed { index, promoTeamModel ->
            if (!promoTeamModel.areItemsSame(otherItem.teamList[index]) || !promoTeamModel.areContentsSame(otherItem.teamList[index])) {
                return false
            }
        }

        return true
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean = other is RundownPromoModel
}
