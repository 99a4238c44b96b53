/*
 * A "view more" row placed after a team's block; rows match by team id, and a matched row always
 * counts as unchanged.
 */
package com.cydevia.leaguesections.myteamsoverview.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.myteamsoverview.ui.adapters.MyTeamsAdapter

class MyTeamViewMore(
    val teamCbsId: String,
    val leagueInt: Int
) : MyTeamsAdapter.IMyTeamsItem {

    override fun areItemsSame(otherItem: IDiffCompare?): Boolean {
        return otherItem is MyTeamViewMore && teamCbsId == otherItem.teamCbsId
    }

    override fun areContentsSame(otherItem: IDiffCompare?): Boolean {
        return true
    }

}
