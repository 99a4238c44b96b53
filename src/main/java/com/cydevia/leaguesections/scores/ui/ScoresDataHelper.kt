/*
 * Keeps scoreboard UI preferences and builds scoreboard status text. Two lazily created
 * PersistenceHelper instances hold the stored state. One holds a string set of collapsed header
 * keys: a key in the set means collapsed, and a missing key means expanded. The other holds a
 * single large northstar flag, which defaults to true. Every odds builder follows the same steps:
 * parse the scores and the over/under to doubles, get the over/under outcome, format the numbers
 * with DecimalFormat, choose a team label, and join the parts with ", ".
 */
package com.cydevia.leaguesections.scores.ui

import android.content.Context
import com.cydevia.common.events.PrimpyScoresTeam
import com.cydevia.common.events.PrimpySubplay
import com.cydevia.data.Constants
import com.cydevia.data.persistence.common.PersistenceHelper
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.data.persistence.watchlist.repository.WatchListManager
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.scores.server.models.PrimpyScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.ScoreboardFootballGame
import com.cydevia.leaguesections.scores.ui.model.generateKey
import com.cydevia.utils.SafeLet
import com.google.android.gms.common.util.CollectionUtils
import com.cysario.sclib.R
import java.text.DecimalFormat

object ScoresDataHelper {

    private val TAG = "ScoresDataHelper"

    /**
     * STICKY_HEADER_PREFS names the preference store, and STICKY_HEADER_PREFS_KEY is the key of
     * the collapsed-header string set inside it.
     */
    private val STICKY_HEADER_PREFS = "STICKY_HEADER_PREFS"
    private val STICKY_HEADER_PREFS_KEY = "STICKY_HEADER_PREFS_KEY"
    /**
     * Serves both as the name of the northstar PersistenceHelper and as the boolean key inside it.
     */
    private val LARGE_NORTHSTAR_ENABLED_PREFS_KEY = "LARGE_NORTHSTAR_ENABLED_PREFS_KEY"

    /**
     * These values are compared against subplay types, and getFootballScoringType also returns
     * them as its results.
     */
    private val TOUCHDOWN = "Touchdown"
    private val FIELD_GOAL = "FieldGoal"
    private val COMPLETE_PASS = "CompletePass"
    private val RUSH = "Rush"
    private val INTERCEPTION_RETURN = "InterceptionReturn"
    private val POINT_AFTER_TOUCHDOWN = "PointAfterTouchdown"
    private val TWO_POINT_CONVERSION = "TwoPointConversion"
    private val BLOCKED_PUNT_RETURN = "BlockedPuntReturn"

    /**
     * Created lazily on first use and then reused by the sticky header methods.
     */
    private var persistenceHelper: PersistenceHelper? = null

    /**
     * Created lazily on first use and then reused by the large northstar methods.
     */
    private var northstarPersistenceHelper: PersistenceHelper? = null

    /**
     * Clearing the key makes every header read as expanded. If the user has no favorite team ids
     * and no watch list items, the favorites header is then marked collapsed again.
     */
    fun resetUserPrefsForCollapsibleHeaders(context: Context) {
        if (persistenceHelper == null) {
            persistenceHelper = PersistenceHelper(STICKY_HEADER_PREFS)
        }
        persistenceHelper?.removeKey(STICKY_HEADER_PREFS_KEY)
        // This must run after removeKey, or the collapsed favorites key it adds would be wiped
        // out.
        if (FavoritesManager.getInstance().teamIds.isEmpty() && WatchListManager.getAllWatchListItems().isEmpty()) {
            val favoritesHeaderTitle = context.getString(R.string.scores_favorites_header_text)
            setUserPrefsForCollapsibleHeaders(generateKey(favoritesHeaderTitle), false)
        }
    }

    /**
     * Edits a HashSet copy of the stored set and writes the whole set back. Expanded removes the
     * key and collapsed adds it, so repeating either call leaves the set unchanged.
     */
    fun setUserPrefsForCollapsibleHeaders(headerKey: String, expanded: Boolean) {
        if (persistenceHelper == null) {
            persistenceHelper = PersistenceHelper(STICKY_HEADER_PREFS)
        }
        persistenceHelper?.let {
            val updatedSet = HashSet(it.readStringSet(STICKY_HEADER_PREFS_KEY))
            if (expanded) {
                updatedSet.remove(headerKey)
            } else {
                updatedSet.add(headerKey)
            }
            it.writeStringSet(STICKY_HEADER_PREFS_KEY, updatedSet)
        }
    }

    /**
     * With the flag removed, isLargeNorthstarEnabled falls back to its default of true.
     */
    fun resetLargeNorthstarEnabled() {
        if (northstarPersistenceHelper == null) {
            northstarPersistenceHelper = PersistenceHelper(LARGE_NORTHSTAR_ENABLED_PREFS_KEY)
        }
        northstarPersistenceHelper?.removeKey(LARGE_NORTHSTAR_ENABLED_PREFS_KEY)
    }
    /**
     * Writes false only when the argument is exactly true; null and false leave the stored flag as
     * it is. Once written, the flag stays false until resetLargeNorthstarEnabled is called.
     */
    fun disableLargeNorthstarIfNecessary(hasLargeNorthstar: Boolean?) {
            if (hasLargeNorthstar == true) {
            if (northstarPersistenceHelper == null) {
                northstarPersistenceHelper = PersistenceHelper(LARGE_NORTHSTAR_ENABLED_PREFS_KEY)
            }
            northstarPersistenceHelper?.let {
               it.writeBoolean(LARGE_NORTHSTAR_ENABLED_PREFS_KEY, false)
            }
        }
    }
    
    /**
     * Returns true when nothing has been stored yet.
     */
    fun isLargeNorthstarEnabled(): Boolean {
        if (northstarPersistenceHelper == null) {
            northstarPersistenceHelper = PersistenceHelper(LARGE_NORTHSTAR_ENABLED_PREFS_KEY)
        }
        return northstarPersistenceHelper?.readBoolean(LARGE_NORTHSTAR_ENABLED_PREFS_KEY, true) ?: true
    }

    /**
     * Returns false when no set is stored, so a header counts as expanded unless its key was
     * explicitly added.
     */
    fun isHeaderCollapsed(headerKey: String): Boolean {
        if (persistenceHelper == null) {
            persistenceHelper = PersistenceHelper(STICKY_HEADER_PREFS)
        }
        persistenceHelper?.let {
            val headerCollapseds = it.readStringSet(STICKY_HEADER_PREFS_KEY)
            headerCollapseds?.let { collapseds ->
                return collapseds.contains(headerKey)
            }
        }
        return false
    }

    /**
     * Maps each status name to a one-letter code. INPROGRESS and HALFTIME both map to "P". Any
     * other input logs a warning and returns null.
     */
    fun convertToPrimpyGameStatus(torqStatus: String): String? {
        return when (torqStatus) {
            "DELAYED" -> "D"
            "SCHEDULED" -> "S"
            "CANCELLED" -> "C"
            "INPROGRESS" -> "P"
            "FINAL" -> "F"
            "POSTPONED" -> "O"
            "HALFTIME" -> "P"
            "SUSPENDED" -> "X"
            else -> {
                Diagnostics.w(TAG, "Unsupported torqStatus lost! $torqStatus")
                null
            }
        }
    }

    /**
     * Returns "INVALID_TYPE" when lastSubPlays is null or has no subplays. A safety or defensive
     * two-point type on lastScore takes priority over the subplay. Example: a last subplay of
     * "Rush" with lastPlayDown "0" gives TwoPointConversion, while any other down gives Touchdown.
     */
    fun getFootballScoringType(game: ScoreboardFootballGame): String {
        game.lastSubPlays?.let { lastSubPlays ->
            if (CollectionUtils.isEmpty(lastSubPlays.subplays)) {
                return "INVALID_TYPE"
            }
            if (!game.lastScore?.type.isNullOrEmpty()) {
                when (game.lastScore?.type) {
                    "OnePointSafety", "Safety" -> {
                        return "safety"
                    }
                    "TwoPointDefensiveConversion", "DefensiveTwoPointConversion" -> {
                        return TWO_POINT_CONVERSION
                    }
                }
            }
            // Only the last subplay of the list decides the type; it is cast to PrimpySubplay
            // before its type is read.
            return when ((lastSubPlays.subplays[lastSubPlays.subplays.size - 1] as PrimpySubplay).type) {
                TOUCHDOWN -> {
                    TOUCHDOWN
                }
                POINT_AFTER_TOUCHDOWN -> {
                    POINT_AFTER_TOUCHDOWN
                }
                FIELD_GOAL -> {
                    FIELD_GOAL
                }
                TWO_POINT_CONVERSION -> {
                    TWO_POINT_CONVERSION
                }
                COMPLETE_PASS, RUSH -> {
                    if ("0" != game.lastPlayDown) {
                        TOUCHDOWN
                    } else {
                        TWO_POINT_CONVERSION
                    }
                }
                INTERCEPTION_RETURN, BLOCKED_PUNT_RETURN -> {
                    TOUCHDOWN
                }
                else -> {
                    "INVALID_TYPE"
                }
            }
        }
        return "INVALID_TYPE"
    }

    /**
     * Returns "" when there is neither an over/under nor a moneyline. Example: moneyline 150.0 for
     * the home team and over/under "8.5" with scores 5 and 4. This gives the moneyline string with
     * "+150.0", then ", ", then the over string and " 8.5", because 9 > 8.5.
     */
    fun buildBaseballHockeyScoreboardOddsText(context: Context, scoreboardEvent: PrimpyScoreboardEvent, overUnder: String?, winningTeamMoneyline: Double?, winningTeamCbsId: Int?): String {
        if (overUnder.isNullOrEmpty() && winningTeamMoneyline == null) {
            Diagnostics.d(TAG, "Odds data incomplete for scoreboard event with abbreviation: ${scoreboardEvent.gameAbbr}")
            return ""
        }
        val homeTeamScoreDouble = scoreboardEvent.homeTeamScore?.toDoubleOrNull()
        val awayTeamScoreDouble = scoreboardEvent.awayTeamScore?.toDoubleOrNull()
        // A non-numeric over/under parses to null, which drops both the outcome and the formatted
        // value, so no over/under part is written.
        val overUnderDouble = overUnder?.toDoubleOrNull()
        val overUnderOutcome = getOverUnderOutcome(context, awayTeamScoreDouble, homeTeamScoreDouble, overUnderDouble)
        val overUnderFormatted = overUnderDouble?.let {
            try {
                DecimalFormat("0.0").format(overUnderDouble)
            } catch (numberFormatException: NumberFormatException) {
                overUnder
            }
        }
        // The when compares winningTeamCbsId for equality with each team's id. An id that matches
        // neither team gives null, which omits the moneyline part. A null id matches the first
        // team whose teamCbsId is null or absent.
        val winningTeamAbbreviation = when (winningTeamCbsId) {
            scoreboardEvent.homeTeam?.teamCbsId -> {
                getScoreboardOddsTeamAbbreviation(scoreboardEvent.leagueConstantInt, scoreboardEvent.homeTeam)
            }
            scoreboardEvent.awayTeam?.teamCbsId -> {
                getScoreboardOddsTeamAbbreviation(scoreboardEvent.leagueConstantInt, scoreboardEvent.awayTeam)
            }
            else -> null
        }
        val winningTeamMoneylineFormatted = winningTeamMoneyline?.let {
            try {
                DecimalFormat("+0.0;-0.0").format(winningTeamMoneyline)
            } catch (numberFormatException: NumberFormatException) {
                winningTeamMoneyline.toString()
            }
        }
        val oddsTextBuilder = StringBuilder()
        // The moneyline part needs both a team label and a formatted price.
        if (!winningTeamAbbreviation.isNullOrEmpty() && !winningTeamMoneylineFormatted.isNullOrEmpty()) {
            val winningTeamMoneylineText = context.getString(R.string.scoreboard_hockey_and_baseball_bottom_status_moneyline, winningTeamAbbreviation, winningTeamMoneylineFormatted)
            oddsTextBuilder.append(winningTeamMoneylineText)
        }
        if (!overUnderOutcome.isNullOrEmpty() && !overUnderFormatted.isNullOrEmpty()) {
            // The separator is written only when a moneyline part is already in the builder.
            if (oddsTextBuilder.isNotEmpty()) { oddsTextBuilder.append(", ") }
            val overUnderText = "$overUnderOutcome $overUnderFormatted"
            oddsTextBuilder.append(overUnderText)
        }
        return oddsTextBuilder.toString()
    }

    /**
     * Unlike the other builders, this returns null instead of "", both when no odds are given and
     * when nothing was appended. The early exit tests the 3-way prices only for null, so empty
     * strings get past it.
     */
    fun buildSoccerScoreboardOddsText(context: Context, scoreboardEvent: PrimpyScoreboardEvent, overUnder: String?, home3Way: String?, away3Way: String?, draw3Way: String?, winningTeamCbsId: Int?): String? {
        if (overUnder.isNullOrEmpty() && home3Way == null && away3Way == null && draw3Way == null) {
            Diagnostics.d(TAG, "Odds data incomplete for scoreboard event with abbreviation: ${scoreboardEvent.gameAbbr}")
            return null
        }
        val homeTeamScoreDouble = scoreboardEvent.homeTeamScore?.toDoubleOrNull()
        val awayTeamScoreDouble = scoreboardEvent.awayTeamScore?.toDoubleOrNull()
        val overUnderDouble = overUnder?.toDoubleOrNull()
        val overUnderOutcome = getOverUnderOutcome(context, awayTeamScoreDouble, homeTeamScoreDouble, overUnderDouble)
        val overUnderFormatted = overUnderDouble?.let {
            try {
                DecimalFormat("0.0").format(overUnderDouble)
            } catch (numberFormatException: NumberFormatException) {
                overUnder
            }
        }
        // An id that matches neither team falls back to the draw label, so a label is always
        // present for the 3-way part.
        val winningTeamAbbreviation = when (winningTeamCbsId) {
            scoreboardEvent.homeTeam?.teamCbsId -> {
                getScoreboardOddsTeamAbbreviation(scoreboardEvent.leagueConstantInt, scoreboardEvent.homeTeam)
            }
            scoreboardEvent.awayTeam?.teamCbsId -> {
                getScoreboardOddsTeamAbbreviation(scoreboardEvent.leagueConstantInt, scoreboardEvent.awayTeam)
            }
            else -> context.getString(R.string.scoreboard_bottom_odds_draw)
        }
        // Uses the same team matching as the label, so the label and the price come from the same
        // outcome; otherwise the draw price is used.
        val moneyLine = when (winningTeamCbsId) {
            scoreboardEvent.homeTeam?.teamCbsId -> {
                home3Way
            }
            scoreboardEvent.awayTeam?.teamCbsId -> {
                away3Way
            }
            else -> draw3Way
        }
        val oddsTextBuilder = StringBuilder()
        if (!winningTeamAbbreviation.isNullOrEmpty() && !moneyLine.isNullOrEmpty()) {
            val winningTeamMoneylineText = context.getString(R.string.scoreboard_bottom_odds_text_3way, winningTeamAbbreviation, moneyLine)
            oddsTextBuilder.append(winningTeamMoneylineText)
        }
        if (!overUnderOutcome.isNullOrEmpty() && !overUnderFormatted.isNullOrEmpty()) {
            if (oddsTextBuilder.isNotEmpty()) { oddsTextBuilder.append(", ") }
            val overUnderText = "$overUnderOutcome $overUnderFormatted"
            oddsTextBuilder.append(overUnderText)
        }
        // An empty builder becomes null.
        return oddsTextBuilder.let { if (it.isNotEmpty()) it.toString() else { null } }
    }

    /**
     * The spread is applied to the home score. Example: home 20, away 24, spread 3.5 gives 23.5 <
     * 24, so the away label is shown with "-3.5". Home 20, away 17, spread -3.0 gives 17 == 17, a
     * push, shown with "-3.0".
     */
    fun buildFootballBasketballScoreboardOddsText(context: Context, scoreboardEvent: PrimpyScoreboardEvent, overUnder: String?, spreadDouble: Double?): String {
        if (overUnder.isNullOrEmpty() && spreadDouble == null) {
            Diagnostics.d(TAG, "Odds data incomplete for scoreboard event with abbreviation: ".plus(scoreboardEvent.gameAbbr))
            return ""
        }

        // spread is a var because the away branch negates it for display; push records an exact
        // tie for the push text.
        var spread = spreadDouble
        var push = false
        val homeTeamScoreDouble = scoreboardEvent.homeTeamScore?.toDoubleOrNull()
        val awayTeamScoreDouble = scoreboardEvent.awayTeamScore?.toDoubleOrNull()
        val overUnderDouble = overUnder?.toDoubleOrNull()
        val overUnderOutcome = getOverUnderOutcome(context, awayTeamScoreDouble, homeTeamScoreDouble, overUnderDouble)
        val overUnderFormatted = overUnderDouble?.let {
            try {
                DecimalFormat("0.0").format(overUnderDouble)
            } catch (numberFormatException: NumberFormatException) {
                overUnder
            }
        }
        // The lambda receives away score, home score and spread as non-null values. It returns
        // null on a push; otherwise it returns the covering team's label.
        val spreadFavorite = SafeLet.safeLet(awayTeamScoreDouble, homeTeamScoreDouble, spreadDouble) { awayTeamScoreValue, homeTeamScoreValue, spreadValue ->
            if (homeTeamScoreValue + spreadValue == awayTeamScoreValue) {
                push = true
                null
            } else {
                if (homeTeamScoreValue + spreadValue > awayTeamScoreValue) {
                    getScoreboardOddsTeamAbbreviation(scoreboardEvent.leagueConstantInt, scoreboardEvent.homeTeam)
                } else {
                    spread = spreadValue * -1
                    getScoreboardOddsTeamAbbreviation(scoreboardEvent.leagueConstantInt, scoreboardEvent.awayTeam)
                }
            }
        }
        // A null spread produces no formatted spread, so the covered part is not written.
        val coveredSpreadFormatted = spread?.let {
            try {
                DecimalFormat("+0.0;-0.0").format(it)
            } catch (numberFormatException: NumberFormatException) {
                it.toString()
            }
        }

        val oddsTextBuilder = StringBuilder()
        if (!spreadFavorite.isNullOrEmpty() && !coveredSpreadFormatted.isNullOrEmpty()) {
            val teamSpreadText = context.getString(R.string.scoreboard_basketball_and_football_bottom_status_odds_covered, spreadFavorite, coveredSpreadFormatted)
            oddsTextBuilder.append(teamSpreadText)
        }
        // On a push spreadFavorite is null, so the builder is still empty here and no separator is
        // needed.
        if (push) {
            val teamSpreadPushText = context.getString(R.string.scoreboard_basketball_and_football_bottom_status_odds_push, coveredSpreadFormatted)
            oddsTextBuilder.append(teamSpreadPushText)
        }
        if (!overUnderOutcome.isNullOrEmpty() && !overUnderFormatted.isNullOrEmpty()) {
            if (oddsTextBuilder.isNotEmpty()) { oddsTextBuilder.append(", ") }
            val overUnderText = "$overUnderOutcome $overUnderFormatted"
            oddsTextBuilder.append(overUnderText)
        }
        return oddsTextBuilder.toString()
    }

    /**
     * Always returns "" when team is null. The medium name is returned only when it is non-empty.
     */
    private fun getScoreboardOddsTeamAbbreviation(leagueInt: Int, team: PrimpyScoresTeam?): String? {
        val teamIsScheduled = team?.status == "S"
        when {
            // These leagues show the nickname, or the medium name for a scheduled team
            leagueInt == 0 || Constants.isProBasketball(leagueInt) || leagueInt == 2 || leagueInt == 3 -> {
                if (teamIsScheduled && !team?.mediumName.isNullOrEmpty()) {
                    return team?.mediumName
                }
                return team?.nickName ?: ""
            }
            else -> {
                if (!team?.mediumName.isNullOrEmpty()) {
                    return team?.mediumName
                }
                return team?.location ?: ""
            }
        }
    }

    /**
     * Compares the combined score with the over/under line. Example: 3 + 4 against 7.0 gives the
     * push string, against 6.5 the over string, and against 7.5 the under string.
     */
    private fun getOverUnderOutcome(context: Context, awayTeamScoreDouble: Double?, homeTeamScoreDouble: Double?, overUnderDouble: Double?): String? {
        val overUnderOutcome = SafeLet.safeLet(awayTeamScoreDouble, homeTeamScoreDouble, overUnderDouble) { awayTeamScoreValue, homeTeamScoreValue, overUnderValue ->
            when {
                awayTeamScoreValue + homeTeamScoreValue > overUnderValue -> context.getString(R.string.scoreboard_bottom_odds_text_over)
                awayTeamScoreValue + homeTeamScoreValue == overUnderValue -> context.getString(R.string.scoreboard_bottom_odds_text_push)
                else -> context.getString(R.string.scoreboard_bottom_odds_text_under)
            }
        }
        return overUnderOutcome
    }

    /**
     * Derives the same favorites key as resetUserPrefsForCollapsibleHeaders, so both calls act on
     * the same entry. Passing expand true removes the key, and false adds it.
     */
    fun forceFavoritesHeaderState(context: Context, expand: Boolean) {
        val favoritesHeaderTitle = context.getString(R.string.scores_favorites_header_text)
        setUserPrefsForCollapsibleHeaders(generateKey(favoritesHeaderTitle), expand)
    }
}
