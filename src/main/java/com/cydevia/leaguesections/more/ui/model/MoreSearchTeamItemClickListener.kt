/*
 * Callback that receives the team item model that was clicked.
 */
package com.cydevia.leaguesections.more.ui.model

interface MoreSearchTeamItemClickListener {
    fun onTeamItemClicked(team: MoreSearchTeamItemModel)
}
