/*
 * Optional numeric rankings for one team, attached to a game through GameMeta.
 */
package com.cydevia.news.teamoverview.model

class TeamMeta (
    val ranking: Int?,
    val playoffRanking: Int?
)
