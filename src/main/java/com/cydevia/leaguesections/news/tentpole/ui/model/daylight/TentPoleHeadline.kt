/*
 * Turns either a Headline or a LiveBlog into one flat TentPoleHeadline so both kinds can be shown
 * the same way. The two build overloads differ only in the live-blog fields: a Headline always
 * gets isLiveBlog and isUpdatingLive false and no externalUrl. A LiveBlog supplies these fields
 * from its own data.
 */
package com.cydevia.leaguesections.news.tentpole.ui.model.daylight

import com.cydevia.leaguesections.home.common.ui.viewholder.HomeViewHolderHelper
import com.cydevia.leaguesections.home.common.viewmodel.model.ContentLabel
import com.cydevia.leaguesections.home.common.viewmodel.model.Headline
import com.cydevia.leaguesections.home.common.viewmodel.model.LiveBlog
import java.util.Date

/**
 * Data-class equality compares all thirteen constructor fields, but not contentAge, and the item
 * wrappers use it to detect content changes.
 */
data class TentPoleHeadline(
    val id: String,
    val title: String,
    val thumbnailUrl: String?,
    val contentDate: Date?,
    val leagueName: String?,
    val leagueLogoUrl: String?,
    val contentLabel: ContentLabel?,
    val primaryTopic: String?,
    val isLiveBlog: Boolean,
    val isUpdatingLive: Boolean,
    val externalUrl: String?,
    val eventId: String?,
    val leagueInt: Int?) {

    companion object {
        /**
         * Name, logo, event and league number come through relatedContent and stay null when
         * relatedContent or its league is null.
         */
        fun build(headline: Headline): TentPoleHeadline {
            return TentPoleHeadline(
                id = headline.id,
                title = headline.titleShort,
                thumbnailUrl = headline.thumbnail?.url,
                contentDate = headline.publishedDate,
                leagueName = headline.relatedContent?.league?.displayName,
                leagueLogoUrl = headline.relatedContent?.league?.getLeagueLogoUrl(),
                contentLabel = headline.contentLabel,
                primaryTopic = headline.primaryTopic,
                isLiveBlog = false,
                isUpdatingLive = false,
                externalUrl = null,
                eventId = headline.relatedContent?.eventId,
                leagueInt = headline.relatedContent?.league?.leagueInt)
        }

        /**
         * A missing headlineShort gives an empty title, and eventId and leagueInt are read from
         * the live blog itself, not from relatedContent.
         */
        fun build(liveBlog: LiveBlog): TentPoleHeadline {
            return TentPoleHeadline(
                id = liveBlog.id,
                title = liveBlog.headlineShort ?: "",
                thumbnailUrl = liveBlog.thumbnail?.url,
                contentDate = liveBlog.publishedDate,
                leagueName = liveBlog.relatedContent?.league?.displayName,
                leagueLogoUrl = liveBlog.relatedContent?.league?.getLeagueLogoUrl(),
                contentLabel = liveBlog.contentLabel,
                primaryTopic = liveBlog.primaryTopic,
                isLiveBlog = true,
                isUpdatingLive = liveBlog.updatingLive,
                externalUrl = liveBlog.externalUrl,
                eventId = liveBlog.eventId,
                leagueInt = liveBlog.leagueInt)
        }
    }

    val contentAge: String
        get() {
            // Recomputed on every read, so it changes as time passes, and a null from the helper
            // becomes an empty string.
            return HomeViewHolderHelper.getContentAge(contentDate, false).orEmpty()
        }
    }
