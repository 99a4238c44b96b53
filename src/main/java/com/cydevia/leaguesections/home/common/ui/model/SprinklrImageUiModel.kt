/*
 * Turns a SprinklrImage into a feed row for the three home lists and for recommender tracking. The
 * companion build step rejects images without a thumbnail, builds metadata through the Sprinklr
 * path and works out a thumbnail ratio string. Diffing matches rows by id and compares every
 * displayed field.
 */
package com.cydevia.leaguesections.home.common.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.home.common.ui.views.ContentMetaDataPayload
import com.cydevia.leaguesections.home.common.viewmodel.model.Image
import com.cydevia.leaguesections.home.common.viewmodel.model.SprinklrImage
import com.cydevia.leaguesections.home.following.ui.adapter.IFollowingItem
import com.cydevia.leaguesections.home.foryou.ui.adapter.IForYouItem
import com.cydevia.leaguesections.home.trending.ui.adapter.ITrendingItem
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class SprinklrImageUiModel(
    val metaData: ContentMetaDataPayload,
    val id: String,
    val title: String?,
    val isTextExpanded: Boolean,
    val thumbnailUrl: String,
    val thumbnailRatio: String,
    val infoModel: HomeFeedContentInfoModel?
) : IForYouItem, IFollowingItem, ITrendingItem, IRecommenderContentItem {

    companion object {

        fun build(
            image: SprinklrImage,
            isTextExpanded: Boolean = false
        ): SprinklrImageUiModel? {
            // An image without a thumbnail produces no model, so callers get null.
            val thumbnailImage = image.thumbnailImage ?: return null
            return SprinklrImageUiModel(
                metaData = ContentMetaDataPayload.buildSprinklr(
                    contentId = image.id,
                    publishedDate = image.publishDate,
                    accountInfo = image.accountInfo,
                    isTrending = image.isTrending()
                ),
                id = image.id,
                title = image.title,
                isTextExpanded = isTextExpanded,
                thumbnailUrl = thumbnailImage.url,
                thumbnailRatio = buildThumbnailRatio(thumbnailImage),
                infoModel = image.infoModel
            )
        }

        private fun buildThumbnailRatio(image: Image): String {
            val height = image.height
            val width = image.width
            // Both dimensions are needed. Width 640 and height 480 give "H,640:480".
            return if (height != null && width != null) {
                "H,${width}:${height}"
            }
            else {
                // Otherwise the ratio comes from a string resource read through the SportCaster
                // instance, so that instance must be available when build runs.
                SportCaster.getInstance().getString(R.string.sprinklr_image_thumbnail_default_ratio)
            }
        }
    }

    override fun getHomeFeedContentInfoModel(): HomeFeedContentInfoModel? = infoModel

    override fun areItemsSame(otherItem: IDiffCompare?): Boolean {
        return (otherItem is SprinklrImageUiModel) && (id == otherItem.id)
    }

    override fun areContentsSame(otherItem: IDiffCompare?): Boolean {
        // The cast throws for any other type, so only pairs that areItemsSame matched should reach
        // this.
        otherItem as SprinklrImageUiModel
        // id is left out here because areItemsSame already compared it.
        return (title == otherItem.title)
                && (isTextExpanded == otherItem.isTextExpanded)
                && (thumbnailUrl == otherItem.thumbnailUrl)
                && (thumbnailRatio == otherItem.thumbnailRatio)
                && (metaData == otherItem.metaData)
                && (infoModel == otherItem.infoModel)
    }
}
