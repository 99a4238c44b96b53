/*
 * Adapts an Article to the headline contract of BaseNewsHeadline, so article data can be listed as
 * a headline. Most getters read straight from the wrapped article. Game, league abbreviation, deep
 * link, live video and player thumbnail values are fixed at null or false. Team checks read the
 * article's related teams and treat missing data as no teams.
 */
package com.cydevia.common.news

import com.cydevia.common.news.model.RelatedObjects
import com.cydevia.leaguesections.news.model.BaseNewsHeadline
import com.cydevia.news.article.model.Article
import com.cydevia.news.article.model.Video
import com.cydevia.utils.Utils

class ArticleAsHeadline(val article: Article) : BaseNewsHeadline() {
    override fun getContentType(): String? = article.contentType
    override fun getThumbnailUrl(): String? = article.getArticleImageUrl()
    override fun getId(): String? = article.getArticleId()
    override fun getRelatedLeague(): String? = article.getPrimaryTopic()
    /**
     * Falls back to the plain title only when the promo title is null, so an empty promo title is
     * still returned.
     */
    override fun getTitle(): String? = article.getArticlePromoTitle() ?: article.getArticleTitle()
    override fun getDescription(): String? = article.getArticleDescription()
    override fun getCategory(): String? = article.category
    override fun getGameId(): String? = null
    override fun getGameAbbr(): String? = null
    override fun getLeagueAbbr(): String? = null
    override fun getAppDeepLink(): String? = null
    override fun getUrl(): String? = article.getArticleUrl()
    /**
     * Uses the update date when set, else the publish date; empty when neither exists.
     */
    override fun getElapsedTime(): String = (article.dateUpdated ?: article.datePublished)?.let { Utils.getElapsedTime(it.timestamp) } ?: ""
    override fun getVideo(): Video? = article.getVideo()
    /**
     * Both must hold: the category equals "video" exactly, case included, and the article carries
     * a video.
     */
    override fun isVideoCategory(): Boolean = article.category == "video" && getVideo() != null
    override fun getLiveVideoGuid(): String? = null
    override fun hasRequiredInternalLiveVideoFields(): Boolean = false
    override fun getAuthor(): String? = article.getArticleAuthorName()
    /**
     * @param teamId the ID of a CBS team
     *
     * @return true if this headline relates to the specified team,
     * and false in all other cases
     */
    public override fun isRelatedToTeam(teamId: String?): Boolean {
        // A null teamId, or missing related objects or team list, yields false; otherwise a
        // related team whose id equals teamId exactly gives true.
        return teamId != null && (article.relatedObjects?.relatedTeams?.any { it.id == teamId } ?: false)
    }

    override fun getRelatedTeamsIds(): List<String> {
        // Never null: missing related objects or teams give an empty list.
        return article.relatedObjects?.relatedTeams?.map { it.id.toString() } ?: emptyList()
    }

    override fun getPlayerThumbnailUrl(): String? {
        return null
    }
}
