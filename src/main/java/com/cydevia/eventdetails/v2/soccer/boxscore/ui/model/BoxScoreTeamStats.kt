/*
 * Holds one team's match statistics as nullable counts copied straight from a PrimpyTeamStat,
 * where null means the value was not supplied. build maps each field one to one, so a null source
 * gives an instance with every field null. The two checks let callers decide what to show:
 * hasMatchStats is true if any of the sixteen fields is present, while hasTeamStats looks only at
 * a smaller subset.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.ui.model

import androidx.compose.runtime.Immutable
import com.cydevia.common.events.PrimpyTeamStat

@Immutable
class BoxScoreTeamStats(
        val assists: Int?,
        val cornerKicks: Int?,
        val crosses: Int?,
        val offsides: Int?,
        val possPercentage: Int?,
        val shots: Int?,
        val shotsInsideBox: Int?,
        val shotsOnGoal: Int?,
        val shotsOutsideBox: Int?,
        val fouls: Int?,
        val shotsBlocked: Int?,
        val penaltyKicksAttempted: Int?,
        val tackles: Int?,
        val saves: Int?,
        val redCards: Int?,
        val yellowCards: Int?
) {
    companion object {
        /**
         * Arguments must follow the constructor's parameter order, because all are Int? and a
         * swapped pair would still compile.
         */
        fun build(primpyTeamStat: PrimpyTeamStat?): BoxScoreTeamStats {
            return BoxScoreTeamStats(
                    primpyTeamStat?.assists,
                    primpyTeamStat?.cornerKicks,
                    primpyTeamStat?.crosses,
                    primpyTeamStat?.offsides,
                    primpyTeamStat?.possPercentage,
                    primpyTeamStat?.shots,
                    primpyTeamStat?.shotsInsideBox,
                    primpyTeamStat?.shotsOnGoal,
                    primpyTeamStat?.shotsOutsideBox,
                    primpyTeamStat?.fouls,
                    primpyTeamStat?.shotsBlocked,
                    primpyTeamStat?.penaltyKicksAttempted,
                    primpyTeamStat?.tackles,
                    primpyTeamStat?.saves,
                    primpyTeamStat?.redCards,
                    primpyTeamStat?.yellowCards
            )
        }
    }

    /**
     * Zero counts as present, so a team with 0 fouls and every other field null still returns
     * true.
     */
    fun hasMatchStats(): Boolean {
        return assists != null
                || cornerKicks != null
                || crosses != null
                || offsides != null
                || possPercentage != null
                || shots != null
                || shotsInsideBox != null
                || shotsOnGoal != null
                || shotsOutsideBox != null
                || fouls != null
                || shotsBlocked != null
                || penaltyKicksAttempted != null
                || tackles != null
                || saves != null
                || redCards != null
                || yellowCards != null
    }

    /**
     * Only cards, corners, offsides, shots, shots on goal and possession count, so a team with
     * just assists or tackles set returns false here but true from hasMatchStats.
     */
    fun hasTeamStats(): Boolean {
        return redCards != null
                || yellowCards != null
                || cornerKicks != null
                || offsides != null
                || shotsOnGoal != null
                || shots != null
                || possPercentage != null
    }
}
