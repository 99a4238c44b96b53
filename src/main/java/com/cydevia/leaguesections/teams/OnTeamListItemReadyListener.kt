/*
 * Callback through which a team or golfer list hands its rows back.
 */
package com.cydevia.leaguesections.teams

interface OnTeamListItemReadyListener {
    fun onTeamListReady(teams: List<TeamListItem>)
}
