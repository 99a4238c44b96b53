package com.cydevia.shorts.viewmodel

import com.cydevia.common.video.model.RelatableVideo

/**
 * This is what we display on this View, basically a wrapper for the underlying display objects
 */
class ShortsPayload(val shorts: List<ShortVideo>) {

    companion object {

        /**
         * Keeps the input order and skips videos that ShortVideo.build rejects.
         */
        fun build(videos: List<RelatableVideo>): ShortsPayload {
            return ShortsPayload(
                videos.mapNotNull { ShortVideo.build(it) }
            )
        }
    }
}
