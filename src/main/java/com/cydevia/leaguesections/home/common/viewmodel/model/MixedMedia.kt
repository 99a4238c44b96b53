/*
 * Holds the image and video converted from one social multimedia item, either of which may be
 * null.
 */
package com.cydevia.leaguesections.home.common.viewmodel.model

import com.cydevia.helios.fragment.CMSImageFragment
import com.cydevia.helios.fragment.CMSSocialMultiMediaContentFragment
import com.cydevia.helios.fragment.CMSVideoFragment

/**
 * Defines an image and/or a video
 */
class MixedMedia(
    val image: Image?,
    val video: Video?
) {
    companion object {
        /**
         * Converts each fragment on its own, so both, one or neither may be present; the title
         * override is passed only to the video.
         */
        fun build(
            media: CMSSocialMultiMediaContentFragment.Media,
            videoTitleOverride: String?
        ): MixedMedia {
            return MixedMedia(
                media.cMSImageFragment?.let { Image.build(it) },
                media.cMSVideoFragment?.let { Video.build(it, preferPortrait = false, titleOverride = videoTitleOverride) }
            )
        }
    }
}
