/*
 * List row model for scores and news lists whose only varying data is the user's login state.
 */
package com.cydevia.common.recyclerview.models

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.scores.IScoresUIDataItem

class MyTeamsAddTeamsModel(
    val isLoggedIn: Boolean
) :
    INewsListItem,
    IScoresUIDataItem {

    /**
     * Any two instances count as the same row; only a change in isLoggedIn marks the row as
     * changed.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is MyTeamsAddTeamsModel
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        other as MyTeamsAddTeamsModel
        return isLoggedIn == other.isLoggedIn
    }
}
