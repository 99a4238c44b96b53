/*
 * Flattens one team's baseball season stats into a single list of display strings: a batting
 * block, a pitching block and a fielding block, each opened by an empty-string entry. Most entries
 * copy a string field from the hitting, pitching or defense-total objects of BaseballTeamAssets,
 * with a localized placeholder when any link in the chain is null. Four values are computed here
 * instead: at bats per home run, save percentage, opponent on-base plus slugging, and the rate of
 * stolen bases allowed. The list carries no labels, so each value is known only by its position,
 * and the order of the add calls fixes that layout.
 */
package com.cydevia.teampage.stats.teamstats.ui.parser

import com.cydevia.common.utils.StatsUtils
import com.cydevia.sportcaster.SportCaster
import com.cydevia.teampage.stats.teamstats.server.model.mlb.BaseballTeamAssets
import com.cysario.sclib.R
import java.util.Locale

/**
 * Holds no state besides the placeholder text, so one instance can build lists for any number of
 * teams.
 */
class MlbTeamAssetsParser {

    /**
     * Read once, when the parser is constructed, through the SportCaster singleton, which must
     * already serve string resources by then; missing plain fields are replaced by this text.
     */
    private val emptyString = SportCaster.getInstance ().getString (R.string.empty_data)

    /**
     * Returns a new list on each call; for non-null input its size is fixed by the sequence of add
     * calls, because absent values become placeholders or computed zeros rather than being
     * skipped.
     */
    fun getTeamStats(teamAssets: BaseballTeamAssets?): ArrayList<String> {
        // Built with a nullable element type and cast to the non-null type on return; the element
        // type is not checked at runtime.
        val teamStats: ArrayList<String?> = ArrayList ()

        // A null input yields an empty list, not a list of placeholders, so callers get zero
        // entries instead of the usual layout.
        if (null == teamAssets) return teamStats as ArrayList<String>

        // Batting stats
        teamStats.add ("")

        // If the hitting object, the gamesPlayed wrapper or its value is null, the elvis operator
        // substitutes the placeholder; the same pattern repeats for each plain field below.
        teamStats.add (teamAssets.baseballMlbStatsHitting?.gamesPlayed?.games ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsHitting?.atBats?.atBats ?: emptyString)
        // Unlike its neighbours, the batting average has no elvis fallback; the possibly null
        // value goes straight to StatsUtils.trimLeadingZero with the argument 1, and whatever that
        // returns is added.
        teamStats.add (StatsUtils.trimLeadingZero (teamAssets.baseballMlbStatsHitting?.battingAverage?.average, 1))
        teamStats.add (teamAssets.baseballMlbStatsHitting?.runsScored?.runsScored ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsHitting?.hits?.hits ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsHitting?.doubles?.doubles ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsHitting?.triples?.triples ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsHitting?.homeRuns?.homeRuns ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsHitting?.runsBattedIn?.runsBattedIn ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsHitting?.totalBases?.totalBases ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsHitting?.onBasePercentage?.percentage ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsHitting?.sluggingPercentage?.percentage ?: emptyString)
        teamStats.add (StatsUtils.trimLeadingZero (teamAssets.baseballMlbStatsHitting?.onBasePlusSlugging?.value, 1))
        teamStats.add (teamAssets.baseballMlbStatsHitting?.strikeOuts?.strikeOuts ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsHitting?.walks?.walks ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsHitting?.hitByPitch?.hitByPitch ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsHitting?.intentionalWalks?.walks ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsHitting?.stolenBases?.stolenBases ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsHitting?.caughtStealing?.caughtStealing ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsHitting?.stolenBasePercentage?.percentage ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsHitting?.sacrificeHits?.hits ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsHitting?.sacrificeFlies?.flies ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsHitting?.groundBallsHit?.ballsHit ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsHitting?.flyBallsHit?.ballsHit ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsHitting?.groundBallFlyBallHitRatio?.ratio ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsHitting?.groundedIntoDoublePlays?.doublePlays ?: emptyString)

        // at bats/HRs formatted to 1 decimal place
        val homeRuns = teamAssets.baseballMlbStatsHitting?.homeRuns?.homeRuns?.toIntOrNull() ?: 0
        // Both counts are parsed with toIntOrNull, so a missing or non-numeric value, such as the
        // placeholder text, counts as 0 here.
        val atBats = teamAssets.baseballMlbStatsHitting?.atBats?.atBats?.toIntOrNull() ?: 0

        // Division is done in floating point to keep the fraction: 5400 at bats and 200 home runs
        // give 27.0; with no home runs the ratio is 0 instead of a division by zero.
        val dpRatio = if (0 == homeRuns) 0f else atBats.div(homeRuns.toFloat())

        // Formatting uses the device's default locale, so the decimal separator can be a comma, as
        // in 27,0; the text then goes through trimLeadingZero.
        teamStats.add (StatsUtils.trimLeadingZero (String.format (Locale.getDefault(),
                                                                  "%.1f",
                                                                  dpRatio), 1))

        teamStats.add (teamAssets.baseballMlbStatsHitting?.plateAppearances?.appearances ?: emptyString)

        // Empty entry ending the batting block and starting the pitching block.
        teamStats.add ("")

        // Pitching stats
        teamStats.add (teamAssets.baseballMlbStatsPitching?.gamesPitched?.games ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.completeGames?.games ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.shutOuts?.shutOuts ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.qualityStarts?.starts ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.inningsPitched?.innings ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.wins?.number ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.losses?.number ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.winningPercentage?.percentage ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.earnedRunAverage?.average ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.earnedRunsAllowed?.runs ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.saves?.saves ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.blownSaves?.number ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.saveOpportunities?.opportunities ?: emptyString)

        // Saves / save opportunities
        val saveOpps = teamAssets?.baseballMlbStatsPitching?.saveOpportunities?.opportunities?.toIntOrNull() ?: 0
        val saves = teamAssets?.baseballMlbStatsPitching?.saves?.saves?.toIntOrNull() ?: 0

        // Saves over save opportunities: 40 saves in 50 opportunities give 0.8, formatted to three
        // places as 0.800 before trimLeadingZero; zero or unparseable opportunities yield 0.
        val svp = if (saveOpps == 0) 0f else saves.div(saveOpps.toFloat())
        svp.let { result -> teamStats.add (StatsUtils.trimLeadingZero (String.format (Locale.getDefault(), "%.3f", result), 1)) }

        teamStats.add (teamAssets.baseballMlbStatsPitching?.holds?.holds ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.runsAllowed?.runs ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.hitsAllowed?.hits ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.doublesAllowed?.doubles ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.triplesAllowed?.triples ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.homeRuns?.homeRuns ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.totalBasesAllowed?.totalBases ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.totalWalksAllowed?.walks ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.hitBatsmen?.batsmen ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.intentionalWalksAllowed?.walks ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.strikeOutsThrown?.strikeOuts ?: emptyString)

        // Opponent batting average goes through trimLeadingZero without a placeholder fallback,
        // while the on-base and slugging values after it are added as raw strings.
        teamStats.add (StatsUtils.trimLeadingZero (teamAssets.baseballMlbStatsPitching?.opponentBattingAverage?.average, 1))
        teamStats.add (teamAssets.baseballMlbStatsPitching?.onBaseAverage?.average ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.sluggingPct?.percentage ?: emptyString)

        // Opponent on-base average + opponent slugging percentage
        val onBase = teamAssets?.baseballMlbStatsPitching?.onBaseAverage?.average?.toFloatOrNull() ?: 0f
        val slugging = teamAssets?.baseballMlbStatsPitching?.sluggingPct?.percentage?.toFloatOrNull() ?: 0f

        // Summed as floats after toFloatOrNull, so a missing or unparseable part counts as 0: an
        // on-base of 0.320 and a slugging of 0.410 give 0.730, but with slugging absent the sum is
        // just the on-base value.
        val ooOPS = onBase.plus(slugging)
        teamStats.add (StatsUtils.trimLeadingZero (String.format (Locale.getDefault(),
                                                                  "%.3f",
                                                                  ooOPS), 1))

        teamStats.add (teamAssets.baseballMlbStatsPitching?.balks?.balks ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.wildPitches?.pitches ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.pickoffs?.pickoffs ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.whip?.value ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.runSupportPerNine?.runSupport ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.groundBallsAllowed?.balls ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.flyBallsAllowed?.balls ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.groundBallFlyBallAllowedRatio?.ratio ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.groundIntoDoublePlay?.number ?: emptyString)

        // Empty entry separating the pitching block from the fielding block.
        teamStats.add ("")

        // Fielding stats
        teamStats.add (teamAssets.baseballMlbStatsDefenseTotal?.inningsFielded?.innings ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsDefenseTotal?.opportunities?.number ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsDefenseTotal?.errors?.errors ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsDefenseTotal?.fieldingPercentage?.percentage ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsDefenseTotal?.assists?.assists ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsDefenseTotal?.putouts?.putouts ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsDefenseTotal?.doublePlays?.doublePlays ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsDefenseTotal?.triplePlays?.triplePlays ?: emptyString)

        teamStats.add (teamAssets.baseballMlbStatsDefenseTotal?.passedBalls?.passedBalls ?: emptyString)
        // These two fielding-block entries are read from the pitching object, not from the defense
        // totals, and the same fields feed the rate computed below.
        teamStats.add (teamAssets.baseballMlbStatsPitching?.stolenBasesAllowed?.bases ?: emptyString)
        teamStats.add (teamAssets.baseballMlbStatsPitching?.caughtStealing?.caughtStealing ?: emptyString)

        // Stolen bases allowed / (caught stealing + stolen bases allowed)
        val stolenBasesAllowed = teamAssets?.baseballMlbStatsPitching?.stolenBasesAllowed?.bases?.toIntOrNull() ?: 0
        val caughtStealing = teamAssets?.baseballMlbStatsPitching?.caughtStealing?.caughtStealing?.toIntOrNull() ?: 0

        var totalStolenBasesOpps = stolenBasesAllowed.plus(caughtStealing)

        // Share of steal attempts that succeeded against the team: 90 stolen bases allowed and 30
        // caught stealing give 90 / 120 = 0.750; with no attempts, or unparseable counts, the rate
        // is 0.
        val stealPct = if (0 == totalStolenBasesOpps) 0f else stolenBasesAllowed.div(totalStolenBasesOpps.toFloat())
        stealPct.let { sbta -> teamStats.add (StatsUtils.trimLeadingZero (String.format (Locale.getDefault(),
                                                                                         "%.3f",
                                                                                         sbta), 1)) }
        // Unchecked cast back to the declared non-null element type; it succeeds at runtime
        // because generic types are erased.
        return teamStats as ArrayList<String>
    }
}
