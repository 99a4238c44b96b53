/*
 * Row with a more-news button label and its team; all instances count as one item, and a changed
 * label or team is a content change.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.database.teams.Team
import com.cydevia.leaguesections.news.ui.INewsListItem

data class NewsTaagTeamMoreNewsModel(val buttonLabel: String,
                                     val team: Team): INewsListItem {
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return other is NewsTaagTeamMoreNewsModel &&
                other.buttonLabel == buttonLabel &&
                other.team == team
    }

    /**
     * No key is compared here, so the row behaves as a single slot in the list.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is NewsTaagTeamMoreNewsModel
    }

}
