package com.cydevia.eventdetails.v2.baseball.viewmodels

import com.cydevia.eventdetails.v2.baseball.plays.ui.model.AtBat
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.AtBatAction
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.InningEnd
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.InningStart
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.PitchAction
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.RunnerAction
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.Substitution
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.SubstitutionAction
import com.cydevia.eventdetails.v2.baseball.ui.model.LastOut
import com.cydevia.eventdetails.v2.game.model.Play
import com.cydevia.eventdetails.v2.game.model.playcomponents.BatterEnd
import com.cydevia.eventdetails.v2.game.model.playcomponents.BatterUp
import com.cydevia.eventdetails.v2.game.model.playcomponents.Inning
import com.cydevia.eventdetails.v2.game.model.playcomponents.Pitch
import com.cydevia.eventdetails.v2.game.model.playcomponents.RunnersComponent
import com.cydevia.eventdetails.v2.game.model.playcomponents.SubstitutionComponent
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R

/**
 * Processes a flat list of primpy Play objects into a list of typed baseball action models.
 *
 * Mapping:
 *   InningStart  ← first Play whose inningStatus differs from the last recorded one
 *                  inning number = play.inning, status = play.inningStatus, teamId = play.battingTeamId
 *   InningEnd    ← component.type == "Inning"
 *                  inning + status from play.inning/play.inningStatus; stats from Inning componentDetail
 *   AtBat        ← started by component.type == "BatterUp", completed by "BatterEnd"
 *                  id = play.id, teamId = play.battingTeamId, batterId from BatterEnd.batterId
 *   AtBatAction  ← component.type == "Pitch" without location data
 *                  description = play.description
 *   PitchAction  ← component.type == "Pitch" with location data from Pitch componentDetail
 *                  pitchNumber = play.pitchNumber, description, speed, type, result, position from Pitch componentDetail
 *   SubstitutionAction ← non-pitcher Substitution while an at-bat is active
 *   Substitution ← pitcher Substitution, non-pitcher Substitution outside an at-bat,
 *                  or the announcement of the pitcher at the first at-bat of a half-inning
 *   RunnerAction ← Runner as the first component of a play with a supported action
 *
 * lastOutOfCompletedOrMidInning: derived from the latest AtBat or RunnerAction that precedes an InningEnd.
 */
class PlaysPayload(primpyPlays: List<Play>) {

    // Inning markers, at-bats, runner actions and substitutions built from the primpy plays.
    val baseballPlays: ArrayList<BaseballAction> = buildBaseballPlays(primpyPlays)

    /**
     * Must stay below baseballPlays, because property initializers run in declaration order and
     * this one reads baseballPlays.
     */
    val lastOutOfCompletedOrMidInning: LastOut? = buildLastOutOfCompletedOrMidInning()

    interface BaseballAction

    /**
     * Returns the [BaseballAction] items that belong to one half of one inning.
     *
     * Collects actions from the matching [InningStart] through the matching [InningEnd] (inclusive).
     *
     * @param inning  The inning number as a string, matching [InningStart.inning] / [InningEnd.inning].
     * @param isTopInningHalf  `true` → top of the inning ([InningStart.inningStatus] == "Top");
     *                         `false` → bottom of the inning ([InningStart.inningStatus] == "Bottom").
     * @return Ordered list of actions in that half-inning, or an empty list if not found.
     */
    fun getBaseballPlaysForInningHalf(inning: String, isTopInningHalf: Boolean): List<BaseballAction> {
        val result = mutableListOf<BaseballAction>()
        var inTargetHalfInning = false

        for (action in baseballPlays) {
            when (action) {
                is InningStart -> {
                    val matchesInning = inning == action.inning
                    // Only the exact strings "Top" and "Bottom" match; any other status never
                    // selects a half.
                    val matchesHalf = if (isTopInningHalf) action.inningStatus == "Top"
                                      else                  action.inningStatus == "Bottom"
                    // Collection starts at the matching InningStart and stays on across later
                    // InningStarts until the matching InningEnd. For a half still in progress,
                    // everything up to the end of the list is returned.
                    if (matchesInning && matchesHalf) {
                        inTargetHalfInning = true
                        result.add(action)
                    }
                }
                is InningEnd -> {
                    // An InningEnd is taken only after its InningStart was seen, so a stray end
                    // for the same inning is ignored.
                    if (inning == action.inning && inTargetHalfInning) {
                        val matchesHalf = if (isTopInningHalf) action.inningStatus == "Top"
                                          else                  action.inningStatus == "Bottom"
                        if (matchesHalf) {
                            result.add(action)
                            // Stops collecting, but a later matching InningStart would restart it.
                            inTargetHalfInning = false
                        }
                    }
                }
                else -> {
                    if (inTargetHalfInning) result.add(action)
                }
            }
        }

        return result
    }


    private fun buildBaseballPlays(primpyPlays: List<Play>): ArrayList<BaseballAction> {
        val plays = ArrayList<BaseballAction>()
        // Empty input yields an empty list, which in turn makes lastOutOfCompletedOrMidInning
        // null.
        if (primpyPlays.isEmpty()) return plays

        // Inning status of the previous primpy Play, used to detect "start of half" transitions.
        var lastInningStatus: String? = null

        // Active at-bat being built across BatterUp/Pitch/Substitution/BatterEnd components.
        // Set when a new BatterUp arrives; promoted to `plays` when BatterEnd completes it.
        var activeAtBat: AtBat? = null

        // Tracks whether the pitcher for the current half-inning still has to be announced.
        // Reset to true at every InningStart; cleared once a pitcher Substitution is emitted.
        var pitcherSubPendingForHalf = true

        for (primpyPlay in primpyPlays) {
            if (primpyPlay == null) continue

            // Detect beginning of a half inning
            if (lastInningStatus != primpyPlay.inningStatus) {
                plays.add(InningStart(primpyPlay.inning, primpyPlay.inningStatus, primpyPlay.battingTeamId))
                // Every new half needs its own pitcher announcement.
                pitcherSubPendingForHalf = true
            }

            // Each primpy Play wraps a list of components; each one is mapped by its type.
            primpyPlay.components?.forEachIndexed { index, component ->
                if (component.type == null) return@forEachIndexed

                when (component.type) {

                    // Inning summary closes the half-inning.

                    "Inning" -> {
                        val inning = component.componentDetail as? Inning
                        // An Inning component without Inning detail emits no InningEnd.
                        if (inning != null) {
                            plays.add(
                                InningEnd(
                                    primpyPlay.inning,
                                    primpyPlay.inningStatus,
                                    inning.runs,
                                    inning.hits,
                                    inning.errors,
                                    inning.awayScore,
                                    inning.homeScore
                                )
                            )
                        }
                    }

                    // A runner event that opens the play becomes a standalone RunnerAction.

                    "Runner" -> {
                        val runnersComponent = component.componentDetail as? RunnersComponent
                        // Only a Runner in the first component of a play stands alone; Runner
                        // components that come later in a play add nothing here.
                        if (runnersComponent != null &&
                            index == 0 &&
                            (runnersComponent.action == "StolenBase" ||
                            runnersComponent.action == "Balk" ||
                            runnersComponent.action == "CaughtStealing" ||
                            runnersComponent.action == "PassedBall" ||
                            runnersComponent.action == "PickOff" ||
                            runnersComponent.action == "WildPitch" ||
                            runnersComponent.action == "ErrorOnPlay" ||
                            runnersComponent.action == "Unknown")
                        ) {
                            // Without a description no RunnerAction is built, and the !! below
                            // relies on this check.
                            if (primpyPlay.description == null) return@forEachIndexed

                            var runnerOutId: String? = null
                            // If several runners are out on the play, the key visited last wins.
                            runnersComponent.runner?.runnerMap?.let { runnerMap ->
                                for (id in runnerMap.keys) {
                                    val details = runnerMap[id]
                                    if (details != null && details.isOutOnPlay) {
                                        runnerOutId = id
                                    }
                                }
                            }

                            plays.add(
                                RunnerAction(
                                    primpyPlay.battingTeamId ?: "",
                                    primpyPlay.description!!,
                                    primpyPlay.isScoringPlay(),
                                    primpyPlay.inning,
                                    primpyPlay.awayScore,
                                    primpyPlay.homeScore,
                                    runnerOutId
                                )
                            )
                        }
                    }

                    // BatterUp → start a new AtBat.

                    "BatterUp" -> {
                        val batterUp = component.componentDetail as? BatterUp
                        if (batterUp == null) return@forEachIndexed
                        // The play id is required because it becomes the AtBat id.
                        if (primpyPlay.id  == null ) return@forEachIndexed
                        // Announce the pitcher at the first at-bat of a half-inning unless a pitching change already did.
                        if (pitcherSubPendingForHalf) {
                            plays.add(
                                Substitution(
                                    primpyPlay.pitchingTeamId,
                                    SportCaster.instance.getString(
                                        R.string.baseball_all_x_pitching,
                                        batterUp.pitcherName
                                    ),
                                    true
                                )
                            )
                            pitcherSubPendingForHalf = false
                        }
                        // A BatterUp that arrives before the previous BatterEnd replaces the
                        // unfinished AtBat, which is then never added to plays.
                        activeAtBat = AtBat(primpyPlay.id!!)
                        activeAtBat!!.teamId = primpyPlay.battingTeamId
                        activeAtBat!!.battingStance = batterUp.battingStance
                    }

                    // Pitches attach to the active at-bat; ones without a location become plain AtBatActions.

                    "Pitch" -> {
                        val pitch = component.componentDetail as? Pitch
                        val ab = activeAtBat
                        // Pitches that arrive with no active at-bat are dropped.
                        if (pitch != null && ab != null) {
                            if (pitch.hasValidLocation()) {
                                ab.subActions.add(
                                    PitchAction(
                                        primpyPlay.pitchNumber ?: "",
                                        primpyPlay.description,
                                        pitch.speed,
                                        pitch.type,
                                        pitch.result,
                                        pitch.positionX,
                                        pitch.positionY
                                    )
                                )
                            } else {
                                ab.subActions.add(AtBatAction(primpyPlay.description))
                            }
                        }
                    }

                    // Pitching changes are top-level; other substitutions join the active at-bat when there is one.

                    "Substitution" -> {
                        val sub = component.componentDetail as? SubstitutionComponent
                        if (sub != null) {
                            // A pitching change always stays top-level, even during an at-bat, and
                            // counts as this half's pitcher announcement.
                            if (sub.forPositionAbbrev == "P") {
                                plays.add(Substitution(primpyPlay.pitchingTeamId, primpyPlay.description, true))
                                pitcherSubPendingForHalf = false
                            } else {
                                val ab = activeAtBat
                                if (ab != null) {
                                    ab.subActions.add(SubstitutionAction(sub.teamId, primpyPlay.description))
                                } else {
                                    plays.add(Substitution(sub.teamId, primpyPlay.description, false))
                                }
                            }
                        }
                    }

                    // BatterEnd completes the active at-bat and adds it to the list.

                    "BatterEnd" -> {
                        val batterEnd = component.componentDetail as? BatterEnd
                        if (batterEnd != null) {
                            val ab = activeAtBat
                            if (ab != null) {
                                ab.summary = primpyPlay.description
                                ab.scoreOnAtBat = primpyPlay.isScoringPlay()
                                ab.scoringTeamId = primpyPlay.battingTeamId
                                ab.homeScore = primpyPlay.homeScore
                                ab.awayScore = primpyPlay.awayScore
                                ab.inning = primpyPlay.inning
                                ab.batterId = batterEnd.batterId
                                // A non-numeric or missing outsOnPlay counts as zero; "2" with
                                // isOut false still marks an out.
                                ab.outOnPlay = batterEnd.isOut() || (batterEnd.outsOnPlay?.toIntOrNull() ?: 0) > 0
                            }
                            // An AtBat enters the list only when it completes. Top-level entries
                            // emitted during it, such as pitching changes or runner actions,
                            // therefore come before it.
                            if (ab != null) {
                                plays.add(ab)
                                activeAtBat = null
                            }
                        }
                    }

                }
            }

            // Only plays that carry components update the last inning status.
            if (!primpyPlay.components.isNullOrEmpty()) {
                lastInningStatus = primpyPlay.inningStatus
            }
        }

        return plays
    }

    /**
     * Returns null when the list is empty, when the newest half has not ended, or when its last
     * recorded play was not an out.
     */
    private fun buildLastOutOfCompletedOrMidInning(): LastOut? {
        // Walking from the newest entry, an AtBat or RunnerAction seen before any InningEnd means
        // the current half is still in play, so there is no last out. For example, [AtBat(out),
        // InningEnd, InningStart, Substitution] yields that AtBat, while [InningEnd, InningStart,
        // AtBat] yields null.
        val reversed = baseballPlays.reversed()
        var currentInningEnd = false

        for (play in reversed) {
            if (play is InningEnd) {
                // Plays found from here on belong to a half-inning that has ended.
                currentInningEnd = true
            } else if (play is AtBat) {
                if (!currentInningEnd) return null
                // Only the newest AtBat or RunnerAction before the InningEnd is checked; if it was
                // not an out, older ones are not searched.
                return if (play.outOnPlay) {
                    SafeLet.safeLet(play.batterId, play.teamId) { batterId, teamId ->
                        LastOut(batterId, teamId, play.summary, play.inning?.toIntOrNull(), true, play.battingStance)
                    }
                } else null
            } else if (play is RunnerAction) {
                if (!currentInningEnd) return null
                return SafeLet.safeLet(play.runnerOutId, play.teamId) { runnerOutId, teamId ->
                    LastOut(runnerOutId, teamId, play.description, play.inning?.toIntOrNull(), false, null)
                }
            }
        }
        return null
    }
}
