/*
 * Turns either a Headline or a LiveBlog into one TopStoryContent value, so Top Story hero and list
 * items can display both sources the same way. Callers use the two companion build overloads. The
 * headline overload sets the live-blog-only fields to null and both live flags to false. The
 * live-blog overload copies those fields from its source. Because this is a data class, equality
 * compares every field, and the UI models' content diffing depends on that.
 */
package com.cydevia.leaguesections.home.foryou.ui.model

import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel
import com.cydevia.leaguesections.home.common.ui.viewholder.HomeViewHolderHelper
import com.cydevia.leaguesections.home.common.viewmodel.model.ContentLabel
import com.cydevia.leaguesections.home.common.viewmodel.model.Headline
import com.cydevia.leaguesections.home.common.viewmodel.model.LiveBlog

import java.util.Date

/**
 * Shared display content for the ForYou Top Story section (Hero and List items).
 * Normalizes [Headline] and [LiveBlog] with all necessary data.
 */
data class TopStoryContent(
    val id: String,
    val title: String,
    val thumbnailUrl: String?,
    val contentDate: Date?,
    val leagueName: String?,
    val leagueLogoUrl: String?,
    val contentLabel: ContentLabel?,
    val infoModel: HomeFeedContentInfoModel?,
    val primaryTopic: String?,
    val isLiveBlog: Boolean,
    val isUpdatingLive: Boolean,
    val externalUrl: String?,
    val eventId: String?,
    val leagueInt: Int?
) {
    /**
     * Formats contentDate as an age string through HomeViewHolderHelper, passing false as its
     * second argument. A null result becomes an empty string, so callers never receive null.
     */
    fun getContentAge(): String = HomeViewHolderHelper.getContentAge(contentDate, false).orEmpty()

    companion object {
        // The title comes from titleShort. League name and logo stay null when the headline has no
        // related content or no league.
        fun build(headline: Headline): TopStoryContent {
            return TopStoryContent(
                id = headline.id,
                title = headline.titleShort,
                thumbnailUrl = headline.thumbnail?.url,
                contentDate = headline.publishedDate,
                leagueName = headline.relatedContent?.league?.displayName,
                leagueLogoUrl = headline.relatedContent?.league?.getLeagueLogoUrl(),
                contentLabel = headline.contentLabel,
                infoModel = headline.infoModel,
                primaryTopic = headline.primaryTopic,
                isLiveBlog = false,
                isUpdatingLive = false,
                externalUrl = null,
                eventId = null,
                leagueInt = null
            )
        }

        // A missing headlineShort becomes an empty title, because title cannot be null. isLiveBlog
        // is always true here, so the tracking location later reads as a live blog.
        fun build(liveBlog: LiveBlog): TopStoryContent {
            return TopStoryContent(
                id = liveBlog.id,
                title = liveBlog.headlineShort ?: "",
                thumbnailUrl = liveBlog.thumbnail?.url,
                contentDate = liveBlog.publishedDate,
                leagueName = liveBlog.relatedContent?.league?.displayName,
                leagueLogoUrl = liveBlog.relatedContent?.league?.getLeagueLogoUrl(),
                contentLabel = liveBlog.contentLabel,
                infoModel = liveBlog.infoModel,
                primaryTopic = liveBlog.primaryTopic,
                isLiveBlog = true,
                isUpdatingLive = liveBlog.updatingLive,
                externalUrl = liveBlog.externalUrl,
                eventId = liveBlog.eventId,
                leagueInt = liveBlog.leagueInt
            )
        }
    }
}
