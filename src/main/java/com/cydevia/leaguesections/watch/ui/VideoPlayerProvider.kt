/*
 * Declares how a video player is fetched for a view, stored under a player id, and cleared.
 */
package com.cydevia.leaguesections.watch.ui

import com.cydevia.uvpvideowrapper.IVideoPlayer
import com.cydevia.uvpvideowrapper.SportsVideoView

interface VideoPlayerProvider {
    fun getVideoPlayer(videoView: SportsVideoView, playerId: String?): IVideoPlayer?
    fun setVideoPlayer(player: IVideoPlayer, playerId: String?)
    fun clear()
}
