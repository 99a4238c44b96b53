/*
 * Flattens one GameData snapshot and an optional meta model into the read-only football state that
 * BaseFootballGameStateModel declares, and assigns every field once in init. The base team data is
 * built from the league id, falling back to Constants.SPORT_UNKNOWN when the meta model is null.
 * Nearly every value is read from scoring.gameStatus, and a missing node along that path gives
 * null, or false for the flags. The current drive and the last play are wrapped as UI models, and
 * the last play carries a score only when its id matches the last score's id.
 */
package com.cydevia.eventdetails.v2.football.ui.model

import com.cydevia.common.events.PrimpyScoresGameStatus
import com.cydevia.common.game.GameStateModel
import com.cydevia.common.game.football.BaseFootballGameStateModel
import com.cydevia.common.game.football.FootballPlaysUtil
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.football.plays.ui.model.DriveModel
import com.cydevia.eventdetails.v2.football.plays.ui.model.PlayModel
import com.cydevia.eventdetails.v2.game.model.Drive
import com.cydevia.eventdetails.v2.game.model.GameData
import com.cydevia.eventdetails.v2.game.model.Play
import com.cydevia.eventdetails.v2.game.model.plays.PrimpyScore
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel

/* Abstraction over the latest Game Data */
class GameTrackerFootballGameStateModel(gameMetaModel: GameTrackerMetaModel?, gameData: GameData) :
    BaseFootballGameStateModel(
        GameStateModel.TeamData.build(
            gameMetaModel?.leagueId ?: Constants.SPORT_UNKNOWN,
            gameData,
            gameMetaModel?.gameStatus
        )
    ) {
    override val distanceToFirstDown: String?
    override val down: String?
    override val ballAtYardLine: String?
    override val ballOnFieldSide: String?
    override val ballAtMidField: Boolean
    override val isGoalToGo: Boolean
    override val isRedZone: Boolean
    override val teamIdInPossesion: String?
    override val awayTimeoutsRemaining: Int?
    override val homeTimeoutsRemaining: Int?
    override val isNextPlayKickOff: Boolean
    override val isNextPlayExtraPoint: Boolean
    override val timeRemaining: String?
    override val quarter: Int?
    val currentDrive: DriveModel?
    val lastPlay: PlayModel?

    init {
        // Field position
        distanceToFirstDown = gameData.scoring?.gameStatus?.fieldPosition?.distanceForFirstDown
        down = gameData.scoring?.gameStatus?.fieldPosition?.down
        ballAtYardLine = gameData.scoring?.gameStatus?.fieldPosition?.yardline
        val side = (gameData.scoring?.gameStatus?.fieldPosition?.side)
        // The raw side is passed with the meta model, which may be null, so the stored
        // abbreviation is whatever FootballPlaysUtil returns for that pair.
        ballOnFieldSide = FootballPlaysUtil.getCorrectedFieldSideAbbr(side, gameMetaModel)
        ballAtMidField = gameData.scoring?.gameStatus?.fieldPosition?.isMidField ?: false
        // String?.equals returns false on a null receiver, so an absent value means false; "yes"
        // or "YES" gives true, while "Y" gives false.
        isGoalToGo = gameData.scoring?.gameStatus?.fieldPosition?.goalToGo.equals("Yes", ignoreCase = true)
        isRedZone = gameData.scoring?.gameStatus?.fieldPosition?.redzone.equals("Yes", ignoreCase = true)
        teamIdInPossesion = gameData.scoring?.gameStatus?.fieldPosition?.teamInPossessionId
        //Timeouts
        awayTimeoutsRemaining = gameData.scoring?.gameStatus?.awayScore?.timeoutsRemaining?.toIntOrNull()
        // toIntOrNull yields null for text that is not a number instead of throwing, so "3"
        // becomes 3 and "two" becomes null.
        homeTimeoutsRemaining = gameData.scoring?.gameStatus?.homeScore?.timeoutsRemaining?.toIntOrNull()
        // Next Play
        isNextPlayKickOff = gameData.scoring?.gameStatus?.fieldPosition?.isNextPlayKickOff ?: false
        isNextPlayExtraPoint = gameData.scoring?.gameStatus?.fieldPosition?.isNextPlayExtraPoint ?: false
        // Time / period
        timeRemaining = gameData.scoring?.gameStatus?.timeRemaining
        // The quarter is parsed the same way, so text that is not a number leaves quarter null.
        quarter = gameData.scoring?.gameStatus?.quarter?.toIntOrNull()

        currentDrive = buildCurrentDrive(gameData.scoring?.gameStatus?.currentDrive)
        // Score is only attached when the last play is the last scoring play
        lastPlay = buildLastPlay(gameData.scoring?.gameStatus, gameMetaModel)
    }

    /**
     * Returns null without the meta model, because PlayModel.build is only called with a non-null
     * one.
     */
    private fun buildLastPlay(
        primpyScoresGameStatus: PrimpyScoresGameStatus?,
        gameMetaModel: GameTrackerMetaModel?
    ): PlayModel? {
        var score: PrimpyScore? = null
        val lastPlay: Play? = primpyScoresGameStatus?.lastPlay
        return if (lastPlay != null && gameMetaModel != null) {
            // For example, a last play id "42" and a last score id "42" attach that score, while
            // any other pairing passes a null score.
            if (lastPlay.id == primpyScoresGameStatus?.lastScore?.id) {
                score = primpyScoresGameStatus?.lastScore
            }
            PlayModel.build(
                lastPlay,
                score,
                gameMetaModel
            )
        } else {
            null
        }
    }

    private fun buildCurrentDrive(drive: Drive?): DriveModel? =
        if (drive == null) {
            null
        } else {
            DriveModel.build(drive)
        }

    /* True when the current drive's team matches the team in possession */
    fun isCurrentDriveForTeamInPossession(): Boolean {
        // Uses ==, so this is also true when there is no drive and no team in possession, since
        // both sides are then null.
        return currentDrive?.teamCbsId == teamIdInPossesion
    }
}
