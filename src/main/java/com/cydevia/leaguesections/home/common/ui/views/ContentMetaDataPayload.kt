/*
 * Carries the data that view-holder buttons pass back to their click listeners, packed as a
 * Parcelable. Each build factory maps one source into a ContentMetaDataRelated plus a date and
 * flags: a RelatedContent, EventData, a tweet, a NorthStarModel, a social account or a betting id.
 * The NorthStarModel factory returns null when no arenaId is present. isRelatedTeamFollowed is
 * taken from FavoritesManager when the object is built, and contentAge is derived from the stored
 * date each time it is read.
 */
package com.cydevia.leaguesections.home.common.ui.views

import android.os.Parcelable
import com.cydevia.common.northstar.NorthStarModel
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.data.video.model.EventData
import com.cydevia.leaguesections.home.common.ui.viewholder.HomeViewHolderHelper
import com.cydevia.leaguesections.home.common.viewmodel.model.BaseTweet
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedChannel
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedContent
import com.cydevia.leaguesections.home.common.viewmodel.model.RelatedLeague
import com.cydevia.leaguesections.home.common.viewmodel.model.SocialContentAccount
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 *
 *  The data that is coming back with on click listeners for buttons in ViewHolders.
 */
@Parcelize
data class ContentMetaDataPayload(
        val relatedContent: ContentMetaDataRelated,
        private val contentDate: Date? = null,
        val isRelatedTeamFollowed: Boolean = relatedContent.relatedTeam?.dbTeam?.cbsId?.let {
            /**
             * None of the factories pass this flag, so it always comes from this default. The
             * default reads the favourite state once, at construction. A null team, dbTeam or
             * cbsId gives false, and a later follow or unfollow does not change an existing
             * payload.
             */
            FavoritesManager.getInstance().isTeamFavorite(it)
        } ?: false,
        val isUpdatingLive: Boolean,
        val isTrending: Boolean
) : Parcelable {

    // As a body property it is not written to the Parcel; it is recomputed on each read from
    // contentDate, which is parcelled. A null date is passed through to getContentAge unchanged.
    val contentAge: String?
        get() = HomeViewHolderHelper.getContentAge(contentDate, false)

    companion object {
        // Converts a nullable RelatedContent first, then delegates to the overload below. Note
        // that isTrending comes before isUpdatingLive here.
        fun build(
                relatedContent: RelatedContent?,
                contentDate: Date?,
                isTrending: Boolean,
                isUpdatingLive: Boolean = false
        ) = build(ContentMetaDataRelated.build(relatedContent), contentDate, isTrending, isUpdatingLive)

        fun build(
                relatedContent: ContentMetaDataRelated,
                contentDate: Date?,
                isTrending: Boolean,
                isUpdatingLive: Boolean = false
        ): ContentMetaDataPayload = ContentMetaDataPayload(
                relatedContent = relatedContent,
                contentDate = contentDate,
                isUpdatingLive = isUpdatingLive,
                isTrending = isTrending
        )

        // Fills only the third related slot, with a RelatedChannel built from the network name and
        // abbreviation. It sets no date and marks the payload neither live nor trending.
        fun build(eventData: EventData) = ContentMetaDataPayload(
                relatedContent = ContentMetaDataRelated(
                        null,
                        null,
                        RelatedChannel(eventData.networkName, eventData.networkAbbreviation),
                        null),
                contentDate = null,
                isUpdatingLive = false,
                isTrending = false
        )

        // Uses tweetedAt as the date, so contentAge reflects when the tweet was posted.
        fun build(
                baseTweet: BaseTweet,
                isTrending: Boolean
        ): ContentMetaDataPayload = ContentMetaDataPayload(
                relatedContent = ContentMetaDataRelated.build(baseTweet),
                contentDate = baseTweet.tweetedAt,
                isUpdatingLive = false,
                isTrending = isTrending
        )

        fun build(
                northStarModel: NorthStarModel
        ): ContentMetaDataPayload? {
            // Missing metadata or a missing arenaId returns null, so callers must handle having no
            // payload.
            val arenaId = northStarModel.metadata?.arenaId ?: return null

            // Only the first slot, the league, is set, from arenaId.
            return ContentMetaDataPayload(
                    relatedContent = ContentMetaDataRelated(
                            RelatedLeague(arenaId),
                            null,
                            null,
                            null),
                    contentDate = null,
                    isUpdatingLive = false,
                    isTrending = false
            )
        }

        // The related data comes from the content id and account; the published date drives
        // contentAge.
        fun buildSprinklr(
                contentId: String,
                publishedDate: Date?,
                accountInfo: SocialContentAccount,
                isTrending: Boolean
        ): ContentMetaDataPayload = ContentMetaDataPayload(
                relatedContent = ContentMetaDataRelated.buildSprinklr(contentId, accountInfo),
                contentDate = publishedDate,
                isUpdatingLive = false,
                isTrending = isTrending
        )

        // Only the content id feeds the related data, and the payload is never marked live.
        fun buildBetting(
                contentId: String,
                publishedDate: Date?,
                isTrending: Boolean
        ): ContentMetaDataPayload = ContentMetaDataPayload(
                relatedContent = ContentMetaDataRelated.buildBetting(contentId),
                contentDate = publishedDate,
                isUpdatingLive = false,
                isTrending = isTrending
        )
    }
}
