package com.cydevia.eventdetails.v2.hockey.plays.ui.model

import com.cydevia.eventdetails.v2.game.model.Play
import com.cydevia.eventdetails.v2.game.model.playcomponents.BlockedShot
import com.cydevia.eventdetails.v2.game.model.playcomponents.Faceoff
import com.cydevia.eventdetails.v2.game.model.playcomponents.Goal
import com.cydevia.eventdetails.v2.game.model.playcomponents.Hit
import com.cydevia.eventdetails.v2.game.model.playcomponents.HockeyShot
import com.cydevia.eventdetails.v2.game.model.playcomponents.MissedShot
import com.cydevia.eventdetails.v2.game.model.playcomponents.Penalty
import com.cydevia.eventdetails.v2.game.model.playcomponents.Period

/**
 * Model of the Hockey Play.
 *
 * @property playId The ID of the current play.
 * @property shootingPlayer Player that shot the puck on a shot or goal.
 * @property relatedTeamId The ID of the team related to the current play.
 * @property description The description of the current play.
 * @property period The period of the game when the play happened.
 * @property playStrength The strength of the play, such as short-handed or power-play gameplay.
 * @property timeIntoPeriod The minute and second to represent the time of the game when the play happened.
 * @property awayScore The score of the away team.
 * @property homeScore The score of the home team.
 * @property shotLocation The position on the x-y axis where the shot or goal happened.
 */
class HockeyPlay(
    val playId: String?,
    val shootingPlayer: String?,
    val relatedTeamId: String?,
    val description: String?,
    val period: String?,
    val playStrength: String?,
    val timeIntoPeriod: String?,
    val awayScore: String?,
    val homeScore: String?,
    val shotLocation: Pair<Int, Int>?,
    val isScoring: Boolean,
    val isPenalty: Boolean,
    val isEndPeriod: Boolean
) {

    companion object {
        /**
         * Builds a UI model.
         */
        fun build(play: Play): HockeyPlay {
            var shootingPlayer: String? = null
            var relatedTeamId: String? = null

            var playStrength: String? = null
            var awayScore: String? = null
            var homeScore: String? = null
            var shotLocation: Pair<Int, Int>? = null
            var isScoringPlay = false
            var isPenaltyPlay = false
            var isEndPeriod = false
            // With no component, only the id, description, period and time come from the play.
            // Every field below stays null or false, as it also does for a detail type matched by
            // no branch.
            play.component?.let { playComponent ->
                when (val componentDetail = playComponent.componentDetail) {
                    is Faceoff -> {
                        // Faceoff, Hit and Penalty record only the team. They never set a shooter
                        // or a location.
                        relatedTeamId = componentDetail.teamId
                    }
                    is Hit -> {
                        relatedTeamId = componentDetail.teamId
                    }
                    is Goal -> {
                        relatedTeamId = componentDetail.teamId
                        playStrength = componentDetail.strength
                        awayScore = componentDetail.awayScore
                        homeScore = componentDetail.homeScore
                        shootingPlayer = componentDetail.shootingPlayerId
                        // A coordinate that is missing or not an integer becomes null here rather
                        // than throwing. "12" and "-40" give Pair(12, -40), while "12.5" gives
                        // null.
                        val positionX = componentDetail.positionX?.toIntOrNull()
                        val positionY = componentDetail.positionY?.toIntOrNull()
                        // The location is kept only when both coordinates parse, so a pair is
                        // never half-filled.
                        shotLocation = if (positionX != null && positionY != null) {
                            Pair(positionX, positionY)
                        } else {
                            null
                        }
                        // Goal is the only branch that sets scoring, strength and the two scores.
                        // Every other play type leaves them null or false.
                        isScoringPlay = true
                    }
                    is MissedShot -> {
                        relatedTeamId = componentDetail.teamId
                        shootingPlayer = componentDetail.shootingPlayerId
                        val positionX = componentDetail.positionX?.toIntOrNull()
                        val positionY = componentDetail.positionY?.toIntOrNull()
                        shotLocation = if (positionX != null && positionY != null) {
                            Pair(positionX, positionY)
                        } else {
                            null
                        }
                    }
                    is HockeyShot -> {
                        relatedTeamId = componentDetail.teamId
                        shootingPlayer = componentDetail.shootingPlayerId
                        val positionX = componentDetail.positionX?.toIntOrNull()
                        val positionY = componentDetail.positionY?.toIntOrNull()
                        shotLocation = if (positionX != null && positionY != null) {
                            Pair(positionX, positionY)
                        } else {
                            null
                        }
                    }
                    is BlockedShot -> {
                        relatedTeamId = componentDetail.teamId
                        shootingPlayer = componentDetail.shootingPlayerId
                        val positionX = componentDetail.positionX?.toIntOrNull()
                        val positionY = componentDetail.positionY?.toIntOrNull()
                        shotLocation = if (positionX != null && positionY != null) {
                            Pair(positionX, positionY)
                        } else {
                            null
                        }
                    }
                    is Penalty -> {
                        relatedTeamId = componentDetail.teamId
                    }
                    is Period -> {
                        // Only the "EndPeriod" and "EndGame" types set this flag. The match is
                        // exact and case-sensitive, so any other Period type leaves it false.
                        isEndPeriod = componentDetail.type == "EndPeriod" || componentDetail.type == "EndGame"
                    }

                }
                // This is computed apart from the when, so it is true only for a Penalty detail. A
                // null component leaves every flag false.
                isPenaltyPlay = playComponent.componentDetail is Penalty
            }
            return HockeyPlay(
                playId = play.id,
                shootingPlayer = shootingPlayer,
                relatedTeamId = relatedTeamId,
                description = play.description,
                period = play.period,
                playStrength = playStrength,
                timeIntoPeriod = play.timeIntoPeriod,
                awayScore = awayScore,
                homeScore = homeScore,
                shotLocation = shotLocation,
                isScoring = isScoringPlay,
                isPenalty = isPenaltyPlay,
                isEndPeriod = isEndPeriod
            )
        }

        /**
         * Replaces the current away and home scores with `awayScore` and `homeScore`
         * and returns a new hockey play model.
         */
        fun changeScores(playModel: HockeyPlay, awayScore: String?, homeScore: String?): HockeyPlay {
            // Every field except the two scores is copied unchanged. Passing null for a score
            // clears it rather than keeping the old value.
            return HockeyPlay(
                playId = playModel.playId,
                shootingPlayer = playModel.shootingPlayer,
                relatedTeamId = playModel.relatedTeamId,
                description = playModel.description,
                period = playModel.period,
                playStrength = playModel.playStrength,
                timeIntoPeriod = playModel.timeIntoPeriod,
                awayScore = awayScore,
                homeScore = homeScore,
                shotLocation = playModel.shotLocation,
                isScoring = playModel.isScoring,
                isPenalty = playModel.isPenalty,
                isEndPeriod = playModel.isEndPeriod
            )
        }
    }
}
