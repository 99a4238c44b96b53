/*
 * Wraps a list of team cards as one news list entry, so the whole row diffs as a single item. Any
 * two TeamOverviewList instances count as the same item, and their contents match only when the
 * cards agree position by position.
 */
package com.cydevia.leaguesections.news.ui.teamoverviewlist.models

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.news.ui.model.TeamCardModel

class TeamOverviewList(val teamOverviews: List<TeamCardModel>): INewsListItem {
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is TeamOverviewList
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast relies on other being a TeamOverviewList, which areItemsSame checks.
        val otherList = other as TeamOverviewList
        // Unequal sizes, such as 3 cards against 4, return false at once and keep the indexed read
        // below in range.
        if (teamOverviews.size != otherList.teamOverviews.size) {
            return false
        }
        // Order matters here: swapping two cards makes the lists differ even when the same cards
        // are present.
        for ((i, myItem) in teamOverviews.withIndex()) {
            val item = otherList.teamOverviews[i]
            if (myItem.areContentsSame(item) == false) {
                return false
            }
        }
        return true
    }
}
