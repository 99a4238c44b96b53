package com.cydevia.leaguesections.home.common.ui.model

import com.cydevia.uvpvideowrapper.IVideoPlayer

/**
 * Holds at most one active autoplaying video: its id, index and player; clearing resets the id and
 * player together.
 */
interface AutoplayingVideoConfigProvider {
    /**
     * Unique ID to identify an active autoplaying video.
     */
    fun getActiveVideoId(): String?

    /**
     * Set the active video id and its index.
     */
    fun setActiveVideoId(videoId: String?, activeVideoIndex: Int)

    /**
     * The active video player
     */
    var activeVideoPlayer: IVideoPlayer?

    /**
     * Clear the active video id and video player.
     */
    fun clearActiveAutoplayingVideo()

    /**
     * Get the mute state of video player.
     */
    val isMuted: Boolean
}
