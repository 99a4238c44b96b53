/*
 * Turns a raw game Play into a flat basketball display model. build reads the play's component
 * detail once, sets the end-of-period and end-of-game flags from a Period component, and picks the
 * related team by the component's type. Shot components then fill the shooter, scoring flag, court
 * coordinates, court side and free-throw flag. Every other play gets fixed defaults for those
 * fields instead. Scores carried on the shot or play take precedence over the cumulative totals
 * the caller passes in.
 */
package com.cydevia.eventdetails.v2.basketball.plays.ui.model

import com.cydevia.eventdetails.v2.game.model.Play
import com.cydevia.eventdetails.v2.game.model.playcomponents.BasketballFoul
import com.cydevia.eventdetails.v2.game.model.playcomponents.BasketballShot
import com.cydevia.eventdetails.v2.game.model.playcomponents.JumpBall
import com.cydevia.eventdetails.v2.game.model.playcomponents.Period
import com.cydevia.eventdetails.v2.game.model.playcomponents.Rebound
import com.cydevia.eventdetails.v2.game.model.playcomponents.Timeout
import com.cydevia.eventdetails.v2.game.model.playcomponents.Turnover
import com.cydevia.eventdetails.v2.game.model.playcomponents.Violation
import com.cydevia.utils.SafeLet

/**
 * Model specific to Basketball plays
 */

data class PlayModel(
    val playId: String?,
    val relatedTeamId: String?,
    val shootingPlayer: String?,
    val description: String?,
    val scoringPlay: Boolean,
    val awayScore: String?,
    val homeScore: String?,
    val timeOfPlay: String?,
    val period: String?,
    val shotLocation: Pair<Int, Int>?,
    val shotOnLeftSideOfCourt: Boolean?,
    val isFreeThrow: Boolean?,
    val isEndPeriod: Boolean,
    val isGameEnd: Boolean
) {
    companion object {
        /**
         * The cumulative totals are only a fallback and are turned into strings. For example, a
         * shot with no awayScore and awayTeamCumulativeScore 54 yields awayScore "54". When both
         * are null, the score stays null.
         */
        fun build(play: Play, awayTeamCumulativeScore: Int?, homeTeamCumulativeScore: Int?): PlayModel {
            val componentDetail = play.component?.componentDetail
            // Needs a Period component: a non-Period play whose description reads "End Of Period"
            // still yields false. The description match ignores case, so "end of period" also
            // counts.
            val isEndPeriod =
                componentDetail is Period && (
                        componentDetail.type == "EndPeriod" ||
                                componentDetail.type == "EndGame" ||
                                "End Of Period".equals(play.description, true)
                        )

            // An EndGame Period sets both this flag and isEndPeriod, so isGameEnd true always
            // implies isEndPeriod true.
            val isGameEnd = componentDetail is Period && componentDetail.type == "EndGame"

            // A missing component, or a component type not listed here, leaves relatedTeamId null.
            // For a Turnover, when the safeLet block yields null, the losing team is used.
            val relatedTeamId = when (componentDetail) {
                is BasketballShot -> componentDetail.shootingTeamId
                is BasketballFoul -> componentDetail.foulingTeamId
                is JumpBall -> componentDetail.receivingTeamId
                is Rebound -> componentDetail.reboundingTeamId
                is Timeout -> componentDetail.callingTeamId
                // A steal credits the gaining team; otherwise the losing team is related
                is Turnover -> SafeLet.safeLet(componentDetail.stolen, componentDetail.gainingTeamId) { stolen, gainingTeamId ->
                    if (stolen.equals("yes", true)) gainingTeamId
                    else componentDetail.losingTeamId
                } ?: componentDetail.losingTeamId
                is Violation -> componentDetail.committingTeamId
                else -> null
            }

            if (componentDetail is BasketballShot) {
                // Coordinates arrive as strings. A missing or non-numeric value parses to null
                // rather than throwing.
                val x = componentDetail.positionX?.toIntOrNull()
                val y = componentDetail.positionY?.toIntOrNull()

                // shotLocation needs both axes to parse. For example, x "12" with y "abc" gives a
                // null location.
                return PlayModel(
                    playId = play.id,
                    relatedTeamId = relatedTeamId,
                    shootingPlayer = componentDetail.shootingPlayerId,
                    description = play.description,
                    scoringPlay = componentDetail.isScoringPlay(),
                    awayScore = componentDetail.awayScore ?: awayTeamCumulativeScore?.toString(),
                    homeScore = componentDetail.homeScore ?: homeTeamCumulativeScore?.toString(),
                    timeOfPlay = play.timeRemaining,
                    period = play.period,
                    shotLocation = if (x == null || y == null) null else Pair(x, y),
                    shotOnLeftSideOfCourt = componentDetail.isShotOnLeftSideOfCourt(),
                    isFreeThrow = componentDetail.isFreeThrow(),
                    isEndPeriod = isEndPeriod,
                    isGameEnd = isGameEnd
                )
            }

            // In this non-shot path, isFreeThrow is false rather than null, while
            // shotOnLeftSideOfCourt and shotLocation stay null. Scores come from the play itself,
            // not the component.
            return PlayModel(
                playId = play.id,
                relatedTeamId = relatedTeamId,
                shootingPlayer = null,
                description = play.description,
                scoringPlay = false,
                awayScore = play.awayScore ?: awayTeamCumulativeScore?.toString(),
                homeScore = play.homeScore ?: homeTeamCumulativeScore?.toString(),
                timeOfPlay = play.timeRemaining,
                period = play.period,
                shotLocation = null,
                shotOnLeftSideOfCourt = null,
                isFreeThrow = false,
                isEndPeriod = isEndPeriod,
                isGameEnd = isGameEnd
            )
        }
    }
}
