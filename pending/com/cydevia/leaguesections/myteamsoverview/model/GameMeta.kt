/*
 * Pairs optional ranking metadata for a game's home and away teams.
 */
package com.cydevia.leaguesections.myteamsoverview.model

class GameMeta(
    val homeTeamMetaData: TeamMeta?,
    val awayTeamMetaData: TeamMeta?
)
