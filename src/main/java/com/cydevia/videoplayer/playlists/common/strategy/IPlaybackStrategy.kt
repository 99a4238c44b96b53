package com.cydevia.videoplayer.playlists.common.strategy

import android.content.Context
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.videoplayer.viewmodel.VideoPlayerViewModel

/**
 * playback strategy that will play playlist video depending on the video type.
 * Ex. Live video need to have different playback.
 *
 *  @property context [Context]
 *  @property liveVideoInterface [LiveVideoInterface] video that needs to be play
 *  @property videoPlayerViewModel [VideoPlayerViewModel]
 *  @property playVideoConfig [PlayVideoConfigWrapper]
 *
 *  @return is signed in needed (aka sign in argument should have been set to true)
 */
interface IPlaybackStrategy {
    /**
     * Returning true tells the caller that sign-in is required. Each implementation decides
     * whether to launch an activity or move player state.
     */
    fun playVideo(
        context: Context,
        liveVideoInterface: LiveVideoInterface,
        videoPlayerViewModel: VideoPlayerViewModel?,
        playVideoConfig: PlayVideoConfigWrapper?
    ): Boolean
}
