/*
 * Defines what a list needs to show one headline: text, image, links, elapsed time, author, video
 * and live video state, plus team matching inherited from IRelatedTeam. Most values are nullable,
 * so implementations may leave unsupported fields null.
 */
package com.cydevia.common.news

import com.cydevia.common.video.VideoOnDemandInterface

interface IHeadline : IRelatedTeam {
    fun getContentType(): String?
    fun getThumbnailUrl(): String?
    fun getId(): String?
    fun getRelatedLeague(): String?
    fun getTitle(): String?
    fun getCategory(): String?
    fun getGameId(): String?
    fun getGameAbbr(): String?
    fun getLeagueAbbr(): String?
    fun getAppDeepLink(): String?
    fun getDescription(): String?
    fun getElapsedTime(): String?
    fun getUrl(): String?
    fun isVideoCategory(): Boolean
    fun getVideo(): VideoOnDemandInterface?
    fun getLiveVideoGuid(): String?
    fun hasRequiredInternalLiveVideoFields(): Boolean
    fun getAuthor(): String?
    fun isLiveVideo(): Boolean
    fun getPlayerThumbnailUrl(): String?
    fun isRedzoneEligibleNewsItem(): Boolean
}
