/*
 * Turns one tennis match into a scoreboard row. The constructor passes the league, the event name,
 * a set number and the numeric match id up to BaseScoreboardEvent. It then takes status, venue,
 * stage, start time, players, sets and TV stations from the TennisMatch into fields, copying the
 * sets and players with copy(). getChangePayload compares these fields with another instance and
 * flags each part of the row that differs. The remaining getters turn the fields into display
 * values: seeds, nationalities, player names and per-set score spans colored by live, won or lost
 * state.
 */
package com.cydevia.leaguesections.scores.ui.model

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.tennis.ui.adapter.ITennisTournamentMatchesItem
import com.cydevia.helios.type.CompetitionType
import com.cydevia.leaguesections.scores.server.models.tennis.TennisMatch
import com.cydevia.leaguesections.scores.server.models.tennis.TennisPlayer
import com.cydevia.leaguesections.scores.server.models.tennis.getStageDisplayName
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.PlayerUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import tv.belsario.R

/**
 * The set number passed up is the current set's number, else the largest number among the listed
 * sets, else null; a match id that is missing or not numeric becomes 0.
 */
class ScoreboardTennisMatch(
    val tournamentId: String,
    val tournamentName: String?,
    val seasonId: String?,
    leagueCode: Int,
    eventName: String,
    match: TennisMatch,
    scoreboardFormatConfig: ScoreboardFormatConfig,
    competitionType: CompetitionType?
) : BaseScoreboardEvent(
    leagueCode,
    null,
    eventName,
    false,
    match.scoring?.currentSet?.setNumber ?: match.scoring?.sets?.mapNotNull { it.setNumber }?.maxOrNull(),
    match.matchId?.toIntOrNull() ?: 0,
    scoreboardFormatConfig
), ITennisTournamentMatchesItem {
    val localEventStatus = match.eventStatus
    val isEstimated = match.isEstimated
    val stage = match.stage?.getStageDisplayName()
    val venue = match.venue
    val startDate = match.eventStartTime
    val winningPlayerIds = match.winnerPlayerIds
    val extendedStatus = match.extendedStatus
    val currentSetInfo = match.scoring?.currentSet?.copy()
    val sets = match.scoring?.sets?.map { it.copy() }
    // The set with the largest number, where a null number counts as 0; it is null when there are
    // no sets.
    private val highestSet = sets?.maxByOrNull { it.setNumber ?: 0 }
    // True only when the current set is flagged as a tie-break while the highest set still shows
    // 0-0, so any points so far sit in the current set's running score that getMatchTieBreakScore
    // reads.
    val isMatchTieBreaker = currentSetInfo?.tieBreak == true
            && highestSet?.homeScore == 0
            && highestSet?.awayScore == 0
    val awayPlayers = match.awayPlayers?.map { it.copy() }
    val homePlayers = match.homePlayers?.map { it.copy() }
    private val tvStationsList = match.tvStations
    val matchTime = SimpleDateFormat("h:mm a", Locale.getDefault()).format(startDate)
    // Mixed doubles counts as doubles, so isMixedDoubles implies isDoublesMatch.
    val isDoublesMatch = competitionType == CompetitionType.DOUBLES || competitionType == CompetitionType.MIXED_DOUBLES
    val isMixedDoubles = competitionType == CompetitionType.MIXED_DOUBLES

    // Fills a TennisDiffPayload with one flag per part of the row that differs from other. Any
    // other event type throws when diagnostics are enabled and yields null otherwise.
    override fun getChangePayload(other: BaseScoreboardEvent): Any? {
        return if (other is ScoreboardTennisMatch) {
            TennisDiffPayload().apply {
                if (localEventStatus != other.localEventStatus || extendedStatus != other.extendedStatus
                ) {
                    isEventStatus = true
                }
                if (homePlayers != other.homePlayers ||
                    awayPlayers != other.awayPlayers
                ) {
                    isPlayers = true
                }
                if (tvStationsList != other.tvStationsList) {
                    isTvStation = true
                }
                if (this@ScoreboardTennisMatch.venue != other.venue) {
                    this.isVenue = true
                }
                if (this@ScoreboardTennisMatch.stage != other.stage) {
                    this.isStage = true
                }
                if (this@ScoreboardTennisMatch.matchTime != other.matchTime) {
                    this.isMatchTime = true
                }
                if (currentSetInfo != other.currentSetInfo) {
                    isSet = true
                }
                // Serving gets its own flag even though a serving change also makes the two
                // current sets unequal and so sets isSet.
                if (currentSetInfo?.serving != other.currentSetInfo?.serving) {
                    isServing = true
                }
                // A change in the home score, the away score or the advantage sets isScore; the
                // else-if chain stops at the first difference it finds.
                if (currentSetInfo?.currentHomeScore != other.currentSetInfo?.currentHomeScore) {
                    isScore = true
                } else if (currentSetInfo?.currentAwayScore != other.currentSetInfo?.currentAwayScore) {
                    isScore = true
                } else if (currentSetInfo?.advantage != other.currentSetInfo?.advantage) {
                    isScore = true
                }
                // Entering or leaving the match tie-break changes both the set column and the
                // score display, so both flags are raised.
                if (isMatchTieBreaker != other.isMatchTieBreaker) {
                    isSet = true
                    isScore = true
                }
            }
        } else if (Diagnostics.getInstance().isEnabled) {
            throw IllegalStateException("areItemsSame is broken!")
        } else {
            null
        }
    }

    override val startTime: Date?
        get() = startDate

    override val eventStatus: Int get() {
        return localEventStatus
    }

    override fun getIsLiveCBSSNStream(): Boolean {
        return false
    }

    // Ignores both parameters. It keeps the non-blank abbreviations in order, takes at most two
    // and joins them with a comma, so A, blank, B, C gives "A, B"; a null list gives null and a
    // list with no usable abbreviation gives an empty string.
    override fun getTvStations(maxTvStations: Boolean, showCbsAndParPlusIfBothAvailable: Boolean): String? {
        return tvStationsList?.let { stations ->
            stations.mapNotNull { networks ->
                networks.abbrev?.takeIf { it.isNotBlank() }
            }.take(2).joinToString(", ")
        }
    }

    // Only the first listed player's seed is used, so a doubles pair shows one seed; the result is
    // null when there are no players or that player has no seed.
    fun getHomeSeed(): String? {
        return homePlayers?.firstOrNull()?.seed?.toString()
    }

    fun getAwaySeed(): String? {
        return awayPlayers?.firstOrNull()?.seed?.toString()
    }

    fun gePlayerNationality(players: List<TennisPlayer>?): String? {
        return players?.firstOrNull()?.countryCode
    }

    // Returns the second player's country only when there are exactly two players; any other count
    // gives null.
    fun getPartnerNationality(players: List<TennisPlayer>?): String? {
        if (players != null) {
            if (players.size == 2) {
                return players[1].countryCode
            }
        }
        return null
    }

    // Builds one span per set for the chosen side, in set order, and skips sets where that side's
    // score is null. A set counts as won when the side's score is greater than the opponent's,
    // where a null opponent score counts as 0. With isLive, only the last set in the list is drawn
    // as in progress, so home sets 6-4 and 3-2 give a winner-colored 6 and an active-colored 3.
    fun getSetsScores(context: Context, homeTeam: Boolean, isLive: Boolean): List<Spannable> {
        val setsScoreList = mutableListOf<Spannable>()
        if (sets != null) {
            sets.forEachIndexed { index, currentSet ->
                val currentSetHomeScore = currentSet.homeScore
                if (homeTeam && currentSetHomeScore != null) {
                    setsScoreList.add(buildScoreSpannable(context, currentSetHomeScore, currentSet.homeTieBreakScore,
                        (currentSetHomeScore > (currentSet.awayScore ?: 0)), isLive && index == sets.lastIndex))
                }
                val currentSetAwayScore = currentSet.awayScore
                if (!homeTeam && currentSetAwayScore != null) {
                    setsScoreList.add(buildScoreSpannable(context, currentSetAwayScore, currentSet.awayTieBreakScore,
                        (currentSetAwayScore > (currentSet.homeScore ?: 0)), isLive && index == sets.lastIndex))
                }
            }
        }
        return setsScoreList
    }

    private fun buildScoreSpannable(context: Context, score: Int?, tieBreaker: Int?, setWinner: Boolean,
                            isLatestSet: Boolean): Spannable {
        val spannable = SpannableStringBuilder(score.toString())
        val scoreLength = spannable.length
        // The tie-break points are left out of the in-progress set. On a finished set, a score of
        // 6 with tie-break 5 reads as 6, a thin space and a small raised 5.
        if (!isLatestSet && tieBreaker != null) {
            // Tie-break score is shown as a smaller superscript after a thin space
            spannable.append("\u2009").append(tieBreaker.toString())
            spannable.setSpan(SuperscriptSpan(), scoreLength, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(RelativeSizeSpan(0.65f), scoreLength, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The in-progress set takes the activated control color. Otherwise a won set takes the
        // primary text color and a lost set the disabled text color. The color spans the whole
        // text, tie-break included.
        val textColor = if (isLatestSet)
            ArrowheadThemeUtils.getColor(context, R.attr.colorControlActivated)
        else if (setWinner)
            ArrowheadThemeUtils.getTextColorPrimary(context)
        else
            ArrowheadThemeUtils.getColor(context, com.cysario.sclib.R.attr.app_disabled_text_color)
        spannable.setSpan(ForegroundColorSpan(textColor), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    // Two players give both last names through the doubles string resource, or an empty string if
    // either last name is null or empty. Any other non-empty list uses only the first player's
    // full name.
    fun getPlayerName(tennisPlayers: List<TennisPlayer>?): String? {
        if (tennisPlayers == null || tennisPlayers.isEmpty()) {
            return null
        }
        if (tennisPlayers.size == 2) {
            val lastName1 = tennisPlayers[0].lastName
            val lastName2 = tennisPlayers[1].lastName
            return if (lastName1.isNullOrEmpty() || lastName2.isNullOrEmpty()) {
                ""
            } else {
                SportCaster.getInstance().getString(com.cysario.sclib.R.string.scores_tennis_doubles_name, lastName1, lastName2)
            }
        } else {
            //Get the player's name
            val player = tennisPlayers[0]
            return PlayerUtils.buildFullName(player.firstName, player.lastName)
        }
    }

    // Returns the chosen side's running score in the current set; the result is null when there is
    // no current set.
    fun getMatchTieBreakScore(isHome: Boolean): Int? {
        return if (isHome) {
            currentSetInfo?.currentHomeScore
        } else {
            currentSetInfo?.currentAwayScore
        }
    }
}
