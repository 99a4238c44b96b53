/*
 * Declares the news settings a config source must expose: slot lists as strings, horizontal video
 * counts, URL parameters, publish-date offsets, feature flags, promo texts, topics and tent poles.
 * Members typed nullable let an implementation report a value as absent rather than defaulted, so
 * callers must check those for null.
 */
package com.cydevia.common.appconfig.builders.news

import com.cydevia.common.appconfig.server.model.configurations.news.NewsDynamicTopic
import com.cydevia.common.appconfig.server.model.configurations.tentpole.TentPole

interface INewsConfigDelegate {
    val leagueNewsAdPositions: List<String>
    fun getLeagueNewsTeamNewsPositions(): List<String>
    val leagueNewsInlineVideoPositions: List<String>
    val teamNewsAdPositions: List<String>
    val teamNewsInlineVideoPositions: List<String>
    val teamNewsHorizontalVODCount: Int
    val teamNewsUrlParams: String
    val teamNewsPubDateOffset: Int
    val playerNewsAdPositions: List<String>
    val playerNewsInlineVideoPositions: List<String>
    val playerNewsHorizontalVODCount: Int
    val playerNewsPubDateOffset: Int
    fun getMyTeamsNewsWidgetUrlParams(): String
    fun getMyTeamsNewsPubDateOffset(): Int
    val leaguesForSilentAutoPlay: List<String>
    fun getGamblingNewsUrlParams(): String
    /**
     * A null result is distinct from an empty list and must be checked before use.
     */
    fun getDynamicFilterTopics(): List<NewsDynamicTopic>?
    fun isTwitterEnabled(): Boolean?
    fun isSaagEnabled(): Boolean
    fun getSaagTitle(): String
    fun getSaagSubTitle(): String
    fun getSaagCtaLabel(): String?
    val isArticleAutoplayEnabled: Boolean
    val stickyVodQueryParams: String?
    val gameLiveVideoCtaExternal: String?
    val gameLiveVideoCtaInternal: String?
    fun getActiveTentPoles(): List<TentPole>?
}
