/*
 * Tracks, by team id, whether a followed team's selection animation already ran.
 */
package com.cydevia.ftue.teams.ui.model

interface FollowedTeamAnimationListener {
    fun setSelectedTeamHasAnimated(teamId: String)
    fun teamHasBeenAnimated(teamId: String) : Boolean
}
