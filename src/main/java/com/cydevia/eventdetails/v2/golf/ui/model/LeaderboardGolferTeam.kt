/*
 * Builds one leaderboard row for a golf team from raw golfer score data and supplies the identity
 * and content checks that a diff-based list uses. generateGolferTeam filters the incoming golfers
 * and takes the team ID, sort index and position from the first golfer that remains. It converts
 * every remaining golfer into a LeaderboardGolfer and then, depending on the event status,
 * attaches at most one per-round summary built from that same first golfer. The private builders
 * share buildTeeTime and isStrokesValid to decide whether a round cell shows strokes, a tee time
 * or nothing. The round-info fields and flags sit outside the constructor, so callers set them
 * after creation.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

import android.util.SparseArray
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.EventStatus
import com.cydevia.common.golf.GolfUtils
import com.cydevia.common.golf.golfer.PrimpyGolferRound
import com.cydevia.common.golf.golfer.PrimpyScoresGolfer
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

data class LeaderboardGolferTeam(
    val teamId: String,
    val golfers: List<LeaderboardGolfer>,
    val sortIndex: Int,
    val position: String,
) : IDiffCompare {

    companion object {
        fun generateGolferTeam(
            primpyGolfers: List<PrimpyScoresGolfer>,
            eventStatus: Int,
            tournamentTz: TimeZone?,
            serverTimeFormat: SimpleDateFormat,
            inProgress: Boolean,
            roundDates: SparseArray<Date>,
            currentRound: Int?,
            format: GolfScorecardFormat?
        ): LeaderboardGolferTeam? {
            // Only golfers with a first or last name and non-null golferId, teamId and sortIndex
            // are kept; the !! uses on those fields below rely on this filter.
            val golfers = primpyGolfers.filter { golfer ->
                (!golfer.firstName.isNullOrEmpty() || !golfer.lastName.isNullOrEmpty()) && golfer.golferId != null && golfer.teamId != null && golfer.sortIndex != null
            }
            // Returns null rather than an empty team when no golfer passes the filter.
            if (golfers.isEmpty()) {
                return null
            }

            val firstPrimpyGolfer = golfers.first()
            val position = firstPrimpyGolfer.currentPosition
            val golferTeam = LeaderboardGolferTeam(
                teamId = firstPrimpyGolfer.teamId!!,
                golfers = golfers.mapNotNull { LeaderboardGolfer.generateGolfer(it, eventStatus, tournamentTz, serverTimeFormat, inProgress, roundDates, currentRound, format) },
                sortIndex = firstPrimpyGolfer.sortIndex!!,
                position = if (position.isNullOrEmpty()) SportCaster.getInstance().getString(R.string.empty_data_wide) else position
            )

            // Status 0 fills only the pre-event info and status 2 only the post-event info. Any
            // other status fills the mid-event info only when EventStatus reports that the event
            // has started but not finished; otherwise all three stay null.
            when(eventStatus) {
                0 -> golferTeam.preEventGolferRoundInfo = buildRoundTeeTimes(firstPrimpyGolfer, tournamentTz, serverTimeFormat, roundDates)
                2 -> golferTeam.postEventGolferRoundInfo = buildPostEventInfo(firstPrimpyGolfer, format)
                else -> if (EventStatus.hasStartedButNotFinished(eventStatus)) {
                    golferTeam.midEventGolferRoundInfo = buildMidEventInfo(firstPrimpyGolfer, tournamentTz, serverTimeFormat, inProgress, roundDates, currentRound, format)
                }
            }

            return golferTeam
        }

        private fun buildRoundTeeTimes(primpyGolfer: PrimpyScoresGolfer, tournamentTz: TimeZone?, serverTimeFormat: SimpleDateFormat, roundDates: SparseArray<Date>): LeaderboardGolferPreEventRoundInfo {
            val roundInfo = LeaderboardGolferPreEventRoundInfo(primpyGolfer.golferId!!)
            primpyGolfer.rounds?.forEach { round ->
                val roundNumber = round.number
                // Disqualified or withdrawn golfers get no tee times, so their map stays empty;
                // rounds with no number or no buildable tee time are skipped as well.
                if (roundNumber != null && !primpyGolfer.isDisqualifiedOrWithdrew) {
                    val teeTime = buildTeeTime(round, tournamentTz, serverTimeFormat, roundDates)
                    if (!teeTime.isNullOrEmpty()) {
                        roundInfo.roundTeeTimes.put(roundNumber, teeTime)
                    }
                }
            }

            return roundInfo
        }

        private fun buildPostEventInfo(primpyGolfer: PrimpyScoresGolfer, format: GolfScorecardFormat?): LeaderboardGolferPostEventRoundInfo {
            val emptyData = SportCaster.getInstance().getString(R.string.empty_data_wide)
            val roundInfo = LeaderboardGolferPostEventRoundInfo(primpyGolfer.golferId!!)
            // The score is kept only if it is "E" in any case or parses as an integer; for
            // example, "-3" stays, while "WD" becomes the placeholder.
            roundInfo.toPar = if ("E".equals(primpyGolfer.score, ignoreCase = true) || primpyGolfer.score?.toIntOrNull() != null) primpyGolfer.score else emptyData
            roundInfo.earnings = GolfUtils.buildEarnings(primpyGolfer.earnings) ?: emptyData
            // The total shows the placeholder under Stableford, or when the strokes value is null,
            // empty or exactly "0".
            roundInfo.totalScore = if (format == GolfScorecardFormat.STABLEFORD || primpyGolfer.totalStrokes.isNullOrEmpty() || primpyGolfer.totalStrokes == "0") emptyData else primpyGolfer.totalStrokes

            primpyGolfer.rounds?.forEach { round ->
                val roundNumber = round.number
                // A round gets a cell holding its stroke count as text only when isStrokesValid
                // accepts it; every other round is left out of roundData.
                if (roundNumber != null && isStrokesValid(format, round.strokes)) {
                    roundInfo.roundData.put(roundNumber, "${round.strokes}")
                }
            }

            return roundInfo
        }

        private fun buildMidEventInfo(primpyGolfer: PrimpyScoresGolfer, tournamentTz: TimeZone?, serverTimeFormat: SimpleDateFormat, inProgress: Boolean, roundDates: SparseArray<Date>, currentRoundNum: Int?, format: GolfScorecardFormat?): LeaderboardGolferMidEventRoundInfo {
            val emptyData = SportCaster.getInstance().getString(R.string.empty_data_wide)
            val roundInfo = LeaderboardGolferMidEventRoundInfo(primpyGolfer.golferId!!, inProgress)
            roundInfo.toPar = if ("E".equals(primpyGolfer.score, ignoreCase = true) || primpyGolfer.score?.toIntOrNull() != null) primpyGolfer.score else emptyData
            if (primpyGolfer.isDisqualifiedOrWithdrew) {
                roundInfo.today = null
            } else {
                // A value containing ':' is treated as a tee time and formatted against the
                // current date; any other value is shown as given. A null value leaves today
                // unset.
                primpyGolfer.todayValue?.let { todayValue ->
                    roundInfo.today = if (!todayValue.contains(':')) todayValue else GolfUtils.buildTeeTime(primpyGolfer.todayValue, serverTimeFormat, Date(), tournamentTz)
                }
            }
            // Under Stableford the total is always the placeholder; otherwise a null or "0" total
            // leaves roundInfo.total at its default.
            if (format == GolfScorecardFormat.STABLEFORD) {
                roundInfo.total = emptyData
            } else if ((primpyGolfer.totalStrokes ?: "0") != "0") {
                roundInfo.total = primpyGolfer.totalStrokes
            }

            // Stays true unless the current round reports a frontnine value, in which case it
            // takes that flag.
            var completeCurrentRoundScorecard = true
            var currentRound: PrimpyGolferRound? = null
            primpyGolfer.rounds?.forEach { round ->
                val roundNumber = round.number
                if (roundNumber != null) {
                    // Remembers the round that matches currentRoundNum; if several rounds share
                    // that number, the last one wins.
                    if (currentRoundNum != null && currentRoundNum == roundNumber) {
                        currentRound = round
                    }
                    if (isStrokesValid(format, round.strokes)) {
                        roundInfo.roundData.put(roundNumber, "${round.strokes}")
                    } else if (currentRoundNum == null || roundNumber != currentRoundNum) {
                        if (primpyGolfer.isDisqualifiedOrWithdrew) {
                            roundInfo.roundData.put(roundNumber, null)
                        } else {
                            val teeTime = buildTeeTime(round, tournamentTz, serverTimeFormat, roundDates)
                            if (!teeTime.isNullOrEmpty()) {
                                roundInfo.roundData.put(roundNumber, teeTime)
                            }
                        }
                    }
                }
            }

            if (currentRound?.frontnine != null) {
                completeCurrentRoundScorecard = currentRound!!.frontnine!!
            }

            val thru = primpyGolfer.thru
            if (!thru.isNullOrEmpty()) {
                // For example, thru "12" with a current round whose frontnine is false becomes
                // "12*", the same asterisk rule that buildTeeTime applies.
                roundInfo.thru = if (completeCurrentRoundScorecard) thru else "$thru*"
            }

            return roundInfo
        }

        private fun buildTeeTime(round: PrimpyGolferRound, tournamentTz: TimeZone?, serverTimeFormat: SimpleDateFormat, roundDates: SparseArray<Date>): String? {
            return if (round.teetime.isNullOrEmpty()) {
                null
            } else {
                val frontNine = round.frontnine ?: true
                // If the round has no number, or roundDates holds no date for it, the raw tee time
                // string is returned unformatted and without an asterisk.
                val roundDate = round.number?.let { roundNumber -> roundDates.get(roundNumber) } ?: return round.teetime
                val teeTime = GolfUtils.buildTeeTime(round.teetime, serverTimeFormat, roundDate, tournamentTz)
                // Rounds not starting on the front nine are marked with an asterisk
                if (frontNine) teeTime else "$teeTime*"
            }
        }

        /**
         * Null strokes are never valid. Under a stroke-scoring format 0 is rejected, so strokes 0
         * gives false there but true when format is null or not stroke scoring.
         */
        private fun isStrokesValid(format: GolfScorecardFormat?, strokes: Int?): Boolean {
            if (strokes == null) {
                return false
            }else if (format != null && format.isStrokeScoring) {
                return strokes != 0
            }

            return true
        }
    }

    /**
     * These properties are outside the primary constructor, so the data class equals, hashCode and
     * copy ignore them, and a copy starts with them at their defaults.
     */
    var preEventGolferRoundInfo: LeaderboardGolferPreEventRoundInfo? = null
    var midEventGolferRoundInfo: LeaderboardGolferMidEventRoundInfo? = null
    var postEventGolferRoundInfo: LeaderboardGolferPostEventRoundInfo? = null
    var isFeatured: Boolean = false
    var isWinner: Boolean = false

    /**
     * Two teams count as the same list item whenever their teamId matches, whatever their content.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return if (other is LeaderboardGolferTeam) {
            teamId == other.teamId
        } else false
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return if (other is LeaderboardGolferTeam) {
            // isWinner is a body property, so it has to be compared here by hand. isFeatured and
            // the three round-info objects are not compared, so a change to them alone does not
            // count as a content change.
            position == other.position && sortIndex == other.sortIndex && isWinner == other.isWinner && golfers.size == other.golfers.size && golfers == other.golfers
        }else false
    }
}
