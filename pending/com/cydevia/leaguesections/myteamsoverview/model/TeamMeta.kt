/*
 * Holds a team's optional ranking and playoff ranking for one game.
 */
package com.cydevia.leaguesections.myteamsoverview.model

class TeamMeta(
    val ranking: Int?,
    val playoffRanking: Int?)
