/*
 * Holds basketball game state: subclasses supply the raw period, clock, foul, timeout and bonus
 * values, and the concrete methods here turn them into flags and display strings.
 * getMidEventStatus and getDelayedEventStatus both format through getFormattedPeriod, which picks
 * its casing from isOvertime. isOvertime and isHalftime both depend on the subclass's
 * regulationPeriods. All status text is read from SportCaster string resources, so the results
 * follow the app's locale.
 */
package com.cydevia.common.game.basketball

import com.cydevia.common.events.PrimpyScoresTeamScore
import com.cydevia.common.events.PrimpyTeamStat
import com.cydevia.common.game.GameStateModel
import com.cydevia.data.Configuration
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.StringUtils
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import java.util.Locale

abstract class BaseBasketballGameStateModel(teamData: TeamData) : GameStateModel(teamData) {

    /**
     * A null period means no period is known; the status methods then fall back to shorter text or
     * an empty string.
     */
    abstract val periodOrQuarter: Int?
    abstract val timeRemaining: String?
    abstract val regulationPeriods: Int
    abstract val homeTeamFouls: Int?
    abstract val awayTeamFouls: Int?
    abstract val homeShortTimeoutsRemaining: Int?
    abstract val awayShortTimeoutsRemaining: Int?
    abstract val homeFullTimeoutsRemaining: Int?
    abstract val awayFullTimeoutsRemaining: Int?
    abstract val awayTeamInTheBonus: Boolean
    abstract val homeTeamInTheBonus: Boolean

    /**
     * A null count of either kind counts as zero, so 2 full and null short give 2.
     */
    fun getHomeTimeoutsRemaining(): Int {
        return (homeFullTimeoutsRemaining ?: 0) + (homeShortTimeoutsRemaining ?: 0)
    }

    fun getAwayTimeoutsRemaining(): Int {
        return (awayFullTimeoutsRemaining ?: 0) + (awayShortTimeoutsRemaining ?: 0)
    }

    /**
     * The checks run in order: halftime first, then a clock that
     * StringUtils.isOnlyZeroDigitsOrNonDigits accepts gives the end-of-period text, and last the
     * period and clock. Period 3 with "4:12" gives the formatted period, a space, then "4:12".
     */
    fun getMidEventStatus(leagueId: Int): String {
        if (isHalftime()) {
            return SportCaster.getInstance().getString(R.string.scoreboard_halftime)
        }

        if (StringUtils.isOnlyZeroDigitsOrNonDigits(timeRemaining)) {
            return SportCaster.getInstance().getString(R.string.scoreboard_end_x, getFormattedPeriod(leagueId))
        }

        val timeStr = timeRemaining
        // A missing clock shows the period alone, and a missing period gives an empty string
        // rather than a bare clock.
        return if (timeStr.isNullOrEmpty() || periodOrQuarter == null) {
            periodOrQuarter?.run {
                getFormattedPeriod(leagueId)
            } ?: ""
        } else {
            "${getFormattedPeriod(leagueId)} $timeStr"
        }
    }

    fun getDelayedEventStatus(leagueId: Int): String {
        // The period and clock are shown only when Configuration.getSwDp() is at least 360 and
        // both values are present; otherwise the generic delayed text is used.
        if (Configuration.getSwDp() >= 360 && periodOrQuarter != null && !timeRemaining.isNullOrEmpty()) {
            return SportCaster.getInstance().getString(R.string.game_details_hud_status_delay,
                    "${getFormattedPeriod(leagueId)} ${timeRemaining}")
        }
        return SportCaster.getInstance().getString(R.string.scoreboard_status_delayed)
    }

    fun isOvertime(leagueInt: Int): Boolean {
        // A null period counts as 0, so it is never overtime. With 4 regulation periods, period 5
        // is overtime and period 4 is not.
        return (periodOrQuarter ?: 0) > regulationPeriods
    }

    /**
     * Overtime labels keep the casing from Utils.formatPeriodShort. Regulation labels are
     * lowercased with Locale.ROOT, so the result does not depend on the device locale.
     */
    fun getFormattedPeriod(leagueInt: Int): String {
        val isOT = isOvertime(leagueInt)
        val fullQuarterName = Utils.formatPeriodShort(periodOrQuarter?.toString(), regulationPeriods)
        return if (isOT) {
            fullQuarterName
        } else {
            fullQuarterName.lowercase(Locale.ROOT)
        }
    }

    fun isHalftime(): Boolean {
        // This is integer division: 4 regulation periods put halftime at period 2, and an odd
        // count such as 3 gives 1.
        val halftimePeriod = regulationPeriods / 2
        return halftimePeriod == periodOrQuarter && StringUtils.isOnlyZeroDigitsOrNonDigits(timeRemaining)
    }

    fun isTeamInBonus(teamScore: PrimpyScoresTeamScore?): Boolean {
        // Either field counts only when it is exactly "Yes", case-sensitive. A null score or null
        // fields give false.
        return teamScore?.inTheBonus == "Yes" || teamScore?.doubleBonus == "Yes"
    }

    /**
     * The current period number is the map key: period 2 reads the entry "2" and parses it. The
     * result is null if the period, stats, map or entry is missing, or if the value is not an
     * integer.
     */
    fun getTeamFoulsInPeriod(teamStats: PrimpyTeamStat?): Int? {
        periodOrQuarter?.run {
            val period = this
            teamStats?.foulsPerPeriod?.run {
                get(period.toString())
            }?.run {
                // This return leaves getTeamFoulsInPeriod itself from inside the inline run
                // blocks.
                return toIntOrNull()
            }
        }
        return null
    }
}
