/*
 * Top-level roster reply: a conference id and a nullable list of players.
 */
package com.cydevia.teampage.roster.server.model

data class TeamRosterResponse(val conferenceId: Int?,
                              val roster: List<RosterPlayer>?
)
