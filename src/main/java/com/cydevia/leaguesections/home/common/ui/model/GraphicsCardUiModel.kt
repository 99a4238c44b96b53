/*
 * Turns a GraphicsCard into a feed row that implements the for-you, following, trending and
 * recommender item interfaces. The companion build chooses metadata by card type, copies the
 * thumbnail URL, link and info model, and turns the thumbnail size into a ConstraintLayout ratio
 * string. The two diff methods let list diffing match rows by id and refresh a row when any shown
 * field changes.
 */
package com.cydevia.leaguesections.home.common.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.helios.type.GraphicsCardType
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataPayload
import com.cydevia.leaguesections.home.common.viewmodel.model.GraphicsCard
import com.cydevia.leaguesections.home.common.viewmodel.model.Image
import com.cydevia.leaguesections.home.following.ui.adapter.IFollowingItem
import com.cydevia.leaguesections.home.foryou.ui.adapter.IForYouItem
import com.cydevia.leaguesections.home.trending.ui.adapter.ITrendingItem
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * UI model for Graphics Card items in the feed.
 */
class GraphicsCardUiModel(
    val metaData: ContentMetaDataPayload,
    val id: String,
    val thumbnailUrl: String?,
    val thumbnailRatio: String,
    val clickThroughUrl: String?,
    val infoModel: HomeFeedContentInfoModel?,
    val expertPickTitle: String?,
    val expertPickSubtitle: String?
) : IForYouItem, IFollowingItem, ITrendingItem, IRecommenderContentItem {

    override fun getHomeFeedContentInfoModel(): HomeFeedContentInfoModel? = infoModel

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return other is GraphicsCardUiModel && this.id == other.id
    }

    /**
     * Precondition: other is a GraphicsCardUiModel, normally after areItemsSame returned true for
     * it; id is left out because areItemsSame already compares it.
     */
    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val item = (other as GraphicsCardUiModel)
        return this.metaData == item.metaData &&
                this.thumbnailUrl == item.thumbnailUrl &&
                this.thumbnailRatio == item.thumbnailRatio &&
                this.clickThroughUrl == item.clickThroughUrl &&
                this.infoModel == item.infoModel &&
                this.expertPickTitle == item.expertPickTitle &&
                this.expertPickSubtitle == item.expertPickSubtitle
    }

    companion object {
        fun build(graphicsCard: GraphicsCard): GraphicsCardUiModel {
            // Expert pick cards get betting metadata built from the id and date; every other type
            // gets metadata built from the card's related content.
            val metaData = when (graphicsCard.type) {
                GraphicsCardType.GAME_EXPERT_PICK -> ContentMetaDataPayload.buildBetting(
                    contentId = graphicsCard.id,
                    publishedDate = graphicsCard.publishedDate,
                    isTrending = graphicsCard.isTrending()
                )

                else -> ContentMetaDataPayload.build(
                    relatedContent = graphicsCard.relatedContent,
                    contentDate = graphicsCard.publishedDate,
                    isTrending = graphicsCard.isTrending()
                )
            }

            // The title and subtitle are copied only for GAME_EXPERT_PICK; every other type gets
            // null for both.
            return GraphicsCardUiModel(
                metaData = metaData,
                id = graphicsCard.id,
                thumbnailUrl = graphicsCard.thumbnail?.url,
                thumbnailRatio = buildThumbnailRatio(graphicsCard.thumbnail),
                clickThroughUrl = graphicsCard.clickThroughUrl,
                infoModel = graphicsCard.infoModel,
                expertPickTitle = if (graphicsCard.type == GraphicsCardType.GAME_EXPERT_PICK) graphicsCard.title else null,
                expertPickSubtitle = if ((graphicsCard.type == GraphicsCardType.GAME_EXPERT_PICK) && (graphicsCard.subTitle != null)) graphicsCard.subTitle else null
            )
        }

        /**
         * Example: a thumbnail 640 wide and 360 high gives "H,640:360". A null image, or a null
         * width or height, falls back to the default ratio string.
         */
        private fun buildThumbnailRatio(image: Image?): String {
            return if (image?.height != null && image.width != null) {
                // Dimension ratio in ConstraintLayout format
                "H,${image.width}:${image.height}"
            } else {
                // The fallback comes from app resources through the SportCaster instance.
                SportCaster.getInstance().getString(R.string.headline_thumbnail_default_ratio)
            }
        }
    }
}
