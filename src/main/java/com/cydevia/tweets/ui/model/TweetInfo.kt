/*
 * Holds the display-ready fields shared by all tweet row models, built once from a TweetModel.
 * build formats the handle through a string resource via the SportCaster singleton. It also turns
 * the raw text and entities into styled text through TweetTextHelper. Row models pass identity
 * checks to id and content checks to the displayed fields.
 */
package com.cydevia.tweets.ui.model

import android.content.Context
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.sportcaster.SportCaster
import com.cydevia.tweets.viewmodel.model.TweetModel
import com.cysario.sclib.R

class TweetInfo(
    val id: String,
    val displayName: String,
    val displayHandle: String,
    val profilePictureUrl: String?,
    val formattedDateTime: String?,
    val richTweetText: CharSequence,
    val nativeUrl: String,
    val webUrl: String,
    val leftTeamColor: Int?,
    val rightTeamColor: Int?,
    val trackingTweetPosition: Int
) : IDiffCompare {

    /**
     * Identity is the tweet id alone, so a tweet whose fields change keeps its row and is only
     * rebound.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is TweetInfo
                && id == other.id
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        // Throws on anything but a TweetInfo. id and trackingTweetPosition are not compared, and
        // the text is compared as a plain string. A change only in styling spans or in position
        // therefore does not redraw the row.
        other as TweetInfo
        return displayName == other.displayName
                && displayHandle == other.displayHandle
                && profilePictureUrl == other.profilePictureUrl
                && formattedDateTime == other.formattedDateTime
                && richTweetText.toString() == other.richTweetText.toString()
                && leftTeamColor == other.leftTeamColor
                && rightTeamColor == other.rightTeamColor
                && nativeUrl == other.nativeUrl
                && webUrl == other.webUrl
    }

    companion object {
        fun build(
            context: Context,
            model: TweetModel
        ): TweetInfo {
            // The handle goes through R.string.tweet_display_handle with model.handle as its
            // format argument.
            return TweetInfo(
                id = model.id,
                displayName = model.displayName,
                displayHandle = SportCaster.getInstance().getString(
                    R.string.tweet_display_handle,
                    model.handle
                ),
                profilePictureUrl = model.profilePictureUrl,
                formattedDateTime = model.formattedDateTime,
                richTweetText = TweetTextHelper.buildRichTweetText(
                    context,
                    model.rawTweetText,
                    model.orderedEntities
                ),
                nativeUrl = model.nativeUrl,
                webUrl = model.webUrl,
                leftTeamColor = model.leftColorInt,
                rightTeamColor = model.rightColorInt,
                trackingTweetPosition = model.tweetPosition
            )
        }
    }
}
