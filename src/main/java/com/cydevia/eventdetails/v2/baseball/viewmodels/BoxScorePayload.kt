/*
 * Builds the away and home box scores for a baseball game from its scoring data. The companion
 * `build` resolves both team ids, then picks at most one current batter. It hands each side its
 * own boxscore, player stats, team stats, roster, optional stats payload and that batter's id
 * (only if the batter is on that side) to `BoxScoreTeam.build`.
 */
package com.cydevia.eventdetails.v2.baseball.viewmodels

import com.cydevia.common.events.EventStatus
import com.cydevia.common.events.PrimpyGameStatusInningDueUp
import com.cydevia.common.game.baseball.BaseBaseballGameStateModel
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.BoxScoreTeam
import com.cydevia.eventdetails.v2.baseball.stats.viewmodels.BaseballStatsPayload
import com.cydevia.eventdetails.v2.game.model.GameData
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel

class BoxScorePayload(
    val awayTeamBoxScore: BoxScoreTeam,
    val homeTeamBoxScore: BoxScoreTeam
) {

    companion object {
        /**
         * Returns null if either team id is missing; when diagnostics are enabled it throws
         * instead.
         */
        fun build(
            gameMetaModel: GameTrackerMetaModel,
            baseBaseballGameStateModel: BaseBaseballGameStateModel,
            gameData: GameData,
            baseballStatsPayload: BaseballStatsPayload?
        ): BoxScorePayload? {
            // Ids are turned into strings so they can be compared with the string ids in the
            // scoring lists and batter records.
            val awayId = gameMetaModel.awayTeam.id?.toString()
            val homeId = gameMetaModel.homeTeam.id?.toString()
            if (awayId == null || homeId == null) {
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("Null awayId or homeId in gameDataUpdated!")
                }
                return null
            }

            // Batter at the plate while an inning is active, otherwise the first batter due up.
            var currentBatterTeamId: String? = null
            var currentBatterId: String? = null
            // Before the start or after the end, both stay null, so neither team gets a current
            // batter.
            if (EventStatus.hasStartedButNotFinished(gameMetaModel.gameStatus)) {
                if (baseBaseballGameStateModel.isInningActive) {
                    val currentBatter = gameData.scoring?.getGameStatus()?.getCurrentBatter()
                    // The id and team id are needed together; if either is missing, both stay null
                    // rather than half set.
                    if (currentBatter != null && currentBatter.id != null && currentBatter.teamId != null) {
                        currentBatterId = currentBatter.id
                        currentBatterTeamId = currentBatter.teamId
                    }
                } else {
                    val dueUpMap = gameData.scoring?.getGameStatus()?.getDueUpMap()
                    if (dueUpMap != null) {
                        // The entry keyed "1" is taken as the first batter due up; other entries
                        // are ignored.
                        val firstDueUpBatter: PrimpyGameStatusInningDueUp? = dueUpMap["1"]
                        if (firstDueUpBatter != null && firstDueUpBatter.id != null && firstDueUpBatter.teamId != null) {
                            currentBatterId = firstDueUpBatter.id
                            currentBatterTeamId = firstDueUpBatter.teamId
                        }
                    }
                }
            }

            // Each lookup takes the first match by team id, so a missing list or entry passes null
            // on. Because both ids are non-null here, a null batter team id matches neither side.
            // A batter whose team equals awayId goes only to the away side, and home gets null.
            return BoxScorePayload(
                awayTeamBoxScore = BoxScoreTeam.build(
                    gameData.scoring?.boxscores?.boxScoreGameData?.awayTeam,
                    gameData.scoring?.playerStats?.firstOrNull { it.id == awayId },
                    gameData.scoring?.teamStats?.firstOrNull { it.id == awayId },
                    gameData.scoring?.rosters?.firstOrNull { it?.id == awayId },
                    if (currentBatterTeamId == awayId) currentBatterId else null,
                    baseballStatsPayload?.awayTeam
                ),
                homeTeamBoxScore = BoxScoreTeam.build(
                    gameData.scoring?.boxscores?.boxScoreGameData?.homeTeam,
                    gameData.scoring?.playerStats?.firstOrNull { it.id == homeId },
                    gameData.scoring?.teamStats?.firstOrNull { it.id == homeId },
                    gameData.scoring?.rosters?.firstOrNull { it?.id == homeId },
                    if (currentBatterTeamId == homeId) currentBatterId else null,
                    baseballStatsPayload?.homeTeam
                )
            )
        }
    }
}
