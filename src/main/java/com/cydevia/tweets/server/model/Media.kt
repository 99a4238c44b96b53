/*
 * Gson model for one media item of a tweet, with its key, type, preview image, size, duration and
 * variant URLs.
 */
package com.cydevia.tweets.server.model

import com.google.gson.annotations.SerializedName

class Media(
    @field:SerializedName("media_key") val key: String?,
    val type: String?,
    val url: String?,
    @field:SerializedName("preview_image_url") val thumbnail: String?,
    @field:SerializedName("duration_ms") val durationMs: Int?,
    val variants: List<MediaVariant>?,
    val height: Int?,
    val width: Int?
) {
    companion object {
        /**
         * String constants for the type values named here.
         */
        const val MEDIA_TYPE_GIF = "animated_gif"
        const val MEDIA_TYPE_VIDEO = "video"
        const val MEDIA_TYPE_PHOTO = "photo"
    }
}
