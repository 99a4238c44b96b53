/*
 * Holds football game state: subclasses provide clock, timeout, possession, field-position and
 * next-play values, and the methods here derive halftime, overtime and status text from them. The
 * regulation period count comes from Constants.getRegulationPeriodsByLeague for the league id that
 * each caller passes in, so every period-based method needs the correct league. getMidEventStatus
 * and getDelayedEventStatus both format through getFormattedPeriod, which depends on isOvertime.
 * getDownAndDistance works apart from these and builds the down-and-distance line from the
 * possession and ball-position fields.
 */
package com.cydevia.common.game.football

import com.cydevia.common.game.GameStateModel
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.StringUtils
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import java.util.Locale

abstract class BaseFootballGameStateModel(teamData: TeamData) : GameStateModel(teamData) {

    abstract val quarter: Int?
    abstract val timeRemaining: String?
    abstract val homeTimeoutsRemaining: Int?
    abstract val awayTimeoutsRemaining: Int?
    abstract val isGoalToGo: Boolean
    abstract val ballOnFieldSide: String?
    abstract val ballAtYardLine: String?
    abstract val ballAtMidField: Boolean
    abstract val teamIdInPossesion: String?
    abstract val distanceToFirstDown: String?
    abstract val isNextPlayKickOff: Boolean
    abstract val isNextPlayExtraPoint: Boolean
    /**
     * A down of "0" is treated in getDownAndDistance the same as no down.
     */
    abstract val down: String?
    abstract val isRedZone: Boolean

    fun isHalftime(leagueInt: Int): Boolean {
        // Halftime is half the league's regulation count, using integer division (4 quarters give
        // 2), with a clock that StringUtils.isOnlyZeroDigitsOrNonDigits accepts.
        val halftimePeriod = Constants.getRegulationPeriodsByLeague(leagueInt) / 2;
        return halftimePeriod == quarter && StringUtils.isOnlyZeroDigitsOrNonDigits(timeRemaining)
    }

    /**
     * The kickoff and extra-point flags are checked before any field-position data, so either one
     * replaces the normal down-and-distance text even when down and yard line are present.
     */
    fun getDownAndDistance(
            leftTeamId: String?,
            leftTeamLabel: CharSequence?,
            rightTeamId: String?,
            rightTeamLabel: CharSequence?
    ): String {
        if (isNextPlayKickOff) {
            val possessionTeamId = teamIdInPossesion
            // When the possessing id equals a side id, that side's label goes into the kickoff
            // text. Any id that equals neither side id gives the unlabeled kickoff text.
            return when (possessionTeamId) {
                leftTeamId, rightTeamId -> {
                    SportCaster.getInstance().getString(
                            R.string.scoreboard_nextplay_x_kickoff,
                            if (possessionTeamId == leftTeamId) leftTeamLabel else rightTeamLabel
                    )
                }
                else -> {
                    SportCaster.getInstance().getString(R.string.scoreboard_nextplay_kickoff)
                }
            }
        }

        if (isNextPlayExtraPoint) {
            return SportCaster.getInstance().getString(R.string.scoreboard_nextplay_extra_pt_att);
        }

        // The properties are copied to locals so the null checks below can smart-cast them; Kotlin
        // does not smart-cast abstract vals.
        val playDown = down
        val distanceToFirstDown = distanceToFirstDown
        val ballOnFieldSide = ballOnFieldSide
        val ballAtYardLine = ballAtYardLine
        val teamIdInPossession = teamIdInPossesion

        return when {
            // Any missing piece, a down of "0", or a possession id of "0" or null gives an empty
            // string rather than partial text.
            playDown == null
                    || distanceToFirstDown == null
                    || ballOnFieldSide == null
                    || ballAtYardLine == null
                    || playDown == "0"
                    || teamIdInPossession == "0"
                    || teamIdInPossession == null -> ""
            // Midfield is checked before goal to go, and its text uses the yard line without a
            // field side.
            ballAtMidField -> {
                SportCaster.getInstance().getString(
                        R.string.football_down_distance_midfield,
                        playDown + Utils.determinePostfix(playDown),
                        distanceToFirstDown,
                        ballAtYardLine
                )
            }
            // The goal-to-go text takes the down and the field position but omits the distance to
            // the first down.
            isGoalToGo -> {
                SportCaster.getInstance().getString(
                        R.string.football_goal_to_go_with_field_position,
                        playDown + Utils.determinePostfix(playDown),
                        ballOnFieldSide,
                        ballAtYardLine
                )
            }
            else -> {
                // The down gets its postfix from Utils.determinePostfix before formatting, which
                // holds in all three branches.
                SportCaster.getInstance().getString(
                        R.string.football_down_and_distance_with_field_position,
                        playDown + Utils.determinePostfix(playDown),
                        distanceToFirstDown,
                        ballOnFieldSide,
                        ballAtYardLine
                )
            }
        }
    }

    fun isOvertime(leagueInt: Int): Boolean {
        // A null quarter counts as 0 and is never overtime. In a league with 4 regulation periods,
        // quarter 5 is overtime.
        return (quarter ?: 0) > Constants.getRegulationPeriodsByLeague(leagueInt)
    }

    /**
     * Overtime labels keep the casing from Utils.formatPeriodShort, and regulation labels are
     * lowercased with Locale.ROOT.
     */
    fun getFormattedPeriod(leagueInt: Int): String {
        val isOT = isOvertime(leagueInt)
        val fullQuarterName = Utils.formatPeriodShort(quarter?.toString(), Constants.getRegulationPeriodsByLeague(leagueInt))
        return if (isOT) {
            fullQuarterName
        } else {
            fullQuarterName.lowercase(Locale.ROOT)
        }
    }

    fun getMidEventStatus(leagueId: Int): String {
        // Overtime in a college league returns only the period label, before the halftime and
        // clock checks.
        if (Constants.isCollegeLeague(leagueId) && isOvertime(leagueId)) {
            return getFormattedPeriod(leagueId)
        }
        
        if (isHalftime(leagueId)) {
            return SportCaster.getInstance().getString(R.string.scoreboard_halftime)
        }

        // A clock that StringUtils.isOnlyZeroDigitsOrNonDigits accepts gives the end-of-period
        // text.
        if (StringUtils.isOnlyZeroDigitsOrNonDigits(timeRemaining)) {
            return SportCaster.getInstance().getString(R.string.scoreboard_end_x, getFormattedPeriod(leagueId))
        }

        val timeStr = timeRemaining
        // With the clock null or empty, the period is shown alone. With no quarter the result is
        // an empty string.
        return if (timeStr.isNullOrEmpty() || quarter == null) {
            quarter?.run {
                getFormattedPeriod(leagueId)
            } ?: ""
        } else {
            "${getFormattedPeriod(leagueId)} $timeStr"
        }
    }

    fun getDelayedEventStatus(leagueId: Int): String {
        // The detailed text needs Configuration.getSwDp() of at least 360 plus both quarter and
        // clock; otherwise the generic delayed string is returned.
        if (Configuration.getSwDp() >= 360 && quarter != null && !timeRemaining.isNullOrEmpty()) {
            // College overtime blanks out the clock, so the formatted text is the period followed
            // by a trailing space.
            val remaining = if (Constants.isCollegeLeague(leagueId) && isOvertime(leagueId)) "" else timeRemaining
            return SportCaster.getInstance().getString(R.string.game_details_hud_status_delay,
                    "${getFormattedPeriod(leagueId)} ${remaining}")
        }
        return SportCaster.getInstance().getString(R.string.scoreboard_status_delayed)
    }
}
