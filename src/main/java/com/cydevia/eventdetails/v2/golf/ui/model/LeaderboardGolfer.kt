/*
 * Turns a scored golfer record or an entrant record into one leaderboard row that a diffing list
 * can match by id and compare by displayed fields. generateGolfer picks one of three round-info
 * builders from the event status: tee times before the event, strokes and totals after it, and a
 * mix of strokes, tee times, today and thru while it runs. The builders share the placeholder
 * string from SportCaster, tee time formatting from GolfUtils, and isStrokesValid, which decides
 * whether a round's strokes are shown. Both factories set the lateinit name and fullName inside
 * their apply blocks before returning.
 */
package com.cydevia.eventdetails.v2.golf.ui.model

import android.util.SparseArray
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.events.EventStatus
import com.cydevia.common.golf.GolfUtils
import com.cydevia.common.golf.golfer.PrimpyGolferRound
import com.cydevia.common.golf.golfer.PrimpyScoresGolfer
import com.cydevia.eventdetails.v2.golf.model.GolfEventDetailsEntrant
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Rows match on cbsId alone, while areContentsSame leaves out the round info objects, firstName,
 * lastName, fullName and countryFlagUrl, so changes only in those do not count as a content
 * change.
 */
data class LeaderboardGolfer(val cbsId: Int, val sortIndex: Int, val position: String, val country: String?) : IDiffCompare {
    var firstName: String? = null
    var lastName: String? = null
    var postEventGolferRoundInfo: LeaderboardGolferPostEventRoundInfo? = null
    var midEventGolferRoundInfo: LeaderboardGolferMidEventRoundInfo? = null
    var preEventGolferRoundInfo: LeaderboardGolferPreEventRoundInfo? = null
    var winner = false
    /**
     * Reading this before a factory sets it throws UninitializedPropertyAccessException, and
     * areContentsSame reads it.
     */
    lateinit var name: String
    var countryFlagUrl: String? = null
    var isFeatured = false
    lateinit var fullName: String
    var isAmateur = false

    override fun areItemsSame(other: IDiffCompare): Boolean = other is LeaderboardGolfer && cbsId == other.cbsId

    override fun areContentsSame(other: IDiffCompare): Boolean = if (other is LeaderboardGolfer) {
        position == other.position && sortIndex == other.sortIndex && winner == other.winner &&
                name == other.name && country == other.country && isFeatured == other.isFeatured &&
                isAmateur == other.isAmateur
    } else false

    companion object {
        fun generateGolfer(primpyGolfer: PrimpyScoresGolfer, eventStatus: Int, tournamentTz: TimeZone?, serverTimeFormat: SimpleDateFormat, inProgress: Boolean,
                           roundDates: SparseArray<Date>, currentRound: Int?, format: GolfScorecardFormat?): LeaderboardGolfer? {
            // A golfer is dropped only when both names are null or empty; one name is enough to
            // keep them.
            if (primpyGolfer.firstName.isNullOrEmpty() && primpyGolfer.lastName.isNullOrEmpty())
                return null

            // Without a golferId or a sortIndex the golfer is dropped, which also lets the
            // builders below use golferId!! without throwing.
            val id = primpyGolfer.golferId ?: return null
            val sortIndex = primpyGolfer.sortIndex ?: return null
            // A null or empty position shows the placeholder string.
            val position = (primpyGolfer.currentPosition ?: "").ifEmpty { SportCaster.getInstance().getString(R.string.empty_data_wide) }
            val country = primpyGolfer.countryCode
            return LeaderboardGolfer(id, sortIndex, position, country).apply {
                // 0: before the event, 2: after the event
                when {
                    // At most one of the three round infos is set; a status that matches no branch
                    // leaves all three null.
                    eventStatus == 0 -> preEventGolferRoundInfo = buildRoundTeeTimes(primpyGolfer, tournamentTz, serverTimeFormat, roundDates)
                    eventStatus == 2 -> postEventGolferRoundInfo = buildPostEventInfo(primpyGolfer, format)
                    EventStatus.hasStartedButNotFinished(eventStatus) -> {
                        midEventGolferRoundInfo = buildMidEventInfo(primpyGolfer, tournamentTz, serverTimeFormat, inProgress, roundDates, currentRound, format)
                    }
                }
                firstName = primpyGolfer.firstName
                lastName = primpyGolfer.lastName
                name = buildName(primpyGolfer.firstName, primpyGolfer.lastName, primpyGolfer.isAmateurGolfer())
                // A missing part becomes empty, so a null first name and "Doe" give " Doe" with a
                // leading space.
                fullName = (primpyGolfer.firstName ?: "") + " " + (primpyGolfer.lastName ?: "")
                country?.let {
                    countryFlagUrl = GolfUtils.buildFlagUrl(it)
                }
                isFeatured = primpyGolfer.isFeaturedGolfer
                isAmateur = primpyGolfer.isAmateurGolfer()
            }
        }

        /**
         * Needs a playerId and at least one non-blank name; the row gets sortIndex 0, the
         * placeholder position, and name equal to fullName, with no short form and no amateur
         * label.
         */
        fun buildFromEntrant(entrantPlayer: GolfEventDetailsEntrant): LeaderboardGolfer? {
            entrantPlayer.playerId?.let { playerId ->
                if (!entrantPlayer.firstName.isNullOrBlank() || !entrantPlayer.lastName.isNullOrBlank()) {
                    // Upper-casing with Locale.US keeps the country code independent of the device
                    // locale.
                    return LeaderboardGolfer(playerId, 0, SportCaster.getInstance().getString(R.string.empty_data_wide), entrantPlayer.nationalityCountryCode?.uppercase(Locale.US)).apply {
                        fullName = (entrantPlayer.firstName ?: "") + " " + (entrantPlayer.lastName ?: "")
                        name = fullName
                        firstName = entrantPlayer.firstName
                        lastName = entrantPlayer.lastName
                        country?.let {
                            countryFlagUrl = GolfUtils.buildFlagUrl(it)
                        }
                    }
                }
            }
            // Reached when playerId is null or both names are null or blank.
            return null
        }

        // formats like "J. Doe"
        private fun buildName(firstName: String?, lastName: String?, isAmateur: Boolean): String {
            // ("John", "Doe") gives "J. Doe", and (null, "Doe") gives "Doe".
            val name = when {
                firstName.isNullOrEmpty() -> lastName
                lastName == null -> firstName
                else -> firstName.first() + ". " + lastName
            }
            return appendAmateurStatus(name, isAmateur)
        }

        private fun appendAmateurStatus(name: String?, isAmateur: Boolean): String {
            // A null or empty name yields "", and the amateur label is appended after a space only
            // for amateurs.
            return if (name.isNullOrEmpty()) "" else when (isAmateur) {
                true -> name + " " + SportCaster.getInstance().getString(R.string.lbl_golf_amateur_status)
                else -> name
            }
        }

        private fun buildRoundTeeTimes(golfer: PrimpyScoresGolfer, tourneyTz: TimeZone?, serverTimeFormat: SimpleDateFormat, roundDateSparseArray: SparseArray<Date>): LeaderboardGolferPreEventRoundInfo? {
            val roundTeeTimes = LeaderboardGolferPreEventRoundInfo(golfer.golferId!!)
            // Disqualified or withdrawn golfers get an empty map; rounds without a number or with
            // no tee time are skipped.
            golfer.rounds?.forEach { round ->
                round.number?.let { roundNumber ->
                    if (!golfer.isDisqualifiedOrWithdrew) {
                        buildTeeTime(round, tourneyTz, serverTimeFormat, roundDateSparseArray)?.takeIf { it.isNotEmpty() }?.let {
                            roundTeeTimes.roundTeeTimes.put(roundNumber, it)
                        }
                    }
                }
            }
            return roundTeeTimes
        }

        private fun buildPostEventInfo(golfer: PrimpyScoresGolfer, scorecardFormat: GolfScorecardFormat?): LeaderboardGolferPostEventRoundInfo? {
            val placeholder = SportCaster.getInstance().getString(R.string.empty_data_wide)
            val multiRoundData = LeaderboardGolferPostEventRoundInfo(golfer.golferId!!)
            // "E" in any case is kept as sent, and a score that parses as an integer, such as
            // "-3", is kept as text; null or anything else, such as "--", shows the placeholder.
            multiRoundData.toPar = if ("E".equals(golfer.score, true)) golfer.score else golfer.score?.toIntOrNull()?.let { golfer.score } ?: placeholder
            multiRoundData.earnings = GolfUtils.buildEarnings(golfer.earnings) ?: placeholder
            // Stableford scoring, or a total that is null, empty or "0", shows the placeholder.
            multiRoundData.totalScore = if (scorecardFormat == GolfScorecardFormat.STABLEFORD || golfer.totalStrokes.isNullOrEmpty() || golfer.totalStrokes == "0") {
                placeholder
            } else {
                golfer.totalStrokes
            }
            // Only rounds passing isStrokesValid get an entry, so 0 strokes under stroke scoring
            // leaves the round out.
            golfer.rounds?.forEach { round ->
                round.number?.let { roundNumber ->
                    if (isStrokesValid(scorecardFormat, round.strokes))
                        multiRoundData.roundData.put(roundNumber, round.strokes.toString())
                }
            }
            return multiRoundData
        }

        private fun buildMidEventInfo(golfer: PrimpyScoresGolfer, tourneyTz: TimeZone?, serverTimeFormat: SimpleDateFormat,
                                      inProgress: Boolean, roundDateSparseArray: SparseArray<Date>, currentRoundNum: Int?,
                                      scorecardFormat: GolfScorecardFormat?): LeaderboardGolferMidEventRoundInfo {
            val placeholder = SportCaster.getInstance().getString(R.string.empty_data_wide)
            val multiRoundData = LeaderboardGolferMidEventRoundInfo(golfer.golferId!!, inProgress)
            multiRoundData.toPar = if ("E".equals(golfer.score, true)) golfer.score else golfer.score?.toIntOrNull()?.let { golfer.score } ?: placeholder
            // Disqualified or withdrawn golfers get no today value; a value without ':' is shown
            // as sent, and one with ':' is formatted as a tee time against the current date.
            multiRoundData.today = when {
                golfer.isDisqualifiedOrWithdrew -> null
                golfer.todayValue == null -> null
                golfer.todayValue?.contains(':') == false -> golfer.todayValue
                else -> GolfUtils.buildTeeTime(golfer.todayValue, serverTimeFormat, Date(), tourneyTz)
            }
            // Unlike the post-event total, a null or "0" total here becomes null rather than the
            // placeholder: null turns into "0", which fails takeIf.
            multiRoundData.total = if (scorecardFormat == GolfScorecardFormat.STABLEFORD) {
                placeholder
            } else {
                (golfer.totalStrokes ?: "0").takeIf { it != "0" }?.let { golfer.totalStrokes }
            }

            //Keep a reference to the current round found in the loop below so the loop
            //does not have to run twice.
            var scoreRound: PrimpyGolferRound? = null
            // For each numbered round, valid strokes win; otherwise the current round gets
            // nothing, a disqualified or withdrawn golfer gets a null entry, and any other round
            // gets its tee time if one exists.
            golfer.rounds?.forEach { round ->
                round.number?.let { roundNumber ->
                    //If provided, stashing away the round that is the currentRoundNum
                    if (currentRoundNum != null && currentRoundNum == roundNumber) {
                        scoreRound = round
                    }
                    if (isStrokesValid(scorecardFormat, round.strokes)) {
                        multiRoundData.roundData.put(roundNumber, round.strokes.toString())
                    } else {
                        // return@forEach only skips this round, acting as continue.
                        if (currentRoundNum != null && roundNumber == currentRoundNum) {
                            //The current round gets no entry without valid strokes
                            return@forEach
                        } else if (golfer.isDisqualifiedOrWithdrew) {
                            // A null value still keeps the round number as a key, so it counts in
                            // size and key comparison when rows are diffed.
                            multiRoundData.roundData.put(roundNumber, null)
                        } else {
                            buildTeeTime(round, tourneyTz, serverTimeFormat, roundDateSparseArray)?.takeIf { it.isNotEmpty() }?.let {
                                multiRoundData.roundData.put(roundNumber, it)
                            }
                        }
                    }
                }
            }

            // When the current round's frontnine is false, thru gets "*", so "5" becomes "5*"; no
            // current round or a null frontnine counts as true.
            val onFront = scoreRound?.frontnine ?: true
            val thru = golfer.thru
            if (!thru.isNullOrEmpty()) {
                multiRoundData.thru = if(onFront) thru else thru + "*"
            }
            return multiRoundData
        }

        private fun buildTeeTime(round: PrimpyGolferRound, tourneyTz: TimeZone?, serverTimeFormat: SimpleDateFormat, roundDateSparseArray: SparseArray<Date>): String? {
            // A null or empty tee time gives null, which callers treat as no entry.
            if (round.teetime.isNullOrEmpty()) {
                return null
            }

            val onFront = round.frontnine ?: true
            // Without a round number or a stored date for that round, the raw tee time is returned
            // unformatted and without "*".
            val roundNumber = round.number ?: return round.teetime
            val roundDate = roundDateSparseArray.get(roundNumber) ?: return round.teetime
            val teeTime = GolfUtils.buildTeeTime(round.teetime, serverTimeFormat, roundDate, tourneyTz)
            return if (onFront) teeTime else teeTime + "*"
        }

        /**
         * Null strokes never count; 0 is rejected only when the format is known and uses stroke
         * scoring, so 0 with a null format is shown.
         */
        private fun isStrokesValid(scorecardFormat: GolfScorecardFormat?, strokes: Int?): Boolean {
            return when {
                strokes == null -> false
                strokes == 0 && scorecardFormat != null && scorecardFormat.isStrokeScoring -> false
                else -> true
            }
        }
    }
}
