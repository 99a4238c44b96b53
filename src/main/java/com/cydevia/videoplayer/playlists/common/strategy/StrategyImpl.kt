/*
 * The entry point that picks a playback strategy for a video. Live videos that are restricted or
 * have pre- or post-event programming go to CompositePlaybackStrategy. All other videos go to
 * DefaultLiveStreamStrategy, with a config built when none is supplied. A new strategy instance is
 * created on every call.
 */
package com.cydevia.videoplayer.playlists.common.strategy

import android.content.Context
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.data.video.model.LiveVideoData
import com.cydevia.debug.Diagnostics
import com.cydevia.utils.OmnitureData
import com.cydevia.videoplayer.viewmodel.VideoPlayerViewModel

object StrategyImpl : IPlaybackStrategy {
    /**
     * @see com.cydevia.videoplayer.playlists.common.strategy.IPlaybackStrategy.playVideo
     */
    override fun playVideo(
            context: Context,
            liveVideoInterface: LiveVideoInterface,
            videoPlayerViewModel: VideoPlayerViewModel?,
            playVideoConfig: PlayVideoConfigWrapper?): Boolean {
        // The pre- and post-event checks are only possible when the video is LiveVideoData. For
        // any other type they count as false.
        val liveVideoData: LiveVideoData? = (liveVideoInterface as? LiveVideoData)
        val isLive = liveVideoInterface.isLive

        // A non-live video always takes the default branch, even when it is restricted.
        return if (isLive && (liveVideoInterface.isRestricted || liveVideoData?.hasPreEventProgrammed() == true || liveVideoData?.hasPostEventProgrammed() == true)) {
            CompositePlaybackStrategy().playVideo(context, liveVideoInterface, videoPlayerViewModel, playVideoConfig)
        } else {
            // This is resolved before the config is checked. In diagnostics mode a missing
            // Omniture therefore throws even when playVideoConfig is supplied, and otherwise an
            // empty OmnitureData is used instead.
            val omniture = videoPlayerViewModel?.videoPlayerExtras?.omnitureData ?: if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Missing omniture data")
            } else {
                OmnitureData.newInstance()
            }
            DefaultLiveStreamStrategy().playVideo(context,
                    liveVideoInterface,
                    videoPlayerViewModel,
                    playVideoConfig ?: VideoUtil.createLiveVideoConfig(liveVideoInterface, omniture)
            )
        }
    }
}
