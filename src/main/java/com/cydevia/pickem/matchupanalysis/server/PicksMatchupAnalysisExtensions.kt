/*
 * Extension functions that read fields from the results of two pick'em queries, so callers need
 * not walk the nested nullable objects themselves. Each reader follows a chain of safe calls, so a
 * missing object anywhere along the path yields null instead of an exception. Event readers look
 * under the analysis event, team readers under the matchup, and the stat readers unwrap one team
 * comparison.
 */
package com.cydevia.pickem.matchupanalysis.server

import com.cydevia.picks.FootballPickemMatchupAnalysisQuery
import com.cydevia.picks.FootballPickemSportslineAnalysisQuery
import com.cydevia.picks.fragment.CommonTeam
import com.cydevia.picks.fragment.MatchupTeam
import com.cydevia.utils.TeamLogoHelper

/**
 * Reads only the event section; returns null when the analysis, the event or its away team is
 * absent, even if getMatchupAwayTeam would find a team.
 */
fun FootballPickemMatchupAnalysisQuery.Data.getAwayTeam(): CommonTeam? {
    return footballMatchupAnalysis?.event?.awayTeam?.commonTeam
}

fun FootballPickemMatchupAnalysisQuery.Data.getHomeTeam(): CommonTeam? {
    return footballMatchupAnalysis?.event?.homeTeam?.commonTeam
}

/**
 * Unlike the readers here, never returns null; the URL is built by the helper from the league and
 * team abbreviations.
 */
fun CommonTeam.getLogoUrl(): String {
    return TeamLogoHelper.getTeamLogoUrlSync(leagueAbbrev, abbrev)
}

fun FootballPickemMatchupAnalysisQuery.Data.getHomeTeamSpread(): Double? {
    return footballMatchupAnalysis?.event?.homeTeamSpread
}

fun FootballPickemMatchupAnalysisQuery.Data.getAwayTeamRank(): Int? {
    return footballMatchupAnalysis?.event?.extra?.awayTeamRank
}

fun FootballPickemMatchupAnalysisQuery.Data.getHomeTeamRank(): Int? {
    return footballMatchupAnalysis?.event?.extra?.homeTeamRank
}

/**
 * Takes the first spread entry whose teamId equals the argument; a null id matches only entries
 * with a null teamId. The result stays a string, unlike the numeric getHomeTeamSpread.
 */
fun FootballPickemMatchupAnalysisQuery.Data.getTeamSpread(teamCbsId: String?): String? {
    return footballMatchupAnalysis?.event?.oddsMarket?.spreads?.find { it.teamId == teamCbsId }?.spread
}

/**
 * The two flags pick one of four fields; for example, a spread pool with isHomeTeam false reads
 * the away team's against-the-spread percentage.
 */
fun FootballPickemMatchupAnalysisQuery.Data.getUserPickPercent(isSpreadPool: Boolean, isHomeTeam: Boolean): Double? {
    return if (isSpreadPool && isHomeTeam) {
        footballMatchupAnalysis?.event?.extra?.homeTeamPickemPercentOwnedAgainstSpread
    } else if (isSpreadPool && !isHomeTeam) {
        footballMatchupAnalysis?.event?.extra?.awayTeamPickemPercentOwnedAgainstSpread
    } else if (!isSpreadPool && isHomeTeam) {
        footballMatchupAnalysis?.event?.extra?.homeTeamPickemPercentOwned
    } else {
        // Straight-Up pool, Away Team
        footballMatchupAnalysis?.event?.extra?.awayTeamPickemPercentOwned
    }
}

fun FootballPickemMatchupAnalysisQuery.Data.getMatchupAwayTeam(): MatchupTeam? {
    return footballMatchupAnalysis?.matchup?.awayTeam?.matchupTeam
}

fun FootballPickemMatchupAnalysisQuery.Data.getMatchupHomeTeam(): MatchupTeam? {
    return footballMatchupAnalysis?.matchup?.homeTeam?.matchupTeam
}

/**
 * The label is taken from the away stat only, so the home stat's label is never read.
 */
fun FootballPickemMatchupAnalysisQuery.TeamComparison.getLabel(): String {
    return awayTeamStat.commonStat.label
}

fun FootballPickemMatchupAnalysisQuery.TeamComparison.getAwayFormattedValue(): String {
    return awayTeamStat.commonStat.formattedValue
}

fun FootballPickemMatchupAnalysisQuery.TeamComparison.getHomeFormattedValue(): String {
    return homeTeamStat.commonStat.formattedValue
}

fun FootballPickemMatchupAnalysisQuery.TeamComparison.getAwayRank(): Int? {
    return awayTeamStat.commonStat.rank
}

fun FootballPickemMatchupAnalysisQuery.TeamComparison.getHomeRank(): Int? {
    return homeTeamStat.commonStat.rank
}

fun FootballPickemMatchupAnalysisQuery.TeamComparison.getAwayValue(): Double? {
    return awayTeamStat.commonStat.value
}

fun FootballPickemMatchupAnalysisQuery.TeamComparison.getHomeValue(): Double? {
    return homeTeamStat.commonStat.value
}

/**
 * Also taken from the away stat alone.
 */
fun FootballPickemMatchupAnalysisQuery.TeamComparison.isInverted(): Boolean {
    return awayTeamStat.commonStat.isInverted
}

/**
 * A null at either step compares unequal to true, so the result is true only when both flags are
 * present and true.
 */
fun FootballPickemSportslineAnalysisQuery.Data.isSubscriberWithPickAvailable(): Boolean {
    return footballMatchupAnalysisSportsLine?.isSubscriber == true &&
        footballMatchupAnalysisSportsLine?.prediction?.hasGameAnalysis == true
}
