package com.cydevia.uvpvideowrapper

/**
 * A screen that holds the one SportsVideoView playing in it, so the view can be handed on and
 * released with the screen's lifecycle.
 */
interface IVideoPlayerLifecycleContainer {
    fun setVideoView(videoView: SportsVideoView)
    fun clearVideoView()
    fun getPlayingView(): SportsVideoView?
}
