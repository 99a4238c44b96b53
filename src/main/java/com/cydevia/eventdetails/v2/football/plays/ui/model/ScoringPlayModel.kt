/*
 * Turns server scoring records into rows for the football plays list by matching the scoring team
 * against the game metadata and, in one builder, folding a follow-up point-after record into the
 * same row. Both builders return null when the quarter isn't numeric or the scoring team id
 * matches neither team, so the play is dropped. The built model gives the list adapter diff hooks:
 * rows are matched by quarter and time of score, and compared by details, drive info and scores.
 */
package com.cydevia.eventdetails.v2.football.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.game.BaseGameMetaModel
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.football.plays.ui.adapters.FootballPlaysAdapter
import com.cydevia.eventdetails.v2.game.model.plays.PrimpyScore
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.StringUtils
import com.cysario.sclib.R

class ScoringPlayModel(
        val playId: String?,
        val leagueDesc: String,
        val quarter: Int,
        val scoringPlayDetails: ScoringPlayDetails,
        val driveInfo: DriveInfo,
        val awayScore: String?,
        val homeScore: String?
) : FootballPlaysAdapter.IFootballPlayItem {

    companion object {
        fun buildWithoutPointAfter(serverModel: PrimpyScore, gameMetaModel: GameTrackerMetaModel): ScoringPlayModel? {
            // A missing or non-numeric quarter, such as null or "OT", returns null and the play is
            // not shown.
            val quarterInt = serverModel.quarter?.toIntOrNull() ?: return null
            val scoringTeamId = serverModel.scoringTeam?.toIntOrNull()
            // A null or non-numeric scoringTeam gives a null id, which matches neither team and
            // returns null.
            val scoringTeam: BaseGameMetaModel.TeamMeta = when {
                scoringTeamId == gameMetaModel.awayTeam.id -> gameMetaModel.awayTeam
                scoringTeamId == gameMetaModel.homeTeam.id -> gameMetaModel.homeTeam
                else -> return null
            }

            // Do not show the timeRemaining if it's overtime
            val isOvertime = gameMetaModel.leagueId == 1 && (serverModel.quarter?.toIntOrNull() ?: 0) > gameMetaModel.regulationPeriods
            // The time is kept when the StringUtils check is false or the text is exactly "0:00",
            // and never in overtime; otherwise timeOfScore is null, which also affects
            // areItemsSame.
            val timeOfScore = if ((!StringUtils.isOnlyZeroDigitsOrNonDigits(serverModel.timeRemaining) || serverModel.timeRemaining.equals("0:00", true)) && !isOvertime) serverModel.timeRemaining else null
            return ScoringPlayModel(
                    serverModel.id,
                    Constants.leagueDescFromId(gameMetaModel.leagueId),
                    quarterInt,
                    ScoringPlayDetails(
                            scoringTeam.teamLogoUrl,
                            getDisplayType(serverModel.type),
                            serverModel.description ?: "",
                            scoringTeam.id == gameMetaModel.awayTeam.id,
                            timeOfScore),
                    buildDriveInfo(serverModel),
                    serverModel.awayScore,
                    serverModel.homeScore
            )
        }

        /**
         * Id, type, quarter, overtime test and drive info come from the scoring record, but the
         * time and both scores come from the point-after record, so the row shows the score after
         * the extra point.
         */
        fun buildWithPointAfter(serverModel: PrimpyScore, pointAfterServerModel: PrimpyScore, gameMetaModel: GameTrackerMetaModel): ScoringPlayModel? {
            val quarterInt = serverModel.quarter?.toIntOrNull() ?: return null
            val scoringTeamId = serverModel.scoringTeam?.toIntOrNull()
            val scoringTeam: BaseGameMetaModel.TeamMeta = when {
                scoringTeamId == gameMetaModel.awayTeam.id -> gameMetaModel.awayTeam
                scoringTeamId == gameMetaModel.homeTeam.id -> gameMetaModel.homeTeam
                else -> return null
            }

            // Do not show the timeRemaining if it's overtime
            val isOvertime = gameMetaModel.leagueId == 1 && (serverModel.quarter?.toIntOrNull() ?: 0) > gameMetaModel.regulationPeriods
            val timeOfScore = if ((!StringUtils.isOnlyZeroDigitsOrNonDigits(pointAfterServerModel.timeRemaining) || pointAfterServerModel.timeRemaining.equals("0:00", true)) && !isOvertime) pointAfterServerModel.timeRemaining else null
            return ScoringPlayModel(
                    serverModel.id,
                    Constants.leagueDescFromId(gameMetaModel.leagueId),
                    quarterInt,
                    ScoringPlayDetails(
                            scoringTeam.teamLogoUrl,
                            getDisplayType(serverModel.type),
                            getDescriptionForRolledUp(serverModel,pointAfterServerModel),
                            scoringTeam.id == gameMetaModel.awayTeam.id,
                            timeOfScore),
                    buildDriveInfo(serverModel),
                    pointAfterServerModel.awayScore,
                    pointAfterServerModel.homeScore
            )
        }

        /**
         * Types are matched ignoring case, and a null or unknown type gives an empty label; both
         * spellings of the defensive two-point type map to the same string.
         */
        private fun getDisplayType(serverType: String?) : String {
            if (serverType.equals("Touchdown", true)) {
                return SportCaster.instance.getString(R.string.score_label_touchdown)
            }
            if (serverType.equals("FieldGoal", true)) {
                return SportCaster.instance.getString(R.string.score_label_field_goal)
            }
            if (serverType.equals("Safety", true)) {
                return SportCaster.instance.getString(R.string.score_label_safety)
            }
            if (serverType.equals("DefensiveTwoPointConversion", true)) {
                return SportCaster.instance.getString(R.string.score_label_2point_def)
            }
            if (serverType.equals("TwoPointDefensiveConversion", true)) {
                return SportCaster.instance.getString(R.string.score_label_2point_def)
            }
            if (serverType.equals("TwoPointConversion", true)) {
                return SportCaster.instance.getString(R.string.score_label_2point_conversion)
            }
            if (serverType.equals("OnePointSafety", true)) {
                return SportCaster.instance.getString(R.string.score_label_1point_safety)
            }
            return ""
        }

        /**
         * Only drivePlays gets a default of ""; the other drive fields are passed to
         * DriveInfo.build as they are.
         */
        private fun buildDriveInfo(primpyScore: PrimpyScore): DriveInfo {
            return DriveInfo.build(
                    primpyScore.drivePlays ?: "",
                    primpyScore.driveYds,
                    primpyScore.driveTime,
                    primpyScore.driveId
            )
        }

        // Use medium if it exists and then use description if it doesn't
        private fun getDescriptionForRolledUp(serverModel: PrimpyScore, pointAfterServerModel: PrimpyScore): String {
            // Unlike the other type checks, these comparisons are exact and case-sensitive: for
            // example, "Touchdown pass" with medium "Kick good" gives "Touchdown pass (Kick
            // good)".
            val description: String
            if (pointAfterServerModel.type == "PointAfterTouchdown" || pointAfterServerModel.type == "MissedPointAfterTouchdown") {
                description = if (!pointAfterServerModel.medium.isNullOrEmpty()) {
                    (serverModel.description ?: "") + " (" + pointAfterServerModel.medium + ")"
                } else {
                    (serverModel.description ?: "") + " (" + pointAfterServerModel.description + ")"
                }
            } else {
                // For other follow-up types, such as two-point tries, the point-after description
                // is always used in the brackets.
                description = (serverModel.description ?: "") + " (" + pointAfterServerModel.description + ")"
            }
            return description
        }

        /**
         * Matches ignore case and cover four types, made and missed extra points and two-point
         * conversions; null gives false.
         */
        fun isRolledIntoTouchdown(scoreType: String?) : Boolean {
            return scoreType.equals("PointAfterTouchdown",true) ||
                    scoreType.equals("MissedPointAfterTouchdown",true) ||
                    scoreType.equals("TwoPointConversion",true) ||
                    scoreType.equals("MissedTwoPointConversion",true)
        }
    }

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return when (other) {
            is ScoringPlayModel -> {
                // Two scores in the same quarter that both have a null timeOfScore, for example in
                // overtime, count as the same item.
                quarter == other.quarter && scoringPlayDetails.timeOfScore == other.scoringPlayDetails.timeOfScore
            }
            else -> false
        }
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // The other item must be a ScoringPlayModel; a null or different type makes this cast
        // throw.
        val otherItem = other as ScoringPlayModel
        return scoringPlayDetails == otherItem.scoringPlayDetails &&
                driveInfo == otherItem.driveInfo &&
                awayScore == otherItem.awayScore &&
                homeScore == otherItem.homeScore
    }


    /**
     * Being a data class gives this field-by-field equality, which areContentsSame relies on to
     * spot changed logos, labels, text or times.
     */
    data class ScoringPlayDetails(
            val teamLogo: String?,
            val scoreTypeDescription: String,
            val playDescription: String,
            val isAwayTeam: Boolean,
            val timeOfScore: String?
    )
}
