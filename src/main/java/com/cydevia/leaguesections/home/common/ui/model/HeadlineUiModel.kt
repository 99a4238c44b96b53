/*
 * Turns a Headline and an optional related scoreboard game into a feed row model that the For You,
 * Following and Trending lists share. RecyclerView-style diffing uses it in three steps:
 * areItemsSame matches rows by id, areContentsSame decides whether the row needs a rebind, and
 * getChangePayload lists which parts changed so only those views are updated. The thumbnail aspect
 * ratio is fixed when the model is built, either from the image's own size or from a default
 * string resource.
 */
package com.cydevia.leaguesections.home.common.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.home.common.ui.model.payloads.HomeHeadlineUiModelDiffPayload
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataPayload
import com.cydevia.leaguesections.home.common.viewmodel.model.ContentLabel
import com.cydevia.leaguesections.home.common.viewmodel.model.Headline
import com.cydevia.leaguesections.home.common.viewmodel.model.Image
import com.cydevia.leaguesections.home.following.ui.adapter.IFollowingItem
import com.cydevia.leaguesections.home.foryou.ui.adapter.IForYouItem
import com.cydevia.leaguesections.home.trending.ui.adapter.ITrendingItem
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class HeadlineUiModel(
    val metaData: ContentMetaDataPayload,
    val id: String,
    val title: String,
    val description: String?,
    val thumbnailUrl: String?,
    val thumbnailRatio: String,
    val contentLabel: ContentLabel?,
    val infoModel: HomeFeedContentInfoModel?,
    val relatedScoreboardGame: BaseScoreboardTeamGame?,
    val primaryTopic: String?
) : IForYouItem, IFollowingItem, ITrendingItem, IRecommenderContentItem {

    companion object {
        /**
         * Uses the headline's short title as the row title, and links the game through the
         * separate relatedGame argument rather than reading it from the headline.
         */
        fun build(headline: Headline, relatedGame: BaseScoreboardTeamGame?): HeadlineUiModel =
            HeadlineUiModel(
                metaData = ContentMetaDataPayload.build(
                    headline.relatedContent,
                    headline.publishedDate,
                    headline.isTrending()
                ),
                id = headline.id,
                title = headline.titleShort,
                description = headline.description,
                thumbnailUrl = headline.thumbnail?.url,
                thumbnailRatio = buildThumbnailRatio(headline.thumbnail),
                contentLabel = headline.contentLabel,
                infoModel = headline.infoModel,
                relatedScoreboardGame = relatedGame,
                primaryTopic = headline.primaryTopic
            )

        /**
         * Produces a constraint-style ratio from the image size, for example width 1280 and height
         * 720 give "H,1280:720". A null thumbnail, or a null width or height, falls back to the
         * resource default read through SportCaster.getInstance(), so that instance must be
         * available when build runs.
         */
        private fun buildThumbnailRatio(thumbnail: Image?): String = if (thumbnail != null) {
            val ratio = if (thumbnail.height != null && thumbnail.width != null) {
                val height = thumbnail.height
                val width = thumbnail.width
                "H,$width:$height"
            } else {
                SportCaster.getInstance().getString(R.string.headline_thumbnail_default_ratio)
            }
            ratio
        } else {
            SportCaster.getInstance().getString(R.string.headline_thumbnail_default_ratio)
        }
    }

    override fun getHomeFeedContentInfoModel(): HomeFeedContentInfoModel? = infoModel

    /**
     * Identity is the id alone, so a headline keeps its row when its text or game changes, and an
     * object of any other type never matches.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean =
        other is HeadlineUiModel && this.id == other.id

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // The unchecked cast throws for any other type, so this may only be called once
        // areItemsSame has returned true.
        other as HeadlineUiModel

        // Two rows count as showing the same game only if both have none, or both have one and the
        // game's own areContentsSame agrees.
        val areGamesSame = when {
            relatedScoreboardGame != null && other.relatedScoreboardGame == null -> false
            relatedScoreboardGame == null && other.relatedScoreboardGame != null -> false
            relatedScoreboardGame != null && other.relatedScoreboardGame != null ->
                relatedScoreboardGame.areContentsSame(other.relatedScoreboardGame)
            else -> true
        }

        // Every field except id is compared here; the comparisons rely on the equals of
        // ContentMetaDataPayload, ContentLabel and HomeFeedContentInfoModel.
        return areGamesSame &&
                title == other.title &&
                description == other.description &&
                thumbnailUrl == other.thumbnailUrl &&
                thumbnailRatio == other.thumbnailRatio &&
                metaData == other.metaData &&
                contentLabel == other.contentLabel &&
                infoModel == other.infoModel &&
                primaryTopic == other.primaryTopic
    }

    private fun getEventStatus(): Int? {
        return relatedScoreboardGame?.eventStatus
    }

    /**
     * this is the current row and other is the incoming one, and each flag set on the payload
     * marks a part of the view to refresh. A payload object is always returned, even when no flag
     * is set.
     */
    fun getChangePayload(other: HeadlineUiModel): Any? {
        val payload = HomeHeadlineUiModelDiffPayload()
        when {
            // A game that appears or disappears changes the whole scoreboard area, so the status,
            // top-status and score flags are all set together.
            relatedScoreboardGame == null && other.relatedScoreboardGame != null -> {
                payload.isEventStatus = true
                payload.isTopStatus = true
                payload.isScore = true
            }
            relatedScoreboardGame != null && other.relatedScoreboardGame == null -> {
                payload.isEventStatus = true
                payload.isTopStatus = true
                payload.isScore = true
            }
            relatedScoreboardGame != null && other.relatedScoreboardGame != null -> {
                val currentAwayTeam = this.relatedScoreboardGame.awayTeam
                val currentHomeTeam = this.relatedScoreboardGame.homeTeam
                val newAwayTeam = other.relatedScoreboardGame.awayTeam
                val newHomeTeam = other.relatedScoreboardGame.homeTeam

                if (this.getEventStatus() != other.getEventStatus())
                    payload.isEventStatus = true

                if (this.relatedScoreboardGame.topEventStatus != other.relatedScoreboardGame.topEventStatus)
                    payload.isTopStatus = true

                // Marks a score change when a side's score goes from null to a value, or from one
                // value to another. A score going from a value back to null does not set the flag.
                // For example, home 2 → 3 sets it, while home 2 → null sets it only if the away
                // score changed.
                if (currentHomeTeam?.score == null && newHomeTeam?.score != null ||
                    currentHomeTeam?.score != null && newHomeTeam?.score != null &&
                    currentHomeTeam.score != newHomeTeam.score
                ) {
                    payload.isScore = true
                } else if (currentAwayTeam?.score == null && newAwayTeam?.score != null ||
                    currentAwayTeam?.score != null && newAwayTeam?.score != null &&
                    currentAwayTeam.score != newAwayTeam.score
                ) {
                    payload.isScore = true
                }

                if (this.relatedScoreboardGame.isHomeTeamFavorite != other.relatedScoreboardGame.isHomeTeamFavorite ||
                    this.relatedScoreboardGame.isAwayTeamFavorite != other.relatedScoreboardGame.isAwayTeamFavorite
                )
                    payload.isFavorite = true
            }
        }

        // This compares nullable results, so losing the game while the old one reported false
        // still differs (false vs null) and sets the flag.
        payload.isHighlightVideo =
            relatedScoreboardGame?.hasHighlightVideo() != other.relatedScoreboardGame?.hasHighlightVideo()

        if (title != other.title) {
            payload.isTitle = true
        }
        if (description != other.description) {
            payload.isDescription = true
        }
        if (thumbnailUrl != other.thumbnailUrl) {
            payload.isThumbnailUrl = true
        }
        if (thumbnailRatio != other.thumbnailRatio) {
            payload.isThumbnailRatio = true
        }
        if (metaData != other.metaData) {
            payload.isMeta = true
        }
        if (contentLabel != other.contentLabel) {
            payload.isContentLabel = true
        }

        // The overflow menu needs refreshing when either the related content or the info model
        // differs.
        payload.isOverflow =
            !(metaData.relatedContent == other.metaData.relatedContent && infoModel == other.infoModel)

        return payload
    }
}
