/*
 * Acts as a predicate that is true when a video's id appears in the held video list; a null list
 * always gives false.
 */
package com.cydevia.leaguesections.news.ui.model

import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.model.RelatableVideos

internal class ArenaVideoMatcher(private val videos: RelatableVideos) : (RelatableVideo) -> Boolean {
    override fun invoke(arenaVideo: RelatableVideo): Boolean {
        return videos.videoList?.firstOrNull { it.id == arenaVideo.id } != null
    }
}
