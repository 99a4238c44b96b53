/*
 * Flattens an XTweetMediaFragment into a plain value holding size, photo URL, video duration,
 * thumbnail and one playable video URL chosen by media type.
 */
package com.cydevia.leaguesections.home.common.viewmodel.model

import com.cydevia.helios.fragment.XTweetMediaFragment
import com.cydevia.helios.type.XTweetMediaType

data class TweetMedia(val mediaKey: String,
                      val type: XTweetMediaType,
                      val mediaHeight: Int?,
                      val mediaWidth: Int?,
                      val photoUrl: String?,
                      val videoDurationMs: Int?,
                      val videoThumbnailUrl: String?,
                      val videoUrl: String?) {

  companion object {
    /**
     * Copies fragment fields across unchanged, so the fragment's url becomes photoUrl and
     * previewImageURL becomes videoThumbnailUrl; only the video URL is derived.
     */
    fun build(fragmentMedia: XTweetMediaFragment): TweetMedia {
      val mediaKey = fragmentMedia.mediaKey
      val type = fragmentMedia.type
      val height = fragmentMedia.height
      val width = fragmentMedia.width
      val url = fragmentMedia.url
      val durationMs = fragmentMedia.durationMs
      val previewImageURL = fragmentMedia.previewImageURL

      // Animated GIFs take the first variant of any content type, and every other type takes the
      // first HLS variant. Missing variants, an empty list or no matching variant all give null.
      val videoUrl =
          when (fragmentMedia.type) {
            // Get the playable gif url
            XTweetMediaType.ANIMATED_GIF -> fragmentMedia.variants?.firstOrNull()?.url
            // Get the playable m3u8 video url
            else -> fragmentMedia.variants?.firstOrNull { it.contentType == "application/x-mpegURL" }?.url
          }

      return TweetMedia(
          mediaKey = mediaKey,
          type = type,
          mediaHeight = height,
          mediaWidth = width,
          photoUrl = url,
          videoDurationMs = durationMs,
          videoThumbnailUrl = previewImageURL,
          videoUrl = videoUrl)
    }
  }
}
