/*
 * Turns a CommonPoolEvent into the immutable display data a make-picks card needs: status, kickoff
 * text, TV channels, clock text, status label, scores and a spread-adjusted home score. build does
 * this in one pass. It resolves the league and status, trims the TV list to fit the screen, and
 * turns the raw game period into regulation or overtime text. It then joins that text with the
 * time remaining and picks a status label from string resources. IMakePicksCard compares
 * homeScorePlusSpread against awayScore when spreads are shown.
 */
package com.cydevia.pickem.makepicks.ui.model

import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import com.cydevia.common.events.EventStatus
import com.cydevia.common.events.PrimpyStatus
import com.cydevia.common.events.TvInfo
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.picks.fragment.CommonPoolEvent
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ChannelUtils
import com.cydevia.utils.StringUtils
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Instances come from build, where clockAndPeriod is never null (empty when no period is known)
 * and gameStatusDesc is null for statuses without a label.
 */
data class MakePickGameInfo(
        val leagueInt: Int,
        @EventStatus val eventStatus: Int,
        val cbsEventId: Int,
        val startTime: String,
        val channels: CharSequence,
        val clockAndPeriod: String,
        val gameStatusDesc: String?,
        val awayScore: Int,
        val homeScore: Int,
        val homeScorePlusSpread: Double
) {
    companion object {
        /**
         * Small-screen layouts show at most one TV station, other layouts two.
         */
        private const val MAX_TV_STATIONS_SMALL_SCREEN = 1
        private const val MAX_TV_STATIONS = 2

        fun build(event: CommonPoolEvent): MakePickGameInfo {
            // The league is looked up from the string form of sportType.
            val league = Constants.leagueFromCode(event.sportType.toString())
            // startsAt is read as milliseconds since the epoch, as Date(long) expects.
            val calendar = Date(event.startsAt.toLong())
            // The converted status is used both as the stored eventStatus and to choose the label
            // below.
            val gameStatus = PrimpyStatus.fromGameStatusWithDebugSupport(event.gameStatus)
            val tvStations = event.tvNetworks.map { TvInfo(it.callLetters, it.countryName, it.typeName) }

            val tvStationsSpan = ChannelUtils.getTvStations(tvStations, null)

            val maxTvStations = if (Configuration.isSmallScreenLayout(SportCaster.getInstance())) {
                MAX_TV_STATIONS_SMALL_SCREEN
            } else {
                MAX_TV_STATIONS
            }

            // min keeps a list shorter than the cap whole, for example one station on a large
            // screen; subList returns a view of tvStationsSpan.
            val limitedTvStationsSpan = tvStationsSpan.subList(0, Integer.min(tvStationsSpan.size, maxTvStations))

            val regulationPeriods = Constants.getRegulationPeriodsByLeague(league)
            var period: String? = null
            var quarter: Int? = null

            val gamePeriod1 = event.gamePeriod
            if (gamePeriod1 != null) {
                // Periods up to the regulation count are shown as the number plus the postfix from
                // determinePostfix.
                if (gamePeriod1 <= regulationPeriods) {
                    // set period
                    period = gamePeriod1.toString() + Utils.determinePostfix(gamePeriod1.toString())
                } else {
                    // overtime
                    quarter = gamePeriod1 - regulationPeriods
                    // league 1 numbers its overtime periods
                    if (league == 1) {
                        // The first overtime shows the plain overtime abbreviation and later ones
                        // the numbered form. Example: period 6 with four regulation periods gives
                        // quarter 2.
                        if (quarter == 1) {
                            period = SportCaster.getInstance().getString(R.string.scoreboard_overtime_abbr)
                        } else {
                            period = SportCaster.getInstance().getString(R.string.scoreboard_period_overtime, quarter.toString())
                        }
                    } else {
                        period = SportCaster.getInstance().getString(R.string.scoreboard_overtime_abbr)
                    }
                }
            }

            var periodAndTime = period

            // Clock text is added unless this is league 1 in overtime, where the overtime text
            // stands alone.
            if (league != 1 || quarter == null) {
                // A clock StringUtils reports as only zeros or non-digits ends the period.
                // Example: with four regulation periods, half is 2, so period 2 becomes halftime
                // and other periods use the end_x text.
                if (StringUtils.isOnlyZeroDigitsOrNonDigits(event.timeRemaining)) {
                    val half = Constants.getRegulationPeriodsByLeague(league) / 2
                    if (event.gamePeriod != null && event.gamePeriod == half) {
                        periodAndTime = SportCaster.getInstance().getString(R.string.scoreboard_halftime)
                    } else if (periodAndTime != null) {
                        periodAndTime = SportCaster.getInstance().getString(R.string.scoreboard_end_x, periodAndTime)
                    }
                } else {
                    if (period != null) {
                        periodAndTime = period + " " + event.timeRemaining
                    } else {
                        // Without a period the clock alone is not shown, so clockAndPeriod ends up
                        // empty.
                        periodAndTime = null
                    }
                }
            }

            // A final in overtime names the overtime in its label, numbered when past the first.
            // Example: quarter 3 gives the final-overtime text with the numbered form.
            val gameStatusDesc = when (gameStatus) {
                2 -> {
                    if (quarter != null) {
                        if (quarter > 1) {
                            SportCaster.getInstance().getString(R.string.scoreboard_status_final_overtime, SportCaster.getInstance().getString(R.string.scoreboard_period_overtime, quarter.toString()))
                        } else {
                            SportCaster.getInstance().getString(R.string.scoreboard_status_final_overtime, SportCaster.getInstance().getString(R.string.scoreboard_overtime_abbr))
                        }
                    } else {
                        SportCaster.getInstance().getString(R.string.scoreboard_status_final)
                    }
                }
                3 -> SportCaster.getInstance().getString(R.string.scoreboard_status_delayed)
                4 -> SportCaster.getInstance().getString(R.string.scoreboard_status_postponed)
                5 -> SportCaster.getInstance().getString(R.string.scoreboard_status_canceled)
                6 -> SportCaster.getInstance().getString(R.string.scoreboard_status_suspended)
                7 -> SportCaster.getInstance().getString(R.string.scoreboard_status_tba)
                else -> null
            }

            // The trimmed station names are joined with commas and rendered by ChannelUtils into a
            // CharSequence.
            val spanBuilder = ChannelUtils.getTVStationLogoAsSpannable(
                    limitedTvStationsSpan.joinToString(","),
                    ChannelUtils.getParamountPlusNetworks(),
                    false,
                    true,
                    false,
                    true
            )

            // Prefix a bullet when no station logo is shown for a game that has not started
            if (gameStatus == 0 && !tvStationsSpan.isEmpty()) {
                // Only a SpannableStringBuilder can be inspected for image spans; any other result
                // gets no bullet.
                val spans = (spanBuilder as? SpannableStringBuilder)?.getSpans(0, spanBuilder.length, Any::class.java)
                if (spans != null && spans.none { it is ImageSpan }) {
                    spanBuilder.insert(0, "\u2022 ")
                }
            }

            // Kickoff is formatted in the US locale, like "Sat @ 7:30PM", in the default time
            // zone. A missing spread counts as 0.0. Example: home 17 with spread -3.5 gives 13.5.
            return MakePickGameInfo(league, gameStatus, event.cbsEventId, SimpleDateFormat("EEE @ h:mma", Locale.US).format(calendar), spanBuilder, periodAndTime
                    ?: "", gameStatusDesc, event.awayTeamScore, event.homeTeamScore, event.homeTeamScore.toDouble() + (event.homeTeamSpread
                    ?: 0.0))
        }
    }
}
