/*
 * Converts one server Tweet into the flat model the view draws, and reports which kind of media
 * leads it. build picks the text and swaps fullwidth at signs for ASCII ones. It also formats the
 * creation time, takes a team color when the tweet's list equals a team id in the game payload,
 * and converts media through BaseMediaModel.build. Mention, URL and hashtag entities are sorted by
 * start, then realigned against the cleaned text by changing their indices in place. The date
 * parsers and formatters are companion fields shared by every build call.
 */
package com.cydevia.tweets.viewmodel.model

import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster
import com.cydevia.tweets.server.model.Tweet
import com.cydevia.tweets.server.model.TweetEntity
import com.cydevia.tweets.server.model.TweetsEntities
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cysario.sclib.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

private const val TAG = "TweetModel"

/**
 * Presentation layer data class (domain model) intended to hold wrapped information
 * used by the view to render a particular tweet.
 */
class TweetModel(
    val id: String,
    val displayName: String,
    val handle: String,
    val profilePictureUrl: String?,
    val formattedDateTime: String?,
    val rawTweetText: String,
    val leftColorInt: Int?,
    val rightColorInt: Int?,
    val orderedEntities: List<TweetEntity>?,
    val mediaList: List<BaseMediaModel>?,
    val tweetPosition: Int
) {
    val nativeUrl: String
        get() = "twitter://status?status_id=$id"

    val webUrl: String
        get() = "https://www.twitter.com/$handle/status/$id"

    /**
     * Only the first media item decides the kind; a null or empty list makes all three checks
     * false.
     */
    fun isPhotoMediaTweet(): Boolean {
        return (mediaList?.isNotEmpty() == true &&
            mediaList[0] is PhotoMedia)
    }

    fun isVideoMediaTweet(): Boolean {
        return (mediaList?.isNotEmpty() == true &&
            mediaList[0] is VideoMedia)
    }

    fun isGifMediaTweet(): Boolean {
        return (mediaList?.isNotEmpty() == true &&
            mediaList[0] is GifMedia)
    }

    companion object {
        /**
         * Primary server format, for example "2021-04-21T23:17:59.000Z"; X accepts a Z or a
         * numeric offset.
         */
        private val serverDateParser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX", Locale.US)
        private val fallbackServerDateParser = SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US)
        /**
         * Output pieces come out as "11:17 PM" and "4/21/21", rendered in the JVM default time
         * zone.
         */
        private val dateFormatter = SimpleDateFormat("M/dd/yy", Locale.US)
        private val timeFormatter = SimpleDateFormat("h:mm aa", Locale.US)

        /**
         * tweetPosition is the zero-based list index; the model stores it plus one. Returns null
         * when id, displayName or handle is missing.
         */
        fun build(
            serverTweet: Tweet,
            tweetGamePayload: TweetGamePayload?,
            tweetPosition: Int
            ): TweetModel? {
            return safeLet(serverTweet.id, serverTweet.displayName, serverTweet.handle) {
                id: String, displayName: String, handle: String ->
                val text = serverTweet.extendedTweet?.fullText ?: serverTweet.tweetText ?: ""
                // Each fullwidth at sign is one char, like '@', so lengths and offsets stay the
                // same while mentions become findable as "@username" in massageEntityIndices.
                val cleanText = text.replace('＠', '@')
                val profilePictureUrl = serverTweet.profileImageUrl
                val formattedDateTime = buildFormattedDateTime(serverTweet.createdOnDateTime)
                val leftColorInt: Int? =
                    if (tweetGamePayload != null && tweetGamePayload.leftTeamId == serverTweet.list) {
                        tweetGamePayload.leftTeamColor
                    } else {
                        null
                    }
                val rightColorInt: Int? =
                    if (tweetGamePayload != null && tweetGamePayload.rightTeamId == serverTweet.list) {
                        tweetGamePayload.rightTeamColor
                    } else {
                        null
                    }
                val orderedEntities = buildOrderedEntities(cleanText, serverTweet.entities)
                // Media with an unsupported type or missing fields are dropped; null media gives a
                // null list, not an empty one.
                val mediaList = serverTweet.media?.mapNotNull {
                    BaseMediaModel.build(it)
                }
                TweetModel(
                    id, displayName, handle, profilePictureUrl, formattedDateTime, cleanText,
                    leftColorInt, rightColorInt, orderedEntities, mediaList, tweetPosition + 1
                )
            }
        }

        /**
         * Returns null only when entities are absent; otherwise a list, possibly empty. An entry
         * lacking any field its text or offsets need is skipped.
         */
        private fun buildOrderedEntities(tweetText: String, tweetsEntities: TweetsEntities?): List<TweetEntity>? {
            tweetsEntities ?: return null
            val orderedEntities = mutableListOf<TweetEntity>()

            tweetsEntities.mentions?.mapNotNull {
                if (it != null && it.username != null &&
                    it.start != null && it.end != null) {
                    TweetEntity("@${it.username}", "@${it.username}", it.start, it.end)
                } else {
                    null
                }
            }?.let {
                orderedEntities.addAll(it)
            }

            tweetsEntities.urls?.mapNotNull {
                if (it != null && it.start != null && it.end != null) {
                    val urlString = it.url
                    // A URL that carries a mediaKey gets empty display text; other URLs fall back
                    // to an empty string when displayUrl is null.
                    val displayUrl = if (it.mediaKey != null) { "" } else { it.displayUrl ?: "" }
                    TweetEntity(urlString, displayUrl, it.start, it.end)
                } else {
                    null
                }
            }?.let {
                orderedEntities.addAll(it)
            }

            tweetsEntities.hashtags?.mapNotNull {
                if (it != null && it.tag != null && it.start != null && it.end != null) {
                    TweetEntity("#${it.tag}", "#${it.tag}", it.start, it.end)
                } else {
                    null
                }
            }?.let {
                orderedEntities.addAll(it)
            }

            // sortedBy is stable, so entities with equal starts keep mention, URL, hashtag order.
            // The TweetEntity objects themselves are shared with the result and mutated there.
            return massageEntityIndices(tweetText, orderedEntities.sortedBy { it.startIndex })
        }

        /**
         * Searches each entity's sourceText case-insensitively from its stated start and moves it
         * to the match. The same shift is added to every later entity before that entity is
         * searched. Example: entities at 10 and 20, first found at 12, gives a shift of 2, so the
         * second moves to 22. A second found at 22 then shifts 0. When sourceText is not found,
         * the entity and those after it keep their indices.
         */
        private fun massageEntityIndices(source: String, orderedEntities: List<TweetEntity>): List<TweetEntity> {
            //For each entity, find the index of its sourceText between tagStart and the end of the
            //source
            orderedEntities.forEachIndexed { index, tag ->
                if (tag.sourceText != null) {
                    source.indexOf(tag.sourceText, tag.startIndex, true)
                        .let { actualStart ->
                            if (actualStart < 0) {
                                // A failure from the logging call surfaces as
                                // IllegalStateException and is downgraded to a warning so building
                                // continues.
                                try {
                                //shouldn't happen, but log if it does
                                Diagnostics.logNonFatalInFirebase(
                                    Throwable("No actualStart found in massageEntityIndices: " +
                                        "sourceLength=${source.length}, entityStart=${tag.startIndex}, " +
                                        "sourceText=${tag.sourceText}"
                                    )
                                )
                                } catch (e: IllegalStateException) {
                                    Diagnostics.w(TAG, e)
                                }
                                return@forEachIndexed
                            }

                            // nextIndex equal to size means this was the last entity and nothing
                            // follows to shift.
                            val nextIndex = index + 1

                            //find shift amount
                            val shift = actualStart - tag.startIndex

                            //apply shift
                            tag.startIndex = actualStart
                            tag.endIndex += shift

                            //also apply shift to all subsequent tag indices
                            //(nextIndex > orderedEntities.size causes subList to crash)
                            if (nextIndex < orderedEntities.size) {
                                // subList is a view over the same entities, so these writes change
                                // the objects returned at the end.
                                orderedEntities.subList(nextIndex, orderedEntities.size)
                                    .forEach {
                                        it.startIndex += shift
                                        it.endIndex += shift
                                    }
                            }
                        }
                }
            }
            return orderedEntities
        }

        /**
         * Tries the primary parser, then the fallback; if both fail, or the input is null, it
         * returns null and no date is shown.
         */
        private fun buildFormattedDateTime(createdOnDateTime: String?): String? {
            createdOnDateTime ?: return null
            //formatted as time and date, with a fallback parser for the alternate server format
            //fallback format will look like:  "Wed Apr 21 23:17:59 +0000 2021"
            val date = serverDateParser.let {
                try {
                    it.parse(createdOnDateTime)
                } catch (e: ParseException) {
                    Diagnostics.w(TAG, "Could not parse createdOnDateTime: $createdOnDateTime")
                    null
                }
            } ?: fallbackServerDateParser.let {
                try {
                    it.parse(createdOnDateTime)
                } catch (e: ParseException) {
                    Diagnostics.w(TAG, "Could not fallback parse createdOnDateTime: $createdOnDateTime")
                    null
                }
            }

            return date?.let {
                // Time goes in as the first format argument and date as the second.
                SportCaster.getInstance().getString(R.string.tweet_formatted_time_and_date,
                    timeFormatter.format(it), dateFormatter.format(it))
            }
        }
    }
}
