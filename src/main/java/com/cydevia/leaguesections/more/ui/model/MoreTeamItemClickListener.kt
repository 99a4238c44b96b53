/*
 * Callbacks for tapping a team tile or the add-team tile.
 */
package com.cydevia.leaguesections.more.ui.model

interface MoreTeamItemClickListener {
    fun onTeamItemClicked(item: MoreTeamItemModel)
    fun onAddTeamItemClicked()
}
