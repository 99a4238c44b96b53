/*
 * Identifies a team in a game by id, league and names, all nullable.
 */
package com.cydevia.leaguesections.myteamsoverview.model

class Team(
    val abbrev: String?,
    val leagueId: String?,
    val shortName: String?,
    val teamId: String?)
