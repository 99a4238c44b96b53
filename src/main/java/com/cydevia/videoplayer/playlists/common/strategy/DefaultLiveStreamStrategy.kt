/*
 * A strategy that moves the view model to PLAYER_PLAY_NEXT with the given config and never asks
 * for sign-in.
 */
package com.cydevia.videoplayer.playlists.common.strategy

import android.content.Context
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.videoplayer.player.ui.model.VideoPlayerState
import com.cydevia.videoplayer.viewmodel.VideoPlayerViewModel

/**
 * This strategy will handle playing live stream.
 */
class DefaultLiveStreamStrategy : IPlaybackStrategy {
    /**
     * @see com.cydevia.videoplayer.playlists.common.strategy.IPlaybackStrategy.playVideo
     */
    override fun playVideo(context: Context, liveVideoInterface: LiveVideoInterface, videoPlayerViewModel: VideoPlayerViewModel?, playVideoConfig: PlayVideoConfigWrapper?): Boolean {
        // With a null view model nothing happens, but the result is still false.
        videoPlayerViewModel?.moveToState(VideoPlayerState.PLAYER_PLAY_NEXT, playVideoConfig)
        return false
    }
}
