/*
 * Wraps one Image for a mixed-media list and keys it by the image URL, so two entries with the
 * same URL count as the same item. Content equality then depends on the Image and the info model.
 */
package com.cydevia.leaguesections.home.common.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.home.common.ui.adapter.IMixedMediaItem
import com.cydevia.leaguesections.home.common.viewmodel.model.Image

class SprinklrMixedMediaImage(
    val id: String,
    val image: Image,
    val infoModel: HomeFeedContentInfoModel?
) : IMixedMediaItem {

    companion object {
        fun build(image: Image, infoModel: HomeFeedContentInfoModel?) : SprinklrMixedMediaImage {
            return SprinklrMixedMediaImage(
                id = image.url,
                image = image,
                infoModel = infoModel
            )
        }
    }

    override fun areItemsSame(otherItem: IDiffCompare?): Boolean {
        return (otherItem is SprinklrMixedMediaImage) && (id == otherItem.id)
    }

    override fun areContentsSame(otherItem: IDiffCompare?): Boolean {
        // The cast throws for any other type, so only pairs that areItemsSame matched should reach
        // this.
        otherItem as SprinklrMixedMediaImage
        return (image == otherItem.image) && (infoModel == otherItem.infoModel)
    }
}
