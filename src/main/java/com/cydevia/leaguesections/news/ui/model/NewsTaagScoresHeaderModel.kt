/*
 * Header row for one team's scores, identified by team id, whose only compared content is the
 * league description.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.ui.INewsListItem

class NewsTaagScoresHeaderModel(val teamId: String, val leagueDesc: String): INewsListItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is NewsTaagScoresHeaderModel && teamId == other.teamId
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The cast is unchecked, so call this only after areItemsSame returned true; another type
        // throws ClassCastException.
        return (other as NewsTaagScoresHeaderModel).leagueDesc == leagueDesc
    }

}
