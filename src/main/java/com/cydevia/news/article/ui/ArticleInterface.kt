/*
 * Declares the read-only data an article screen reads: ids, author, body, styling, text, image and
 * video urls, and league, topic and tracking values. Most string properties are non-null, but
 * league, primary topic, tags, tracking values and video are nullable, so callers must handle
 * their absence.
 */
package com.cydevia.news.article.ui

import com.cydevia.common.video.VideoOnDemandInterface

import java.util.ArrayList
import java.util.HashMap

interface ArticleInterface {
    val articleAuthorId: String
    val articleAuthorName: String
    val articleBody: String
    val articleContentId: String
    val articleCss: String
    val articleDescription: String
    val articleHubId: String
    val articleId: String
    val articleImageUrl: String
    val articleLeague: String?
    val articleOrigin: String
    val articlePromoTitle: String
    val articleTitle: String
    val articleType: String
    val articleUrl: String
    val articleVideoThumbnailUrl: String
    val primaryTopic: String?
    val tags: ArrayList<HashMap<String, String>>?
    val topicIdsForTracking: String?
    val trackingTags: List<String?>?
    val video: VideoOnDemandInterface?
    val williamHillLeaguesForTracking: String?
    val williamHillTeamCbsIdsForTracking: String?
    fun hasVideoRights(): Boolean
    val isContentAutomated: Boolean
    val isLiveVideo: Boolean
}
