/*
 * Builds a basketball game-state snapshot from tracker metadata and game data, and turns it into
 * short status strings. The init block reads the period, clock, timeouts, bonus flags and
 * current-period team fouls once, so every value is fixed after construction. Halftime, overtime
 * and period labels all depend on regulationPeriods, which comes from both league and tournament.
 * The two status methods format the period through getFormattedPeriod, which in turn asks
 * isOvertime.
 */
package com.cydevia.eventdetails.v2.basketball.ui.model

import com.cydevia.common.events.PrimpyScoresTeamScore
import com.cydevia.common.game.GameStateModel
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.model.GameData
import com.cydevia.common.events.PrimpyTeamStat
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.StringUtils
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import java.util.Locale

class BasketballGameStateModel(gameMetaModel: GameTrackerMetaModel, gameData: GameData)
    : GameStateModel(gameMetaModel.leagueId, gameData, gameMetaModel.gameStatus) {

    /**
     * Regulation period count used for the halftime midpoint, the overtime threshold and the
     * period label.
     */
    private val regulationPeriods = Constants.getRegulationPeriodsByLeague(gameMetaModel.leagueId, gameMetaModel.tournamentId)

    val periodOrQuarter: Int?
    val timeRemaining: String?

    private val awayFullTimeoutsRemaining: Int?
    private val awayShortTimeoutsRemaining: Int?
    private val homeFullTimeoutsRemaining: Int?
    private val homeShortTimeoutsRemaining: Int?

    val homeTimeoutsRemaining: Int
        get() = (homeFullTimeoutsRemaining ?: 0) + (homeShortTimeoutsRemaining ?: 0)
    /**
     * A missing or non-numeric full or short count adds zero, so full null and short 2 gives 2.
     */
    val awayTimeoutsRemaining: Int
        get() = (awayFullTimeoutsRemaining ?: 0) + (awayShortTimeoutsRemaining ?: 0)

    val awayTeamInTheBonus: Boolean
    val homeTeamInTheBonus: Boolean

    val awayTeamFouls: Int
    val homeTeamFouls: Int

    init {
        val isCollegeLeague = Constants.isCollegeLeague(gameMetaModel.leagueId)
        val gameStatus = gameData.scoring?.gameStatus
        // College games report halves as periods, others report quarters
        periodOrQuarter = if (isCollegeLeague) gameStatus?.period?.toIntOrNull() else gameStatus?.quarter?.toIntOrNull()
        timeRemaining = gameStatus?.timeRemaining
        val awayScore = gameStatus?.awayScore
        awayFullTimeoutsRemaining = awayScore?.fullTimeoutsRemaining?.toIntOrNull()
        awayShortTimeoutsRemaining = awayScore?.shortTimeoutsRemaining?.toIntOrNull()
        val homeScore = gameStatus?.homeScore
        homeFullTimeoutsRemaining = homeScore?.fullTimeoutsRemaining?.toIntOrNull()
        homeShortTimeoutsRemaining = homeScore?.shortTimeoutsRemaining?.toIntOrNull()
        // A null score gives false; otherwise either flag must equal exactly "Yes".
        awayTeamInTheBonus = awayScore.isTeamInBonus()
        homeTeamInTheBonus = homeScore.isTeamInBonus()

        // Stats are matched by parsing their id to Int, so a non-numeric id never matches and that
        // team's fouls fall back to 0.
        val awayTeamStats = gameData.scoring?.teamStats?.firstOrNull { it.id?.toIntOrNull() == gameMetaModel.awayTeam.id }
        // This must run after periodOrQuarter is assigned above, since the lookup keys on it.
        awayTeamFouls = awayTeamStats.getTeamFoulsInPeriod()
        val homeTeamStats = gameData.scoring?.teamStats?.firstOrNull { it.id?.toIntOrNull() == gameMetaModel.homeTeam.id }
        homeTeamFouls = homeTeamStats.getTeamFoulsInPeriod()
    }

    /**
     * Halftime is checked before end-of-period because both have a zeroed clock. With 4 regulation
     * periods, quarter 2 at "0:00" gives the halftime label and quarter 3 at "0:00" gives the end
     * label.
     */
    fun getMidEventStatus(leagueId: Int): String =
        when {
            isHalftime() -> SportCaster.getInstance().getString(R.string.scoreboard_halftime)
            // A clock with no nonzero digits, such as "0:00", means the period has ended.
            StringUtils.isOnlyZeroDigitsOrNonDigits(timeRemaining)  -> {
                val period = getFormattedPeriod(leagueId)
                SportCaster.getInstance().getString(R.string.scoreboard_end_x, period)
            }
            !timeRemaining.isNullOrEmpty() && periodOrQuarter != null -> {
                val period = getFormattedPeriod(leagueId)
                "$period $timeRemaining"
            }
            // With no clock, only the period label is shown; with no period either, the status is
            // empty.
            periodOrQuarter != null -> getFormattedPeriod(leagueId)
            else -> ""
        }

    /**
     * The period and clock go into the delay message only when the smallest screen width is at
     * least 360dp and both values are known; otherwise a plain delayed label is used.
     */
    fun getDelayedEventStatus(leagueId: Int): String =
        if (Configuration.getSwDp() >= 360
            && periodOrQuarter != null && !timeRemaining.isNullOrEmpty()) {
            val period = getFormattedPeriod(leagueId)
            val timeAndPeriod = "$period $timeRemaining"
            SportCaster.getInstance().getString(R.string.game_details_hud_status_delay, timeAndPeriod)
        } else {
            SportCaster.getInstance().getString(R.string.scoreboard_status_delayed)
        }

    /**
     * This compares against the same tournament-aware regulation count used for formatting.
     */
    fun isOvertime(leagueInt: Int): Boolean = (periodOrQuarter ?: 0) > regulationPeriods

    fun getFormattedPeriod(leagueInt: Int): String {
        val isOT = isOvertime(leagueInt)
        var currentPeriod: String = Utils.formatPeriodShort(periodOrQuarter?.toString(), regulationPeriods)
        // Only regulation labels are lowercased, so an overtime label keeps the case
        // formatPeriodShort returns.
        if (!isOT) currentPeriod = currentPeriod.lowercase(Locale.US)
        return currentPeriod
    }

    fun isHalftime(): Boolean {
        // Integer division: 4 periods gives 2 and 2 halves gives 1.
        val halftimePeriod = regulationPeriods / 2
        return if (periodOrQuarter != null && halftimePeriod == periodOrQuarter) {
            StringUtils.isOnlyZeroDigitsOrNonDigits(timeRemaining)
        } else false
    }

    private fun PrimpyScoresTeamScore?.isTeamInBonus(): Boolean {
        return this?.inTheBonus == "Yes" || this?.doubleBonus == "Yes"
    }

    /**
     * Fouls are looked up with the current period as a string key, so period 3 with {"3": "5"}
     * gives 5; a missing period, map, entry or non-numeric value gives 0.
     */
    private fun PrimpyTeamStat?.getTeamFoulsInPeriod(): Int {
        val currentPeriod = periodOrQuarter ?: return 0
        val periodToFouls = this?.foulsPerPeriod ?: return 0
        return periodToFouls[currentPeriod.toString()]?.toIntOrNull() ?: 0
    }

}
