/*
 * Tablet row with one team's news headlines, keyed by team id. Content equality walks both
 * headline lists by position and needs each pair to match as item and content, so any reorder,
 * addition or removal reads as changed.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.ui.INewsListItem

class NewsTaagTabletTeamNewsModel(val teamId: String, val teamNewsItems: MutableList<NewsHeadline>): INewsListItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is NewsTaagTabletTeamNewsModel && teamId == other.teamId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Cast without check; call only after areItemsSame held.
        other as NewsTaagTabletTeamNewsModel
        // Unequal sizes fail fast, and equal sizes keep the index lookup in bounds.
        if (teamNewsItems.size != other.teamNewsItems.size) return false
        teamNewsItems.withIndex().forEach { indexedItem ->
            val thisModel = indexedItem.value
            val otherModel = other.teamNewsItems[indexedItem.index]
            if (!(thisModel.areItemsSame(otherModel) && thisModel.areContentsSame(otherModel))) return false
        }
        return true
    }
}
