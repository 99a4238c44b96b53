/*
 * Immutable holder that pairs a game id with away and home team ids.
 */
package com.cydevia.videoplayer.player.ui.model

class EventRelatedTeamsInfo (
    val gameId: Int,
    val awayTeamCbsId: Int,
    val homeTeamCbsId: Int
){

}
