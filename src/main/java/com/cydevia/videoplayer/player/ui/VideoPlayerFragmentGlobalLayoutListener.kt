package com.cydevia.videoplayer.player.ui

import android.util.Rational
import android.view.ViewTreeObserver

import com.cydevia.utils.FragmentExtensions

/**
 * Passes the video view's aspect ratio to the view model once it has been laid out, then unregisters itself
 */
class VideoPlayerFragmentGlobalLayoutListener(private val fragment: VideoPlayerFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        with(FragmentExtensions) {
            fragment.runIfViewExists {
                // Without a view binding the listener stays registered and tries again on the next
                // layout pass.
                val videoView = fragment.videoPlayerBinding?.videoPlayerVideoView ?: return@runIfViewExists
                // Unregister first so the ratio is reported only once, from the first layout that
                // has the view.
                videoView.viewTreeObserver.removeOnGlobalLayoutListener(this@VideoPlayerFragmentGlobalLayoutListener)
                fragment.videoPlayerViewModel?.videoPlayerAspectRatio =
                    Rational(videoView.measuredWidth, videoView.measuredHeight)
            }
        }
    }
}
