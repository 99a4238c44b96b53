/*
 * Turns a PrimpyRoundGame into a bracket view of one game with fixed left and right sides. build
 * orders the participants by slot and maps the home and away figures onto those sides. It derives
 * the winner through calculateWinningTeamId, and hasPenalties reads the stored shootout fields
 * afterwards.
 */
package com.cydevia.common.knockout.viewmodel

import com.cydevia.brackets.server.model.PrimpyGameParticipant
import com.cydevia.brackets.server.model.PrimpyRoundGame
import java.util.Date

class KnockoutGame(val gameId: Long?,
                   val leftTeamId: Int?,
                   val leftTeamScore: Int?,
                   val leftTeamShootoutGoals: Int?,
                   val rightTeamId: Int?,
                   val rightTeamScore: Int?,
                   val rightTeamShootoutGoals: Int?,
                   val status: Int,
                   val period: Int?,
                   val minute: Int?,
                   val extendedTime: Int?,
                   val isHalfTime: Boolean,
                   val isShootout: Boolean,
                   val winningTeamId: Int?,
                   val scheduledDateTime: Date?,
                   val leftSlotId: Int?,
                   val rightSlotId: Int?,
                   val isCurrentGTGame: Boolean,
                   val knockoutRoundEnum: KnockoutRoundEnum) {

    /**
     * True when the shootout flag is set or either side has more than zero shootout goals; a null
     * count is taken as zero.
     */
    fun hasPenalties(): Boolean =
        isShootout || (leftTeamShootoutGoals ?: 0) > 0 || (rightTeamShootoutGoals ?: 0) > 0

    companion object {

        /**
         * Returns null when the game has no participant list. Otherwise every field is filled, and
         * a side with no valid team gets null team, score and shootout values.
         */
        fun build(
            roundEnum: KnockoutRoundEnum,
            primpyGame: PrimpyRoundGame,
            currentGTGameId: String? = null
        ): KnockoutGame? {
            val gameParticipants = primpyGame.gameParticipants ?: return null
            // The lower slotId goes left; sortedBy places null slot ids first, and a list with a
            // single entry leaves the right side null.
            val participants = gameParticipants.sortedBy { it?.slotId }
            val leftParticipant: PrimpyGameParticipant? = if (participants.isNotEmpty()) participants[0] else null
            val rightParticipant: PrimpyGameParticipant? = if (participants.size > 1) participants[1] else null

            // A team id that is zero, below zero or null means no team is assigned to that side.
            val leftTeamId = if ((leftParticipant?.teamId ?: 0) > 0) leftParticipant?.teamId else null
            val rightTeamId = if ((rightParticipant?.teamId ?: 0) > 0) rightParticipant?.teamId else null

            val isLeftTeamHome = leftTeamId != null && leftTeamId == primpyGame.homeTeamId
            val isRightTeamHome = rightTeamId != null && rightTeamId == primpyGame.homeTeamId
            // Both flags can only be true when both sides carry the home team's id, and that case
            // is rejected with an exception.
            if ((isLeftTeamHome || isRightTeamHome) && isLeftTeamHome == isRightTeamHome) {
                throw IllegalStateException("Both left and right cannot be home teams")
            }

            val gameStatus = primpyGame.eventStatus

            // A side that is not home takes the away values: with homeTeamId 7 and left team 7,
            // left gets homeTeamScore and right gets awayTeamScore.
            val leftScore = if (leftTeamId == null) null else if (isLeftTeamHome) primpyGame.homeTeamScore else primpyGame.awayTeamScore
            val rightScore = if (rightTeamId == null) null else if (isRightTeamHome) primpyGame.homeTeamScore else primpyGame.awayTeamScore
            val leftShootout = if (leftTeamId == null) null else if (isLeftTeamHome) primpyGame.homeTeamShootoutGoals else primpyGame.awayTeamShootoutGoals
            val rightShootout = if (rightTeamId == null) null else if (isRightTeamHome) primpyGame.homeTeamShootoutGoals else primpyGame.awayTeamShootoutGoals

            // isCurrentGTGame compares the game id as text with currentGTGameId, so a null game id
            // or a null argument gives false.
            return KnockoutGame(primpyGame.gameId,
                    leftTeamId,
                    leftScore,
                    leftShootout,
                    rightTeamId,
                    rightScore,
                    rightShootout,
                    gameStatus,
                    primpyGame.gamePeriod,
                    primpyGame.minute,
                    primpyGame.extendedTime,
                    primpyGame.isHalfTime,
                    primpyGame.isShootout ?: false,
                    calculateWinningTeamId(gameStatus, leftTeamId, rightTeamId, leftScore, leftShootout, rightScore, rightShootout),
                    primpyGame.startTime,
                    leftParticipant?.slotId,
                    rightParticipant?.slotId,
                    primpyGame.gameId?.let { it.toString() == currentGTGameId } ?: false,
                    roundEnum)
        }

        /**
         * Names a winner only when status is 2 and both sides have teams, comparing score plus
         * shootout goals with nulls counted as zero.
         */
        private fun calculateWinningTeamId(status: Int,
                                           leftTeamId: Int?,
                                           rightTeamId: Int?,
                                           leftTeamScore: Int?,
                                           leftTeamShootoutGoals: Int?,
                                           rightTeamScore: Int?,
                                           rightTeamShootoutGoals: Int?): Int? {
            return if (status != 2) null else when {
                leftTeamId != null && rightTeamId != null -> {
                    // Example: left 1+4=5 against right 1+3=4 picks the left team, while equal
                    // totals give null.
                    when {
                        (leftTeamScore ?: 0) + (leftTeamShootoutGoals ?: 0) > (rightTeamScore
                                ?: 0) + (rightTeamShootoutGoals ?: 0) -> leftTeamId
                        (leftTeamScore ?: 0) + (leftTeamShootoutGoals ?: 0) < (rightTeamScore
                                ?: 0) + (rightTeamShootoutGoals ?: 0) -> rightTeamId
                        else -> null
                    }
                }
                else -> null
            }
        }
    }
}
