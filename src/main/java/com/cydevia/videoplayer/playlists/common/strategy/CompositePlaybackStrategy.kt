/*
 * A playback strategy that launches a live video through VideoPlayerLaunchHelper, using the
 * Omniture data held in the view model's extras. It returns whether an Adobe sign-in is still
 * needed. Without Omniture data nothing is launched.
 */
package com.cydevia.videoplayer.playlists.common.strategy

import android.content.Context
import com.cydevia.cbssn.AdobeAccessEnablerImpl
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.common.video.model.PlayVideoConfigWrapper
import com.cydevia.data.video.model.LiveVideoData
import com.cydevia.debug.Diagnostics
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cydevia.videoplayer.viewmodel.VideoPlayerViewModel

/**
 * This strategy will play composite/non-avod videos
 */
class CompositePlaybackStrategy : IPlaybackStrategy {
    private val tag = "CompositePlaybackStrategy"

    /*
    * @see com.cydevia.videoplayer.playlists.common.strategy.IPlaybackStrategy.playVideo
    */
    override fun playVideo(
            context: Context,
            liveVideoInterface: LiveVideoInterface,
            videoPlayerViewModel: VideoPlayerViewModel?,
            playVideoConfig: PlayVideoConfigWrapper?): Boolean {
        // This is null when the view model, its extras or the Omniture data is missing.
        val omniture = videoPlayerViewModel?.videoPlayerExtras?.omnitureData

        omniture?.let {
            VideoPlayerLaunchHelper.playLiveVideoInterface(
                    context,
                    liveVideoInterface,
                    omniture,
                    videoPlayerViewModel?.videoPlayerExtras?.previousViewGuid,
                    false,
                    videoPlayerViewModel?.videoPlayerExtras?.fromEventTracker
            )

            // This is true only for LiveVideoData whose preferred auth provider is "adobe" while
            // the user is not signed in. Any other video type yields false.
            val isSignedInNeeded = (liveVideoInterface as? LiveVideoData)?.getPreferredAuthProvider() == "adobe" && !AdobeAccessEnablerImpl.isSignedIn()

            return isSignedInNeeded
        }

        // This is reached only when the Omniture data is missing. It throws in diagnostics mode
        // and otherwise returns false.
        Diagnostics.w(tag, "Missing Omniture Data!")
        if (Diagnostics.getInstance().isEnabled) {
            throw IllegalStateException("Missing Omniture Data!")
        }

        return false
    }
}
