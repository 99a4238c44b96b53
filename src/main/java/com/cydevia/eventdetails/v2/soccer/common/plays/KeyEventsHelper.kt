/*
 * Turns a soccer game's line-score periods, plays and state into an ordered list of key-event
 * rows. The rows run as a kick-off header with first-half plays, a half-time header, second-half
 * plays, an extra-time header and plays, and a penalties header with shootout attempts. The list
 * then ends with either a final-score header or a live or suspended marker. buildKeyEvents calls
 * the private section builders in that fixed order, and all of them append to one shared list. The
 * number of entries in the home team's period map decides which sections appear. addKeyEvent reads
 * rows already in that list to derive running goal and shootout tallies, so the order of appends
 * matters.
 */
package com.cydevia.eventdetails.v2.soccer.common.plays

import com.cydevia.common.events.EventStatus
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.soccer.common.plays.model.IKeyEvent
import com.cydevia.eventdetails.v2.soccer.common.plays.model.KeyEventCardModel
import com.cydevia.eventdetails.v2.soccer.common.plays.model.KeyEventEmptyPeriodModel
import com.cydevia.eventdetails.v2.soccer.common.plays.model.KeyEventGoalModel
import com.cydevia.eventdetails.v2.soccer.common.plays.model.KeyEventLiveModel
import com.cydevia.eventdetails.v2.soccer.common.plays.model.KeyEventPeriodModel
import com.cydevia.eventdetails.v2.soccer.common.plays.model.KeyEventShootoutAttemptModel
import com.cydevia.eventdetails.v2.soccer.common.plays.model.KeyEventSubstitutionModel
import com.cydevia.eventdetails.v2.soccer.common.ui.model.LineScorePayload
import com.cydevia.eventdetails.v2.soccer.ui.model.GameTrackerSoccerGameStateModel
import com.cydevia.eventdetails.v2.soccer.viewmodel.plays.PlaysPayload
import com.cydevia.eventdetails.v2.soccer.viewmodel.plays.SoccerPlay
import com.cydevia.eventdetails.v2.soccer.viewmodel.plays.SoccerPlayType
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class KeyEventsHelper {

    /**
     * Every member lives in the companion object, so callers need no instance and nothing is kept
     * between calls; the only state is the list passed through each call.
     */
    companion object {

        /**
         * Builds a list of IKeyEvent objects to be shown on the Match Key Events section
         *
         * @param meta The GameTrackerMetaModel to use for the data.
         * @param gameState The GameTrackerSoccerGameStateModel to use for the data.
         * @param playsPayload The PlaysPayload to use for the data.
         * @param lineScorePayload The LineScorePayload to use for the data.
         * @param isForRecap - Boolean to indicate if the data is being generated for recap or not.
         * @return List<IKeyEvent> The list of IKeyEvent objects to be shown on the Match Key Events section.
         */
        fun buildKeyEvents(gameState: GameTrackerSoccerGameStateModel, lineScorePayload: LineScorePayload?,
                           playsPayload: PlaysPayload?, meta: GameTrackerMetaModel, isForRecap: Boolean): List<IKeyEvent> {
            // Single list shared by every section builder below; rows are only appended, never
            // reordered or removed.
            val keyEvents = ArrayList<IKeyEvent>()

            // A null line score, home line score or period map returns the empty list, so not even
            // a live marker is shown; only the home team's periods are used to measure how far the
            // match has gone.
            val availablePeriods = lineScorePayload?.homeTeamLineScore?.periods ?: return keyEvents

            addFirstHalfEvents(keyEvents, availablePeriods, gameState, playsPayload, meta)
            addHalfTime(keyEvents, availablePeriods, gameState, lineScorePayload)
            addSecondHalfEvents(keyEvents, availablePeriods, gameState, playsPayload, meta)
            addExtraTimeEvents(keyEvents, availablePeriods, gameState, lineScorePayload, playsPayload, meta)
            // Shootout is the one section not gated on the period count; it follows
            // gameState.isShootout alone.
            addShootoutEvents(keyEvents, gameState, lineScorePayload, playsPayload, meta)
            addFinalPeriodHeader(keyEvents, availablePeriods, gameState, meta, isForRecap)

            return keyEvents
        }

        /**
         * Adds the kick-off header with no score, then the first-half plays. If no row was added,
         * a "no events" row for period 1 appears once the half is over (a second period exists or
         * it is half-time). Otherwise the row reads "match in progress", unless the game is
         * suspended, in which case nothing is added. Example: one period, not half-time, status 6,
         * no plays gives only the kick-off header.
         */
        private fun addFirstHalfEvents(items: ArrayList<IKeyEvent>, availablePeriods: Map<Int, String?>?, gameState: GameTrackerSoccerGameStateModel?, playsPayload: PlaysPayload?, meta: GameTrackerMetaModel) {
            if (!availablePeriods.isNullOrEmpty()) {
                items.add(KeyEventPeriodModel(R.drawable.ic_period_kickoff, SportCaster.instance.getString(R.string.soccer_key_event_kick_off),
                    null))
                var foundPlaysForPeriod = false
                // foundPlaysForPeriod turns true only when a play actually produced a row;
                // unsupported play types and null builds do not count.
                playsPayload?.firstHalfPlays?.forEach { play -> if (addKeyEvent(items, play, meta)) foundPlaysForPeriod = true }
                // game status 6 is shown as suspended
                val isGameSuspended = meta.gameStatus == 6

                if (!foundPlaysForPeriod) {
                    if ((availablePeriods.size > 1 || (gameState?.isHalftime == true))) {
                        items.add(KeyEventEmptyPeriodModel(1, SportCaster.instance.getString(R.string.soccer_key_event_no_events)))
                    } else if (!isGameSuspended) {
                        items.add(KeyEventEmptyPeriodModel(1, SportCaster.instance.getString(R.string.soccer_key_event_match_in_progress)))
                    }
                }
            }
        }

        private fun addHalfTime(items: ArrayList<IKeyEvent>, availablePeriods: Map<Int, String?>?, gameState: GameTrackerSoccerGameStateModel?, lineScorePayload: LineScorePayload?) {
            // Elvis binds tighter than '>', so this reads (size == 1 and half-time) or (size, or 0
            // when null) > 1. Example: size 1 at half-time, size 2 or size 3 all add the header;
            // size 1 before half-time does not. The header carries the first-half end score.
            if (availablePeriods?.size == 1 && gameState?.isHalftime == true || availablePeriods?.size?:0 > 1) {
                items.add(KeyEventPeriodModel(R.drawable.ic_period_halftime, SportCaster.instance.getString(R.string.soccer_key_event_half_time),
                    lineScorePayload?.getFirstHalfEndScore()))
            }
        }

        private fun addSecondHalfEvents(items: ArrayList<IKeyEvent>, availablePeriods: Map<Int, String?>?, gameState: GameTrackerSoccerGameStateModel?, playsPayload: PlaysPayload?, meta: GameTrackerMetaModel) {
            // The second half gets no header of its own; the half-time header added just before
            // marks its start. The section runs once a second period exists.
            if (availablePeriods?.size?:0 >= 2) {
                var foundPlaysForPeriod = false
                playsPayload?.secondHalfPlays?.forEach { play -> if (addKeyEvent(items, play, meta)) foundPlaysForPeriod = true }
                // game status 6 is shown as suspended
                val isGameSuspended = meta.gameStatus == 6

                if (!foundPlaysForPeriod) {
                    // A third period or a finished status means the half is closed, so "no
                    // events". Example: two periods, not finished, not half-time, not suspended,
                    // no plays gives "match in progress" for period 2.
                    if (availablePeriods?.size?:0 > 2 || EventStatus.hasFinished(meta.gameStatus)) {
                        items.add(KeyEventEmptyPeriodModel(2, SportCaster.instance.getString(R.string.soccer_key_event_no_events)))
                    } else if (gameState?.isHalftime != true && !isGameSuspended) {
                        items.add(KeyEventEmptyPeriodModel(2, SportCaster.instance.getString(R.string.soccer_key_event_match_in_progress)))
                    }
                }
            }
        }

        private fun addExtraTimeEvents(items: ArrayList<IKeyEvent>, availablePeriods: Map<Int, String?>?, gameState: GameTrackerSoccerGameStateModel?, lineScorePayload: LineScorePayload?, playsPayload: PlaysPayload?, meta: GameTrackerMetaModel) {
            // Extra time starts once a third period is listed, and its header carries the score at
            // the end of the second half.
            if (availablePeriods?.size?:0 >= 3) {
                items.add(KeyEventPeriodModel(R.drawable.ic_period_extratime, SportCaster.instance.getString(R.string.soccer_key_event_extra_time),
                    lineScorePayload?.getSecondHalfEndScore()))

                var foundPlaysForPeriod = false
                playsPayload?.extraTimePlays?.forEach { play -> if (addKeyEvent(items, play, meta)) foundPlaysForPeriod = true }
                // game status 6 is shown as suspended
                val isGameSuspended = meta.gameStatus == 6

                if (!foundPlaysForPeriod) {
                    // Extra time counts as closed once a shootout has started or the game has
                    // finished; period number 3 stands for the whole extra-time block.
                    if (gameState?.isShootout == true || EventStatus.hasFinished(meta.gameStatus)) {
                        items.add(KeyEventEmptyPeriodModel(3, SportCaster.instance.getString(R.string.soccer_key_event_no_events)))
                    } else if (!isGameSuspended) {
                        items.add(KeyEventEmptyPeriodModel(3, SportCaster.instance.getString(R.string.soccer_key_event_match_in_progress)))
                    }
                }
            }
        }

        private fun addShootoutEvents(items: ArrayList<IKeyEvent>, gameState: GameTrackerSoccerGameStateModel?, lineScorePayload: LineScorePayload?, playsPayload: PlaysPayload?, meta: GameTrackerMetaModel) {
            // The header is added whenever the state says shootout, even with fewer than three
            // periods, and shows the score at the end of extra time.
            if (gameState?.isShootout == true) {
                items.add(KeyEventPeriodModel(R.drawable.ic_period_penalties, SportCaster.instance.getString(R.string.soccer_key_event_penalties),
                    lineScorePayload?.getExtraTimeEndScore()))

                // The returned flag is ignored here: this section has no "no events" placeholder,
                // only the in-progress row below.
                playsPayload?.shootoutPlays?.forEach { play -> addKeyEvent(items, play, meta) }
                val isGameEndedInPenaltyKicks = EventStatus.hasFinished(meta.gameStatus)

                // Example: a finished game gets the header plus attempts only; an unfinished one
                // also ends with the "penalties in progress" row for period 4.
                if (!isGameEndedInPenaltyKicks) {
                    items.add(KeyEventEmptyPeriodModel(4, SportCaster.instance.getString(R.string.soccer_key_event_penalties_in_progress)))
                }
            }
        }

        private fun addFinalPeriodHeader(items: ArrayList<IKeyEvent>, availablePeriods: Map<Int, String?>?, gameState: GameTrackerSoccerGameStateModel?, meta: GameTrackerMetaModel, isForRecap: Boolean) {
            // Through buildKeyEvents the map is non-null here but may still be empty, and then no
            // closing row is added.
            if (availablePeriods.isNullOrEmpty()) return

            val hasGameFinishedByStatus = EventStatus.hasFinished(meta.gameStatus)
            // Recap mode always ends with the final header, even for an unfinished game. A
            // shootout score is formatted from home score, home shootout goals, away score and
            // away shootout goals; any null becomes "0". isForRecap is passed on to the header
            // model.
            if (hasGameFinishedByStatus || isForRecap) {
                items.add(KeyEventPeriodModel(R.drawable.ic_period_final, SportCaster.instance.getString(R.string.soccer_key_event_final),
                    if (gameState?.isShootout == true)
                        SportCaster.instance.getString(R.string.soccer_recap_key_event_score_shootout, gameState?.homeTeamScore?: "0",
                            gameState?.homeShootOutGoals ?: "0", gameState?.awayTeamScore ?: "0",
                            gameState?.awayShootOutGoals ?: "0")
                    else
                        SportCaster.instance.getString(R.string.soccer_recap_key_event_score, gameState?.homeTeamScore ?: "0",
                            gameState?.awayTeamScore ?: "0"), isForRecap))
            } else {
                // game status 6 is shown as suspended
                if (meta.gameStatus == 6 && !isForRecap) {
                    // In this branch isForRecap is already false, so status 6 alone selects the
                    // suspended marker; every other unfinished status shows live.
                    items.add(KeyEventLiveModel(R.string.status_suspended))
                } else
                    items.add(KeyEventLiveModel(R.string.live))
            }
        }

        /**
         * Builds and appends at most one row for a play. It returns true only when a row was
         * added; unsupported types and null builds return false and leave the list unchanged.
         */
        private fun addKeyEvent(items: ArrayList<IKeyEvent>, play: SoccerPlay, meta: GameTrackerMetaModel): Boolean {
            when (play.playType) {
                SoccerPlayType.YELLOW_CARD, SoccerPlayType.RED_CARD -> {
                    val eventModel = KeyEventCardModel.build(play, meta)
                    if (eventModel != null) {
                        items.add(eventModel)
                        return true
                    }
                }

                SoccerPlayType.GOAL, SoccerPlayType.PK_GOAL, SoccerPlayType.OWNGOAL -> {
                    // This is the running score before this goal, counted from goal rows already
                    // in the shared list across all periods. It is only correct if earlier periods
                    // were appended first.
                    var matchHomeTeam = items.count { it is KeyEventGoalModel && it.isHomeTeamScore }
                    var matchAwayTeam = items.count { it is KeyEventGoalModel && !it.isHomeTeamScore }

                    // A goal or penalty goal counts for the scoring team, and an own goal counts
                    // for the other side. Example: two home goal rows and one away, then an away
                    // OWNGOAL, passes home 3 and away 1 to build. A teamId matching neither team
                    // changes neither count.
                    if (play.teamId == meta.homeTeam.id && play.playType == SoccerPlayType.GOAL
                        || play.teamId == meta.homeTeam.id && play.playType == SoccerPlayType.PK_GOAL
                        || play.teamId == meta.awayTeam.id && play.playType == SoccerPlayType.OWNGOAL) {
                        matchHomeTeam++
                    } else if (play.teamId == meta.awayTeam.id && play.playType == SoccerPlayType.GOAL
                        || play.teamId == meta.awayTeam.id && play.playType == SoccerPlayType.PK_GOAL
                        || play.teamId == meta.homeTeam.id && play.playType == SoccerPlayType.OWNGOAL) {
                        matchAwayTeam++
                    }

                    // Later goals only see this one in their tally if this row is actually added.
                    val eventModel = KeyEventGoalModel.build(play, meta, matchHomeTeam, matchAwayTeam)
                    if (eventModel != null) {
                        items.add(eventModel)
                        return true
                    }
                }

                SoccerPlayType.SUBSTITUTION -> {
                    val eventModel = KeyEventSubstitutionModel.build(play, meta)
                    if (eventModel != null) {
                        items.add(eventModel)
                        return true
                    }
                }

                SoccerPlayType.SHOOTOUT_GOAL, SoccerPlayType.SHOOTOUT_MISS -> {
                    // Counts successful kicks so far per side from earlier attempt rows; missed
                    // attempts are rows too but never add to a tally.
                    var countHomeTeamAttempts = items.count { it is KeyEventShootoutAttemptModel && it.isHomeTeam && it.attemptMade }
                    var countAwayTeamAttempts = items.count { it is KeyEventShootoutAttemptModel && !it.isHomeTeam && it.attemptMade }
                    if (play.playType == SoccerPlayType.SHOOTOUT_GOAL) {
                        // Any teamId other than the home team's is credited to the away side.
                        // Example: home 2 made, away 1 made, then an away SHOOTOUT_GOAL passes 2
                        // and 2; a SHOOTOUT_MISS would pass 2 and 1.
                        if (play.teamId == meta.homeTeam.id) {
                            countHomeTeamAttempts++
                        } else {
                            countAwayTeamAttempts++
                        }
                    }
                    val eventModel = KeyEventShootoutAttemptModel.build(play, meta, countHomeTeamAttempts, countAwayTeamAttempts)
                    if (eventModel != null) {
                        items.add(eventModel)
                        return true
                    }
                }

                else -> {}
            }
            return false
        }

        /**
         * Returns a dimension resource id, not a pixel value, picked by period, minute and added
         * minutes. Periods 1 and 2 choose by extra alone; periods 3 and 4 switch to the extra-time
         * dimens once minute reaches 100. Example: period 3, minute 105, extra 2 gives
         * key_events_min_width_extra_time_extended_time, and period 4, minute 95, extra 0 gives
         * regular time.
         */
        fun minuteTextViewMinWidthResInPixels(period: Int, minute: Int, extra: Int): Int {
            if ((period == 1 || period == 2) && (extra == 0)) {
                // regular time first/second half
                return R.dimen.key_events_min_width_regular_time
            } else if ((period == 1 || period == 2) && (extra > 0)) {
                // regular time first/second half extended time
                return R.dimen.key_events_min_width_extended_time
            } else if ((period == 3 || period == 4) && (extra == 0)) {
                // extra time regular time first/second half
                if (minute < 100) {
                    return R.dimen.key_events_min_width_regular_time
                } else {
                    return R.dimen.key_events_min_width_extra_time
                }
            } else if ((period == 3 || period == 4) && (extra > 0)) {
                // extra time regular time first/second half extended time
                 if (minute < 100) {
                     return R.dimen.key_events_min_width_extended_time
                 } else {
                     return R.dimen.key_events_min_width_extra_time_extended_time
                 }
            } else {
                // Any other period, or a negative extra, falls back to the regular-time dimension.
                return R.dimen.key_events_min_width_regular_time
            }
        }
    }

}
