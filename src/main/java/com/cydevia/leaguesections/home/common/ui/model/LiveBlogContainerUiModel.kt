/*
 * Models a live blog card for the home feeds. The companion build turns a LiveBlog and an optional
 * related scoreboard game into this model, deriving the metadata payload and the thumbnail aspect
 * ratio. areItemsSame matches cards by id alone. areContentsSame compares the game and then every
 * displayed field. getChangePayload records in a HomeLiveBlogUiModelDiffPayload which groups of
 * fields differ between two cards.
 */
package com.cydevia.leaguesections.home.common.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.home.common.ui.model.payloads.HomeLiveBlogUiModelDiffPayload
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataPayload
import com.cydevia.leaguesections.home.common.viewmodel.model.ContentLabel
import com.cydevia.leaguesections.home.common.viewmodel.model.Image
import com.cydevia.leaguesections.home.common.viewmodel.model.LiveBlog
import com.cydevia.leaguesections.home.following.ui.adapter.IFollowingItem
import com.cydevia.leaguesections.home.foryou.ui.adapter.IForYouItem
import com.cydevia.leaguesections.home.trending.ui.adapter.ITrendingItem
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame

class LiveBlogContainerUiModel(
        val id: String,
        val headline: String?,
        val thumbnailUrl: String?,
        val thumbnailAspectRatio: Float,
        val blogPosts: List<IBlogItem>,
        val contentMetaDataPayload: ContentMetaDataPayload,
        val contentLabel: ContentLabel?,
        val externalUrl: String?,
        val gameId: String?,
        val leagueInt: Int?,
        val infoModel: HomeFeedContentInfoModel?,
        val relatedScoreboardGame: BaseScoreboardTeamGame?,
        val primaryTopic: String?
) : IForYouItem, IFollowingItem, ITrendingItem, IRecommenderContentItem {
    override fun areContentsSame(other: IDiffCompare?) = (other as LiveBlogContainerUiModel).let {
        // The first three branches settle the game. If it is present on only one side, the cards
        // differ. If it is present on both, the game's own areContentsSame decides. Only when the
        // games match or both are null are the remaining fields compared; id is not part of this
        // check.
        if (relatedScoreboardGame != null && it.relatedScoreboardGame == null) false
        else if (relatedScoreboardGame == null && it.relatedScoreboardGame != null) false
        else if (relatedScoreboardGame != null && it.relatedScoreboardGame != null &&
                !relatedScoreboardGame.areContentsSame(it.relatedScoreboardGame)
        ) false
        else it.headline == headline &&
                it.thumbnailUrl == thumbnailUrl &&
                it.thumbnailAspectRatio == thumbnailAspectRatio &&
                it.blogPosts == blogPosts &&
                it.contentMetaDataPayload == contentMetaDataPayload &&
                it.contentLabel == contentLabel &&
                it.externalUrl == externalUrl &&
                it.gameId == gameId &&
                it.leagueInt == leagueInt &&
                it.getHomeFeedContentInfoModel() == getHomeFeedContentInfoModel() &&
                it.primaryTopic == primaryTopic
    }

    /**
     * A null or non-live-blog item gives false. Two cards count as the same item when their ids
     * are equal, even if their content has changed.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean = other?.let {
        (it as? LiveBlogContainerUiModel)?.id == id
    } ?: false

    /**
     * Null when the card has no related game, so a missing game on both sides compares equal.
     */
    private fun getEventStatus(): Int? {
        return relatedScoreboardGame?.eventStatus
    }

    override fun getHomeFeedContentInfoModel(): HomeFeedContentInfoModel? = infoModel
    /**
     * Flags are set only when the values on the two cards differ. Example: two cards for the same
     * game with home scores 2 and 3 set isScore and leave isFavorite untouched.
     */
    fun getChangePayload(other: LiveBlogContainerUiModel): Any {
        val diffPayload = HomeLiveBlogUiModelDiffPayload()
        val awayTeam = relatedScoreboardGame?.awayTeam
        val homeTeam = relatedScoreboardGame?.homeTeam
        val otherAwayTeam = other.relatedScoreboardGame?.awayTeam
        val otherHomeTeam = other.relatedScoreboardGame?.homeTeam
        if (getEventStatus() != other.getEventStatus()) {
            diffPayload.isEventStatus = true
        }
        // A score counts as changed when other has a score this card lacks, or when both have
        // differing scores. The away team is checked only if the home team did not already set the
        // flag, since both set the same flag. Example: home score null becoming 1 sets isScore.
        if (((homeTeam?.score == null && otherHomeTeam?.score != null) ||
                (homeTeam?.score != null && otherHomeTeam?.score != null && homeTeam.score != otherHomeTeam.score))
        ) {
            diffPayload.isScore = true
        } else if (((awayTeam?.score == null && otherAwayTeam?.score != null) ||
                (awayTeam?.score != null && otherAwayTeam?.score != null && awayTeam.score != otherAwayTeam.score))
        ) {
            diffPayload.isScore = true
        }
        // Either team's favorite status differing sets isFavorite. A game missing on one side
        // compares null with the other side's value.
        if (relatedScoreboardGame?.isHomeTeamFavorite != other.relatedScoreboardGame?.isHomeTeamFavorite) {
            diffPayload.isFavorite = true
        } else if (relatedScoreboardGame?.isAwayTeamFavorite != other.relatedScoreboardGame?.isAwayTeamFavorite) {
            diffPayload.isFavorite = true
        }
        // Assigned on every call rather than only on change, so it is false when neither card has
        // a game.
        diffPayload.isHighlightVideo =
                relatedScoreboardGame?.hasHighlightVideo() != other.relatedScoreboardGame?.hasHighlightVideo()
        if (contentMetaDataPayload != other.contentMetaDataPayload) {
            diffPayload.isMeta = true
        }
        diffPayload.isContentLabel = contentLabel != other.contentLabel
        // Overflow is flagged when the related content or the info model differs.
        diffPayload.isOverflow = contentMetaDataPayload.relatedContent != other.contentMetaDataPayload.relatedContent || getHomeFeedContentInfoModel() != other.getHomeFeedContentInfoModel()

        return diffPayload
    }

    companion object {
        /**
         * Fallback ratio of about 1.78, used whenever the image lacks usable dimensions.
         */
        private const val DEFAULT_THUMBNAIL_ASPECT_RATIO: Float = 16f / 9f
        fun build(
                blog: LiveBlog,
                relatedGame: BaseScoreboardTeamGame?
        ): LiveBlogContainerUiModel {
            // The second argument is passed as null. The trending and live-updating flags come
            // straight from the blog.
            val payload = ContentMetaDataPayload.build(
                    blog.relatedContent,
                    null,
                    blog.isTrending(),
                    blog.updatingLive
            )
            return LiveBlogContainerUiModel(
                    blog.id,
                    blog.headlineShort,
                    blog.thumbnail?.url,
                    buildThumbnailAspectRatio(blog.thumbnail),
                    blog.blogPosts,
                    payload,
                    blog.contentLabel,
                    externalUrl = blog.externalUrl,
                    gameId = blog.eventId,
                    leagueInt = blog.leagueInt,
                    infoModel = blog.infoModel,
                    relatedScoreboardGame = relatedGame,
                    primaryTopic = blog.primaryTopic
            )
        }

        /**
         * Example: width 1200 and height 675 give 1200 / 675 ≈ 1.78. A null image, a missing
         * dimension or a height of 0 returns the default, which also avoids dividing by zero.
         */
        private fun buildThumbnailAspectRatio(image: Image?): Float {
            val width = image?.width
            val height = image?.height
            return if (width != null && height != null && height > 0) {
                width.toFloat() / height.toFloat()
            } else {
                DEFAULT_THUMBNAIL_ASPECT_RATIO
            }
        }
    }
}
