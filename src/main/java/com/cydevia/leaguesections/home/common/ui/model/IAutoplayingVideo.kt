/*
 * Marks feed items that autoplay a video by id; the GIF flag defaults to false and the diff
 * payload to null.
 */
package com.cydevia.leaguesections.home.common.ui.model

interface IAutoplayingVideo {
    val autoplayingVideoId: String
    val isAutoplayingGif: Boolean
        get() = false
    val autoplayDiffPayload: Any?
        get() = null
}
