/*
 * Turns one raw football play, optionally paired with the score it produced, into a flat display
 * model of strings, flags and ids. Both build overloads end in the second one, which reads the
 * first subplay to flag kickoffs and punts and the last subplay for play type, offensive yardage,
 * penalized team and key player. A missing play id or an unknown last-subplay type throws only
 * when diagnostics are enabled; otherwise the id becomes an empty string and the key player
 * becomes null.
 */
package com.cydevia.eventdetails.v2.football.plays.ui.model

import com.cydevia.common.events.PrimpySubplay
import com.cydevia.common.game.football.FootballPlaysUtil
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.model.Play
import com.cydevia.eventdetails.v2.game.model.plays.PrimpyScore
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel

/**
 * Absent values stay null, except playType, which is an empty string when the play has no
 * subplays.
 */
class PlayModel(
        val playId: String,
        val driveId: String?,
        val playType: String?,
        val down: String?,
        val distance: String?,
        val sideOfField: String?,
        val yardLine: String?,
        val clock: String?,
        val description: String?,
        val teamInPossessionCbsId: String?,
        val yardsOnOffensivePlay: Int?,
        val isKickoffPlay: Boolean,
        val isPuntPlay: Boolean,
        val scoringInfo: ScoringInfo?,
        val playKeyTeamId: String?, // This will be the team id of the same team to had a penalty on the play (when subplaytype is Penalty)
        val playKeyPlayerId: String?) {

    companion object {

        /**
         * Reads the away and home abbreviations and preferred short names from the meta model and
         * passes them to the overload below.
         */
        fun build(primpyPlay: Play, relatedScoringPlay: PrimpyScore?, gameMetaModel: GameTrackerMetaModel): PlayModel {
            return build(primpyPlay, relatedScoringPlay, gameMetaModel.awayTeam.abbr, gameMetaModel.awayTeam.preferredShortName, gameMetaModel.homeTeam.abbr, gameMetaModel.homeTeam.preferredShortName)
        }

        fun build(primpyPlay: Play, relatedScoringPlay: PrimpyScore?, awayTeamAbbr: String?, preferredAwayTeamShortName: String?, homeTeamAbbr: String?, preferredHomeTeamShortName: String?): PlayModel {
            // With no subplays both of these are null, so playType is empty, both flags are false,
            // and yardage, penalty team and key player are null.
            val firstSubplay: PrimpySubplay? = primpyPlay.subplays?.subplays?.firstOrNull()
            val lastSubplay: PrimpySubplay? = primpyPlay.subplays?.subplays?.lastOrNull()

            // The empty-string fallback lets the model still be built in normal runs instead of
            // failing on one bad play.
            val playId: String = primpyPlay.id ?: run {
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("Missing play id for $primpyPlay")
                }
                ""
            }

            val playType: String = lastSubplay?.type ?: ""
            // An empty value or "0" counts as absent, so a down of "0" gives null and no down is
            // shown.
            val down: String? = primpyPlay.down?.takeIf { it.isNotEmpty() && it != "0" }
            val distance: String? = primpyPlay.distance?.takeIf { it.isNotEmpty() && it != "0" }
            var yardLine: String? = primpyPlay.yardline?.takeIf { it.isNotEmpty() && it != "0" }
            // Only a yardLine of exactly "50" skips the side; a yardLine dropped to null from "0"
            // still gets a corrected side.
            val sideOfField: String? = if (yardLine != "50") { // no sideOfField if yardLine is 50 since the field is neutral zone
                FootballPlaysUtil.getCorrectedFieldSideAbbr(primpyPlay.side, awayTeamAbbr, preferredAwayTeamShortName, homeTeamAbbr, preferredHomeTeamShortName)
            } else {
                null
            }

            val clock: String? = primpyPlay.timeRemaining
            val description: String? = primpyPlay.description
            val teamInPossessionInfo: String? = primpyPlay.teamInPossession
            // These flags read the first subplay, so a Kickoff followed by a Penalty still counts
            // as a kickoff play even though playType is "Penalty".
            val isKickoffPlay = firstSubplay?.type == "Kickoff" || firstSubplay?.type == "KickReturn"
            val isPuntPlay = when (firstSubplay?.type) {
                "Punt", "BlockedPunt", "PuntReturn", "BlockedPuntReturn" -> true
                else -> false
            }

            // Only pass and rush plays carry yardage; an incomplete pass counts as 0, and a yard
            // string that doesn't parse, such as "", gives null through toIntOrNull.
            val yardsOnOffensivePlay: Int? = when (lastSubplay?.type) {
                "CompletePass" -> lastSubplay?.completedPass?.yardsOnPlay?.toIntOrNull()
                "Rush" -> lastSubplay?.rush?.yardsOnPlay?.toIntOrNull()
                "IncompletePass" -> 0
                else -> null
            }

            // Exists only when a related scoring play is passed in, and carries its type and both
            // scores as strings.
            val scoringInfo: ScoringInfo? = relatedScoringPlay?.let {
                ScoringInfo(scoringPlayType = it.type, updatedAwayScore = it.awayScore, updatedHomeScore = it.homeScore)
            }

            // The penalized team id is set only when the last subplay is a Penalty; any other type
            // gives null.
            val playKeyTeamId = lastSubplay?.takeIf { it.type == "Penalty" }?.penalty?.teamPenalizedId

            val playKeyPlayerId: String? = getKeyPlayerId(lastSubplay)

            return PlayModel(playId, primpyPlay.driveId, playType, down, distance, sideOfField, yardLine,
                    clock, description, teamInPossessionInfo, yardsOnOffensivePlay, isKickoffPlay, isPuntPlay, scoringInfo, playKeyTeamId, playKeyPlayerId)
        }

        /**
         * Picks the player central to the last subplay, such as the receiver of a completed pass
         * or the kicker of a field goal; a null subplay or a null or empty type gives null.
         */
        private fun getKeyPlayerId(lastSubplay: PrimpySubplay?): String? {
            if (lastSubplay != null) {
                if (lastSubplay.type.isNullOrEmpty()) {
                    return null
                }

                return when (lastSubplay.type) {
                    "Rush" -> lastSubplay.rush?.rusherId
                    "CompletePass" -> lastSubplay.completedPass?.receiverId
                    "IncompletePass" -> lastSubplay.incompletePass?.passerId
                    "FieldGoal" -> lastSubplay.fieldgoal?.kickerId
                    "MissedFieldGoal" -> lastSubplay.missedFieldgoal?.kickerId
                    "BlockedFieldGoalReturn" -> lastSubplay.blockedFieldGoalReturn?.returnerId
                    "PointAfterTouchdown" -> lastSubplay.pointAfterTouchdown?.kickerId
                    "MissedPointAfterTouchdown" -> lastSubplay.missedPointAfterTouchdown?.kickerId
                    "PointAfterTouchdownReturn" -> lastSubplay.pointAfterTouchdownReturn?.returnerId
                    "Sack" -> lastSubplay.sack?.sackedById
                    "Interception" -> lastSubplay.interception?.interceptedById
                    "InterceptionReturn" -> lastSubplay.interceptionReturn?.returnerId
                    "LateralReturn" -> lastSubplay.lateralReturn?.returnerId
                    "Punt" -> lastSubplay.punt?.punterId
                    "BlockedPunt" -> lastSubplay.blockedPunt?.blockedById
                    "PuntReturn" -> lastSubplay.puntReturn?.returnerId
                    "Touchback" -> lastSubplay.touchback?.kickerId
                    "Kickoff" -> lastSubplay.kickoff?.kickerId
                    "BlockedPuntReturn" -> lastSubplay.blockedPuntReturn?.returnerId
                    "FumbleReturn" -> lastSubplay.fumbleReturn?.returnerId
                    "FairCatch" -> lastSubplay.fairCatch?.caughtById
                    "KickReturn" -> lastSubplay.kickReturn?.returnerId
                    "Penalty" -> null // no key player id for the Penalty play type; calling out here for clarity
                    else -> {
                        // An unlisted type fails loudly under diagnostics, but in normal runs
                        // falls back to no key player.
                        if (Diagnostics.getInstance().isEnabled) {
                            throw IllegalStateException("Unsupported last play type ${lastSubplay.type} when trying to determine key player id")
                        }
                        null
                    }
                }
            }

            return null
        }
    }
}
