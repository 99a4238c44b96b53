/*
 * Holds optional per-team metadata for the home and away sides of a game.
 */
package com.cydevia.news.teamoverview.model

class GameMeta(
    val homeTeamMetaData: TeamMeta?,
    val awayTeamMetaData: TeamMeta?
)
