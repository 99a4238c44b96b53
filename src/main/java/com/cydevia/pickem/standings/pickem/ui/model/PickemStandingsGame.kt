/*
 * Turns a CommonPoolEvent into a display row for pick'em standings. The row holds a localized
 * status line, a formatted home spread and the scores as strings. build first makes a period label
 * from gamePeriod. It then appends the time remaining, or turns the label into halftime or
 * end-of-period text. Last, the event's game status replaces that text for final, delayed,
 * postponed, canceled, suspended, TBA and not-started games. All localized text is read through
 * the SportCaster singleton.
 */
package com.cydevia.pickem.standings.pickem.ui.model

import com.cydevia.common.events.PrimpyStatus
import com.cydevia.data.Constants
import com.cydevia.picks.fragment.CommonPoolEvent
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.StringUtils
import com.cydevia.utils.Utils
import com.cysario.sclib.R

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class PickemStandingsGame(
        val cbsEventId: Int?,
        val leagueInt: Int,
        val awayTeamShortname: String?,
        val homeTeamShortname: String?,
        val gameStatusDesc: String?,
        val eventStatus: Int,
        val homeTeamSpread: String?,
        val awayScore: String?,
        val homeScore: String?,
        val gameTitle: String) {

    companion object {

        /**
         * isUsingSpreads decides whether a home spread string is built; when it is false, or the
         * event has no spread, homeTeamSpread is null.
         */
        fun build(event: CommonPoolEvent, isUsingSpreads: Boolean): PickemStandingsGame {
            val league = Constants.leagueFromCode(event.sportType.toString())

            // start time, shown as day of week, hour of game and am/pm for games not yet started
            val timestamp: Long = event.startsAt.toLong()

            // This date is used only by the not-started branch below; Date takes epoch
            // milliseconds, so startsAt is read as milliseconds.
            val date = Date(timestamp)

            val gameStatus = PrimpyStatus.fromGameStatusWithDebugSupport(event.gameStatus)

            var gameStatusString: String? = null
            var overtimePeriod: Int? = null

            // Periods past the league's regulation count are overtime: with 4 regulation periods,
            // gamePeriod 6 gives overtimePeriod 2.
            val mRegPeriods: Int = Constants.getRegulationPeriodsByLeague(league)
            val period: Int? = event.gamePeriod //could be null if game hasn't started
            if (period != null) {
                // A regulation period gets a suffix from Utils.determinePostfix, so period 3
                // becomes "3" followed by that suffix.
                if (period > mRegPeriods) {
                    overtimePeriod = period - mRegPeriods
                    if (league == 1) { //OT code is a bit unique to handle "overtime, 1st overtime, 2nd overtime, etc" thing
                        // For league 1, a single overtime shows the plain OT abbreviation and
                        // later ones the numbered overtime string; other leagues show the
                        // abbreviation for any overtime.
                        gameStatusString = if (overtimePeriod == 1) {
                            SportCaster.getInstance().getString(R.string.scoreboard_overtime_abbr)
                        } else {
                            SportCaster.getInstance().getString(R.string.scoreboard_period_overtime, overtimePeriod.toString())
                        }
                    }
                    else gameStatusString = SportCaster.getInstance().getString(R.string.scoreboard_overtime_abbr)
                } else gameStatusString = period.toString() + Utils.determinePostfix(period.toString())
            }

            // if time has run out while in 1st/2nd/3rd period for non-OT games
            if (league != 1 || overtimePeriod == null) {
                // This block is skipped only for league 1 once it is in overtime. A clock with
                // only zeros or no digits counts as expired: the middle period shows halftime,
                // other periods wrap the label in the end-of-period string, and a null label (no
                // period yet) stays null.
                if (StringUtils.isOnlyZeroDigitsOrNonDigits(event.timeRemaining)) {
                    val totalPeriodsInRegulation = Constants.getRegulationPeriodsByLeague(league)
                    val gamePeriod = event.gamePeriod
                    // Integer division picks the halftime period: 4 regulation periods give period
                    // 2, while 3 would give period 1.
                    if (gamePeriod != null && gamePeriod == totalPeriodsInRegulation / 2) { //halftime
                        gameStatusString = SportCaster.getInstance().getString(R.string.scoreboard_halftime)
                    } else if (gameStatusString != null) {
                        gameStatusString = SportCaster.getInstance().getString(R.string.scoreboard_end_x, gameStatusString)
                    }
                } else {
                    // While the clock runs, the label becomes the period text, a space, then
                    // timeRemaining as given.
                    if (gameStatusString != null)
                        gameStatusString += " " + event.timeRemaining
                }
            }

            // Status text replaces everything built above, except for started games (status 1),
            // which keep the period and clock label; an unknown status clears it.
            if (gameStatus == 2) { // final

                // Final games that went to overtime embed the overtime label in the final text:
                // the numbered form for 2 or more, the OT abbreviation for exactly one, in every
                // league.
                if (overtimePeriod != null) {
                    // get text for 'final' part
                    if (overtimePeriod > 1) { // 2+ OT

                        // get the overtime period as number (ie; '2')
                        val periodsString: String = SportCaster.getInstance().getString(R.string.scoreboard_period_overtime, overtimePeriod.toString())
                        gameStatusString = SportCaster.getInstance().getString(R.string.scoreboard_status_final_overtime, periodsString)
                    } else { // 1 OT
                        gameStatusString = SportCaster.getInstance().getString(R.string.scoreboard_status_final_overtime, SportCaster.getInstance().getString(R.string.scoreboard_overtime_abbr))
                    }

                } else {
                    gameStatusString = SportCaster.getInstance().getString(R.string.scoreboard_status_final)
                }

            } else if (gameStatus == 3) { // delayed
                gameStatusString = SportCaster.getInstance().getString(R.string.scoreboard_status_delayed)
            } else if (gameStatus == 4) { // postponed
                gameStatusString = SportCaster.getInstance().getString(R.string.scoreboard_status_postponed)
            } else if (gameStatus == 5) { // canceled
                gameStatusString = SportCaster.getInstance().getString(R.string.scoreboard_status_canceled)
            } else if (gameStatus == 6) { // suspended
                gameStatusString = SportCaster.getInstance().getString(R.string.scoreboard_status_suspended)
            } else if (gameStatus == 7) { // tba
                gameStatusString = SportCaster.getInstance().getString(R.string.scoreboard_status_tba)
            } else if (gameStatus == 0) { // not started
                // Locale.US fixes English day names and AM/PM markers, and the default time zone
                // applies, giving text like "Sun 7:30PM".
                val sdf = SimpleDateFormat("EEE h:mma", Locale.US)
                gameStatusString = sdf.format(date)
            } else if (gameStatus == 1) { // started
                // do nothing
            } else {
                gameStatusString = null
            }
            // A missing team renders as the literal "null" in the title, because string templates
            // format null that way.
            val gameTitle = "${event.awayTeam?.shortName} at ${event.homeTeam?.shortName}"

            val homeTeamSpread = if (isUsingSpreads && event.homeTeamSpread != null) {
                if (event.homeTeamSpread.toDouble() > 0)
                    SportCaster.getInstance().getString(R.string.picks_positive_spread, event.homeTeamSpread.toDouble().toString())
                else
                    SportCaster.getInstance().getString(R.string.picks_spread, event.homeTeamSpread.toDouble().toString())
            } else
                null

            // eventStatus keeps the raw game status code, which the tiebreaker row later passes to
            // EventStatus.hasFinished.
            return PickemStandingsGame(
                    event.cbsEventId,
                    league,
                    event.awayTeam?.shortName,
                    event.homeTeam?.shortName,
                    gameStatusString,
                    gameStatus,
                    homeTeamSpread,
                    event.awayTeamScore.toString(),
                    event.homeTeamScore.toString(),
                    gameTitle
            )
        }
    }

}
