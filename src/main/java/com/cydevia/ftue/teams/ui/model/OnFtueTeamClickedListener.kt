package com.cydevia.ftue.teams.ui.model

/**
 * Defines an interface for notifying the listener when a team has been followed or unfollowed
 */
interface OnFtueTeamClickedListener {
	fun onTeamFollowed(ftueTeam: FtueTeam)
	/**
	 * A tap on a followed team tile reports that team here.
	 */
	fun onTeamUnfollowed(ftueTeam: FtueTeam)
}
