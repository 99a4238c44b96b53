/*
 * Contract for team config checks: per-league HUD display flags, NCAAF playoff ranking, conference
 * depth charts, injury query parameters, TFS leagues and FTUE popular team IDs.
 */
package com.cydevia.common.appconfig.builders.teams

interface ITeamsDelegate {

    fun isTeamRecordShownForLeague(league: String):Boolean

    fun isConferencePlaceShownForLeague(league: String): Boolean

    fun isNcaafPlayOffRankingShown(): Boolean

    fun isDepthChartEnabledForConference(league: String, conferenceCbsId: Int?):Boolean

    fun getQueryParamsForTeamInjuryRequests(league: String): String?

    fun getTfsSportsLeagues(): List<String>

    fun getFtuePopularTeamIds(): List<String>?
}
