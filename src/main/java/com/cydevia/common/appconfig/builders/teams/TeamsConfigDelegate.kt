/*
 * Answers team-screen feature checks from an optional AppConfig, copying each setting into a
 * private field at construction with an empty default when absent. League strings passed in are
 * mapped to Primpy league keys through PrimpyConst before lookups, while non-college leagues
 * short-circuit to true for conference place and depth charts. Only the popular team IDs stay null
 * when unconfigured.
 */
package com.cydevia.common.appconfig.builders.teams

import com.cydevia.common.appconfig.server.model.AppConfig
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.utils.PrimpyConst

private const val PLAY_OFF_RANKING = "playoffRanking"

class TeamsConfigDelegate(appConfig: AppConfig? = null) : ITeamsDelegate {

    private val leaguesSupportedForTeamRecord: List<String> =
        appConfig?.configurations?.teams?.hud?.teamRecord ?: mutableListOf()

    private val leaguesSupportedForConferencePlace: List<String> =
        appConfig?.configurations?.teams?.hud?.conferencePlace ?: mutableListOf()

    /**
     * Without an ncaafRanking value, the playoff ranking is reported as hidden.
     */
    private val playOffRanking = appConfig?.configurations?.teams?.hud?.ncaafRanking ?: ""

    private val depthChartEnabledNcaafConferences =
        appConfig?.configurations?.teams?.depthCharts?.ncaafConferences ?: mutableListOf()

    private val depthChartEnabledNcaabConferences =
        appConfig?.configurations?.teams?.depthCharts?.ncaabConferences ?: mutableListOf()

    private val depthChartEnabledNcaawConferences =
        appConfig?.configurations?.teams?.depthCharts?.ncaawConferences ?: mutableListOf()

    private val injuriesParams = appConfig?.configurations?.teams?.injuries ?: hashMapOf()

    /**
     * Stays null when popular is unconfigured, unlike the other fields; null elements are dropped
     * and the rest turned into strings.
     */
    private val popularTeamIds = appConfig?.configurations?.teams?.popular?.filterNotNull()?.map { it.toString() }

    private val _tfsSportsLeagues: List<String> = appConfig?.configurations?.teams?.tfsSportsLeague?.filterNotNull() ?: mutableListOf()

    override fun isTeamRecordShownForLeague(league: String) =
        leaguesSupportedForTeamRecord.contains(PrimpyConst.getPrimpyLeagueFromInternalLeague(league))

    override fun isConferencePlaceShownForLeague(league: String): Boolean =
        if (Constants.isCollegeLeague(league)) {
            leaguesSupportedForConferencePlace.contains(
                PrimpyConst.getPrimpyLeagueFromInternalLeague(
                    league
                )
            )
        } else {
            true
        }

    override fun isNcaafPlayOffRankingShown(
    ): Boolean = (playOffRanking.equals(PLAY_OFF_RANKING, ignoreCase = true))

    override fun isDepthChartEnabledForConference(league: String, conferenceCbsId: Int?): Boolean {

        // Here the league is first resolved through Constants.leagueFromCode before the college
        // check, unlike isConferencePlaceShownForLeague, so a non-college code skips the
        // conference lists entirely.
        if (!Constants.isCollegeLeague(Constants.leagueFromCode(league))) {
            return true
        }

        // Picks the conference list by lowercase Primpy key; for example, an NCAAF league with
        // conference 5 is enabled only if 5 is in ncaafConferences.
        return when (PrimpyConst.getPrimpyLeagueFromInternalLeague(league).lowercase()) {
            "ncaaf" -> depthChartEnabledNcaafConferences.contains(conferenceCbsId)
            "ncaab" -> depthChartEnabledNcaabConferences.contains(conferenceCbsId)
            "ncaaw" -> depthChartEnabledNcaawConferences.contains(conferenceCbsId)
            else -> {
                // Only fails loudly while diagnostics are on
                check(!Diagnostics.getInstance().isEnabled) { "Unsupported league $league" }
                // Reached only when diagnostics are off, since check throws IllegalStateException
                // otherwise; an unknown college league then reports no depth chart.
                false
            }
        }
    }

    override fun getQueryParamsForTeamInjuryRequests(league: String): String? {
        // Returns null when the league's Primpy key has no entry in the injuries map.
        return injuriesParams[PrimpyConst.getPrimpyLeagueFromInternalLeague(league)]
    }

    override fun getTfsSportsLeagues(): List<String> {
        return _tfsSportsLeagues
    }

    override fun getFtuePopularTeamIds(): List<String>? {
        return popularTeamIds
    }
}
