/*
 * Wraps the JSON "data" array of RelatableVideo items as a video list container; a missing array
 * acts as an empty list with count 0.
 */
package com.cydevia.common.video.model

import com.cydevia.common.video.IVideoListContainer
import com.cydevia.common.video.VideoOnDemandInterface
import com.google.gson.annotations.SerializedName

class RelatableVideos : IVideoListContainer {
        @SerializedName("data")
        var videoList: List<@JvmSuppressWildcards RelatableVideo>? = null

        override fun getVideos(): List<VideoOnDemandInterface> = videoList?.let { ArrayList<VideoOnDemandInterface>(it) } ?: emptyList()

        override fun getCount() = videoList?.size ?: 0

        override fun isEmpty() = videoList.isNullOrEmpty()
}
