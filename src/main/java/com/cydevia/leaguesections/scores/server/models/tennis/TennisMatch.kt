/*
 * Copies one match node into display-ready fields, mapping its status, players, scores and start
 * time, and tags it with the league number it belongs to.
 */
package com.cydevia.leaguesections.scores.server.models.tennis

import com.cydevia.helios.fragment.HeliosTennisMatch
import com.cydevia.helios.type.MatchExtendedStatus
import java.util.Date
import java.util.concurrent.TimeUnit

class TennisMatch (val leagueInt: Int,
                   matchNode: HeliosTennisMatch) {
    val matchId : String = matchNode.id
    /**
     * An id that is not a whole number, or does not fit in an Int, becomes -1.
     */
    val matchIdInt : Int = matchNode.id.toIntOrNull() ?: -1
    val eventStatus : Int = matchNode.status.toEventStatusWithDebugSupport()
    val extendedStatus : MatchExtendedStatus? = matchNode.extendedStatus
    val scheduledTimeEpoch : Int = matchNode.scheduledTimeEpoch
    /**
     * Seconds are widened to Long before scaling, so 90 becomes 90,000 milliseconds without any
     * Int overflow.
     */
    val eventStartTime  = Date(TimeUnit.SECONDS.toMillis(scheduledTimeEpoch.toLong()))
    val isEstimated = matchNode.isEstimated
    val stage = matchNode.round
    val venue = matchNode.venue?.name
    val winnerPlayerIds = matchNode.winnerPlayer?.map { it.id }
    val homePlayers = matchNode.competitors?.home?.map { TennisPlayer.build(it.heliosTennisPlayer) }
    val awayPlayers = matchNode.competitors?.away?.map { TennisPlayer.build(it.heliosTennisPlayer) }
    val scoring = matchNode.scores?.let { TennisMatchScoring(it) }
    val tvStations = matchNode.tvNetworks
}
