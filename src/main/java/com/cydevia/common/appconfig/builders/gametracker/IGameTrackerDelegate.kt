/*
 * Read-only view of game tracker settings: VOD tags and URL, per-league injury and stats query
 * strings, sports-line subscription data and MelmeTix comment settings. In
 * GameTrackerConfigDelegate, nullable members are null when the config omits them, and the
 * non-null Int members fall back to resource defaults.
 */
package com.cydevia.common.appconfig.builders.gametracker

import com.cydevia.common.appconfig.server.model.configurations.gametracker.SportsLineSubscription

interface IGameTrackerDelegate {
    fun getPreviewVodTags(): List<String>?
    fun getRecapVodTags(): List<String>?
    val vodUrl: String?
    fun isRedZoneEnabled(): Boolean?
    val queryParamsForLiveBlog: String?
    fun getQueryParamsForInjuryRequests(league: String): String?
    fun getQueryParamsForStatsRequests(league: String): String?
    val expertHeadshotUrls: List<String?>?
    fun getSportsLineSubscriptionHighlights(): List<String?>?
    val sportsLineExpertSubscriptionHighlights: List<String?>?
    val sportslineValueProps: List<String?>?
    fun getSportsLineProductId(): String?
    val sportsLineActiveMpid: Int
    val sportsLineDomainId: Int
    val sportsLineSubscriptions: List<SportsLineSubscription?>?
    fun isMelmeTixCommentsEnabled(): Boolean?
    val melmeTixCommentPollingIntervalSeconds: Int?
    val melmeTixReportedCountLimit: Int
    val melmetixReportedTimeout: Int
    val melmetixReportTimeoutLimit: Int
    val gameTrackerTtlSeconds: Int
    /**
     * Takes a league id and reports whether expert picks are configured for it.
     */
    fun isExpertPicksLeague(primpyLeagueId: String): Boolean
    val shouldShowSportsLineSubscriptions: Boolean
}
