/*
 * Team payload holding the ticket link, names, conference, league and standings; every field is
 * nullable, and TeamDetailsResponse null-chains through each one.
 */
package com.cydevia.teampage.server.model

data class TeamData(val ticketUrl: String?,
                    val nickName: String?,
                    val mediumName: String?,
                    val conferenceDivisionDisplayName: String?,
                    val conference: TeamConference?,
                    val league: TeamLeague?,
                    val standings: TeamStandings?)
