/*
 * Turns one CMS sports event into a KeyMoment, or into null when the event is deleted, of an
 * unsupported kind, or missing required fields. build first checks that id, sequence and
 * dateUpdated are present. It then classifies the event through getMomentType, takes the first
 * source player that has a full name, and splits the game clock into minute and second. From those
 * it derives a display minute with stoppage-time notation. Missing required fields throw only when
 * Diagnostics is enabled; otherwise the event is dropped as null.
 */
package com.cydevia.eventdetails.v2.soccer.common.keymoments.model

import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.soccer.common.keymoments.server.models.CmsSportsEvent

private const val TAG = "KeyMoment"

class KeyMoment(
    val id: String,
    val dateUpdatedEpoch: Long,
    val sequenceNumber: Int,
    val type: MomentTypeEnum,
    val video: KeyMomentVod?,
    val playerFullName: String?,
    val isHomeTeam: Boolean?,
    val period: String?,
    val clockMinute: Int?,
    val clockSecond: Int?,
    val displayMinute: String?) {

    companion object {
        fun build(cmsEvent: CmsSportsEvent): KeyMoment? {
            // The null checks here let id, dateUpdated and sequence be passed as non-null values
            // to the constructor below.
            if (cmsEvent.sequence != null && cmsEvent.dateUpdated != null && cmsEvent.id != null) {
                if (cmsEvent.deleted == true) {
                    Diagnostics.i(TAG, "Ignoring deleted cmsEvent: ${cmsEvent.headline}")
                    return null
                }

                val momentType = getMomentType(cmsEvent)
                // A null type means getMomentType rejected the event, so no KeyMoment is built for
                // it.
                momentType ?: return null // We'll ignore unsupported types of moments here

                // Name and home-team flag both come from the same player: the first one with a
                // non-null fullName. Both stay null when no such player exists.
                val sourcePlayer = cmsEvent.eventData?.sourcePlayers?.firstOrNull { it?.fullName != null }
                // "28:04" splits into ["28", "04"]. A clock with no colon gives one segment, so
                // clockSecond becomes null. A segment that is not a number also gives null.
                val clockSegments = cmsEvent.eventData?.gameClock?.split(":")

                // clock minute e.g. "28:04"
                val clockMinute: Int? = clockSegments?.let {
                    if (it.isNotEmpty()) {
                        it[0].toIntOrNull()
                    } else {
                        null
                    }
                }

                // clock second e.g. "28:04"
                val clockSecond: Int? = clockSegments?.let {
                    if (it.size > 1) {
                        it[1].toIntOrNull()
                    } else {
                        null
                    }
                }
                // The clock minute counts elapsed minutes, so one is added for display. Period "1"
                // with "46:10": it=46, offset 47 > 45, giving "45+2'". Period "2" with "63:00"
                // gives "64'". A period outside "1" to "4", or a null period, always uses the
                // plain form.
                val displayMinute: String? = clockMinute?.let {
                    val clockMinuteOffset = it + 1
                    return@let when {
                        cmsEvent.eventData?.period == "1" && clockMinuteOffset > 45 -> "45+${it - 44}'" // first period
                        cmsEvent.eventData?.period == "2" && clockMinuteOffset > 90 -> "90+${it - 89}'" // second period
                        cmsEvent.eventData?.period == "3" && clockMinuteOffset > 105 -> "105+${it - 104}'" // first extra period
                        cmsEvent.eventData?.period == "4" && clockMinuteOffset > 120 -> "120+${it - 119}'" // second extra period
                        else -> "${clockMinuteOffset}'"
                    }
                }

                return KeyMoment(
                    id = cmsEvent.id,
                    dateUpdatedEpoch = cmsEvent.dateUpdated,
                    sequenceNumber = cmsEvent.sequence,
                    type = momentType,
                    video = KeyMomentVod.build(cmsEvent.video),
                    playerFullName = sourcePlayer?.fullName,
                    isHomeTeam = sourcePlayer?.isHomeTeam,
                    period = cmsEvent.eventData?.period,
                    clockMinute = clockMinute,
                    clockSecond = clockSecond,
                    displayMinute = displayMinute
                )
            } else {
                // With Diagnostics enabled the bad event fails loudly; in other builds it is
                // silently skipped.
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("Received cmsEvent with missing sequence number/id or missing date updated: ${cmsEvent.headline}")
                } else {
                    return null
                }
            }
        }

        /**
         * offenceData is treated as semicolon-separated tags matched exactly. Penalty is tested
         * before OwnGoal, so an event tagged with both becomes GOAL_PENALTY.
         */
        private fun getMomentType(cmsEvent: CmsSportsEvent): MomentTypeEnum? {
            when (cmsEvent.eventData?.actionType) {
                "Goal" -> {
                    val isPenalty = cmsEvent.eventData?.actionParameters?.offenceData?.split(";")?.any { it == "Penalty" } ?: false
                    if (isPenalty) {
                        return MomentTypeEnum.GOAL_PENALTY
                    }

                    val isOwnGoal = cmsEvent.eventData?.actionParameters?.offenceData?.split(";")?.any { it == "OwnGoal" } ?: false
                    if (isOwnGoal) {
                        return MomentTypeEnum.GOAL_OWN
                    }

                    return MomentTypeEnum.GOAL
                }

                "Shot", "Missed Shot" -> {
                    val actionParameters = cmsEvent.eventData?.actionParameters
                    // Shots and missed shots are kept only when tagged BigChance; all other shots
                    // are dropped.
                    val isBigChance = actionParameters?.offenceData?.split(";")?.any { it == "BigChance" } ?: false
                    if (isBigChance) {
                        return MomentTypeEnum.SHOT
                    }

                    return null
                }

                "Defensiveact" -> {
                    val actionParameters = cmsEvent.eventData?.actionParameters
                    // A goal-line clearance is reported with the same SHOT type as a big-chance
                    // shot.
                    val isGoalLineClearance = actionParameters?.offenceData?.split(";")?.any { it == "GoalLineEvent" } ?: false
                    if (isGoalLineClearance) {
                        return MomentTypeEnum.SHOT
                    }

                    return null
                }

                "Booking" -> {
                    val actionParameters = cmsEvent.eventData?.actionParameters
                    val bookingType = actionParameters?.bookingType
                    // Only "Red" and "Yellow" map to a card type; any other or missing bookingType
                    // drops the event.
                    if (bookingType == "Red") {
                        return MomentTypeEnum.RED_CARD
                    } else if (bookingType == "Yellow") {
                        return MomentTypeEnum.YELLOW_CARD
                    }

                    return null
                }

                "Penaltyshootout" -> {
                    val actionParameters = cmsEvent.eventData?.actionParameters
                    val shotResult = actionParameters?.shotResult
                    // Only "OnTarget" and "OffTarget" are recognised; any other shot result
                    // returns null.
                    if (shotResult == "OnTarget") {
                        return MomentTypeEnum.PENALTY_SHOT_MADE
                    } else if (shotResult == "OffTarget") {
                        return MomentTypeEnum.PENALTY_SHOT_MISSED
                    }

                    return null
                }

                else -> {
                    // Every unlisted action type, including a null one, is logged and dropped.
                    Diagnostics.i(TAG, "Dumping KeyMoment w/ actionType: `${cmsEvent.eventData?.actionType}`, at gameClock=${cmsEvent.eventData?.gameClock}")
                    return null
                }
            }
        }
    }
}
