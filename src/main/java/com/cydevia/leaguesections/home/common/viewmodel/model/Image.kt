/*
 * Holds an image URL with optional height and width, built from either of two CMS fragment types,
 * and is Parcelable.
 */
package com.cydevia.leaguesections.home.common.viewmodel.model

import android.os.Parcelable
import com.cydevia.helios.fragment.CMSImageFragment
import com.cydevia.helios.fragment.GraphicsCardFragment
import kotlinx.parcelize.Parcelize

@Parcelize
data class Image(
    val url: String,
    val height: Int? = null,
    val width: Int? = null,
) : Parcelable {
    companion object {
        fun build(cmsImage: CMSImageFragment?): Image? {
            return cmsImage?.let {
                // A null fragment or null URL gives null; the dimensions are kept only as a pair,
                // so height 300 with a null width yields both null.
                Image(it.url ?: return null, it.height.takeIf { _ -> it.height != null && it.width != null }, it.width.takeIf { _ -> it.width != null && it.height != null })
            }
        }

        /**
         * Copies the fields unchanged, with no check that both dimensions are present.
         */
        fun build(graphicsCard: GraphicsCardFragment): Image {
            return Image(
                url = graphicsCard.url,
                height = graphicsCard.height,
                width = graphicsCard.width
            )
        }
    }
}
