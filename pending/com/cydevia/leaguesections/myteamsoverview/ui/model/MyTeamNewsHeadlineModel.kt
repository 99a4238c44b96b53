/*
 * Wraps a team news headline as a list and diff item, exposing the headline's IHeadline members
 * through delegation. build rejects headlines without an id, so every instance carries a non-null
 * headLineId that areItemsSame uses as its identity.
 */
package com.cydevia.leaguesections.myteamsoverview.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.news.IHeadline
import com.cydevia.leaguesections.news.model.TeamNewsHeadline
import com.cydevia.leaguesections.news.ui.INewsListItem

class MyTeamNewsHeadlineModel(
    val headLineId: String,
    private val headline: TeamNewsHeadline
) : IDiffCompare, IHeadline by headline, INewsListItem {

    companion object {
        /**
         * A null id yields null, and MyTeamNewsListModel.build drops those headlines.
         */
        fun build(teamNewsHeadline: TeamNewsHeadline): MyTeamNewsHeadlineModel? {
            val id = teamNewsHeadline.getId() ?: return null
            return MyTeamNewsHeadlineModel(id, teamNewsHeadline)
        }
    }

    override fun areItemsSame(comparedItem: IDiffCompare): Boolean {
        return comparedItem is MyTeamNewsHeadlineModel &&
                comparedItem.headLineId == headLineId
    }

    /**
     * Only title and thumbnailUrl, both delegated to the headline, decide equal contents; changes
     * to other headline fields are not seen.
     */
    override fun areContentsSame(comparedItem: IDiffCompare): Boolean {
        val headlineModel = (comparedItem as MyTeamNewsHeadlineModel)
        return headlineModel.title == title &&
                headlineModel.thumbnailUrl == thumbnailUrl
    }

    fun getHeadline() = headline
}
