/*
 * Callbacks for when a video player is bound, replaced, or stopped.
 */
package com.cydevia.common.video.ui

import com.cydevia.uvpvideowrapper.IVideoPlayer

interface IVideoPlayerBoundListener {
    fun onVideoBound(videoPlayer: IVideoPlayer?)
    fun onVideoPlayerReplaced(videoPlayer: IVideoPlayer?)
    fun onVideoStopped()

}
