package com.cydevia.leaguesections.home.common.viewmodel.model

import com.cydevia.debug.Diagnostics
import com.cydevia.helios.fragment.XTweetFragment
import com.cydevia.helios.type.XTweetMediaType
import com.cydevia.leaguesections.home.common.ui.model.HomeFeedContentInfoModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class BaseTweet(
    val id: String,
    val tweetedAt: Date?,
    val userId: String,
    val userHandle: String, // without the @
    val userDisplayName: String,
    val userImageUrl: String?,
    val rawTweetText: String?,
    val entities: List<TweetEntity>,
    val relatedContent: RelatedContent?,
    val tweetMedia: TweetMedia?,
    val infoModel: HomeFeedContentInfoModel?
) : HomeContentServerMarkerInterface {

    val nativeUrl = "twitter://status?status_id=$id"
    val webUrl = "https://www.x.com/$userHandle/status/$id"

    val isPhotoTweet get() = tweetMedia?.type == XTweetMediaType.PHOTO

    /**
     * Animated GIFs count as video, so one tweet is never both photo and video.
     */
    val isVideoTweet get() = tweetMedia?.type == XTweetMediaType.VIDEO || tweetMedia?.type == XTweetMediaType.ANIMATED_GIF

    override fun isTopStory(): Boolean = infoModel?.isTopStory == true
    override fun isPinned(): Boolean = infoModel?.isPinned == true
    override fun isTrending(): Boolean = infoModel?.isTrending == true

    companion object {
        /**
         * Locale.US keeps parsing independent of the device locale. X accepts an ISO offset such
         * as "Z" or "+05:00".
         */
        private val tweetedAtSimpleDateFormatInput = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.US)

        suspend fun build(fragmentTweet: XTweetFragment, contentInfoModel: HomeFeedContentInfoModel?): BaseTweet {
            val userData = fragmentTweet.handle.xHandleFragment

            // Replacing the fullwidth at sign char-for-char keeps the text length, and so the
            // entity indices, unchanged. It also lets the "@username" source text of mentions be
            // found by indexOf.
            val tweetText = fragmentTweet.text.replace('＠', '@') // fullwidth at sign to plain at sign

            return BaseTweet(
                fragmentTweet.id,
                buildTweetDate(fragmentTweet.createdAt as? String),
                userData.id,
                userData.username,
                userData.name,
                userData.profileImageURL.takeIf { !it.isNullOrEmpty() },
                tweetText,
                buildEntities(tweetText, fragmentTweet.entities, fragmentTweet.id),
                RelatedContent.buildFromTweet(fragmentTweet.associations),
                fragmentTweet.media?.firstOrNull()?.xTweetMediaFragment?.let { TweetMedia.build(it) },
                contentInfoModel
            )
        }

        private fun buildEntities(rawTweetText: String?, entities: XTweetFragment.Entities?, tweetId: String): List<TweetEntity> {
            rawTweetText ?: return emptyList()
            val entities = entities ?: return emptyList()
            val mutableEntityList = mutableListOf<TweetEntity>()

            entities.mentions?.forEach { mentionEntity ->
                mutableEntityList.add(
                    TweetEntity(
                        start = mentionEntity.xMentionFragment.start,
                        end = mentionEntity.xMentionFragment.end,
                        sourceText = "@${mentionEntity.xMentionFragment.username}",
                        replacementText = "@${mentionEntity.xMentionFragment.username}"
                    )
                )
            }

            entities.hashtags?.forEach { hashtagEntity ->
                mutableEntityList.add(
                    TweetEntity(
                        start = hashtagEntity.xHashtagFragment.start,
                        end = hashtagEntity.xHashtagFragment.end,
                        sourceText = "#${hashtagEntity.xHashtagFragment.tag}",
                        replacementText = "#${hashtagEntity.xHashtagFragment.tag}"
                    )
                )
            }

            entities.cashtags?.forEach { cashTagEntity ->
                mutableEntityList.add(
                    TweetEntity(
                        start = cashTagEntity.xHashtagFragment.start,
                        end = cashTagEntity.xHashtagFragment.end,
                        sourceText = "$${cashTagEntity.xHashtagFragment.tag}",
                        replacementText = "$${cashTagEntity.xHashtagFragment.tag}"
                    )
                )
            }

            entities.urls?.forEach { urlEntity ->
                val displayText = if (urlEntity.xUrlFragment.mediaKey != null) "" else urlEntity.xUrlFragment.displayUrl
                mutableEntityList.add(
                    TweetEntity(
                        start = urlEntity.xUrlFragment.start,
                        end = urlEntity.xUrlFragment.end,
                        sourceText = urlEntity.xUrlFragment.url,
                        replacementText = displayText
                    )
                )
            }

            // This must stay sorted by start, because massageEntityIndices shifts every later
            // entity by each correction.
            mutableEntityList.sortBy { it.start }

            return massageEntityIndices(rawTweetText, mutableEntityList, tweetId)
        }

        // Re-locates each entity's start in the source text and shifts the following entities by the same offset.
        private fun massageEntityIndices(source: String, orderedEntities: MutableList<TweetEntity>, tweetId: String): MutableList<TweetEntity> {
            orderedEntities.forEachIndexed { i, entity ->
                val actualStart = source.indexOf(entity.sourceText, entity.start, true)
                // If the text is not found, the entity keeps its indices and later entities are
                // not shifted.
                if (actualStart < 0) {
                    try {
                        Diagnostics.logNonFatalInFirebase(Throwable("No actualStart found in massageEntityIndices: tweetId=$tweetId, sourceLength=${source.length}, entityStart=${entity.start}, sourceText=${entity.sourceText}"))
                    } catch (e: IllegalStateException) {
                        Diagnostics.w("BaseTweet", e)
                    }
                } else {
                    // For example, reported start 10 and found at 12 gives an offset of 2. End 15
                    // becomes 17, and every later entity moves by 2.
                    val updatedIndexThreshold = actualStart - entity.start
                    entity.start = actualStart
                    entity.end += updatedIndexThreshold

                    // update index offset for all subsequent indices
                    if (i + 1 < orderedEntities.size) {
                        orderedEntities.subList(i + 1, orderedEntities.size).forEach { entityForUpdate ->
                            entityForUpdate.start += updatedIndexThreshold
                            entityForUpdate.end += updatedIndexThreshold
                        }
                    }
                }
            }
            return orderedEntities
        }

        /**
         * Returns null for null input or text that does not parse.
         */
        private fun buildTweetDate(publishedAt: String?): Date? {
            return try {
                publishedAt?.let { tweetedAtSimpleDateFormatInput.parse(publishedAt) }
            } catch (e: ParseException) {
                null
            }
        }
    }
}
