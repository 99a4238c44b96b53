/*
 * Declares the read-only view of an article: identity, text, image, body and CSS, league and topic
 * data, video access and rights, and tracking values. Every getter returns a nullable value except
 * the Boolean flags, tags and trackingTags, so callers must handle each missing field.
 */
package com.cydevia.common.news

import com.cydevia.common.video.VideoOnDemandInterface

interface ArticleInterface {
    fun getArticleAuthorId(): String?
    fun getArticleAuthorName(): String?
    fun getArticleId(): String?
    fun getArticleOrigin(): String?
    fun getArticleTitle(): String?
    fun getArticlePromoTitle(): String?
    fun getArticleImageUrl(): String?
    fun getArticleDescription(): String?
    fun getArticleType(): String?
    fun getArticleUrl(): String?
    fun getArticleBody(): String?
    fun getArticleCss(): String?
    fun getArticleHubId(): String?
    fun getArticleLeague(): String?
    fun getArticleCid(): String?
    fun getArticleContentId(): String?
    fun getArticleVideoThumbnailUrl(): String?
    fun getVideoSlug(): String?
    fun getVideo(): VideoOnDemandInterface?
    fun hasVideoRights(): Boolean
    fun getPrimaryTopic(): String?
    fun getTopicIdsForTracking(): String?
    fun getWilliamHillTeamCbsIdsForTracking(): String?
    val isLiveVideo: Boolean
    val williamHillLeaguesForTracking: String?
    val isContentAutomated: Boolean
    val tags: ArrayList<HashMap<String, String>>
    val trackingTags: List<String>
}
