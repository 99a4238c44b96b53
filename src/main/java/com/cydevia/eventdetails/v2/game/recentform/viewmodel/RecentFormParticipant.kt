/*
 * Holds one side of a recent-form game: id, abbreviation and score are required, while names,
 * shootout goals and rankings may be null.
 */
package com.cydevia.eventdetails.v2.game.recentform.viewmodel

class RecentFormParticipant(
    val teamCbsId: Int,
    val teamAbbrev: String,
    val mediumName: String?,
    val location: String?,
    val nickName: String?,
    val teamScore: Int,
    val teamShootoutGoals: Int?,
    val ranking: Int?,
    val rankingSeed: Int?,
    val playoffRanking: Int?,
)
