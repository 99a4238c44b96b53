/*
 * Coordinates the overlay UI of a VideoPlayerFragment: the play/pause button, the 15-second skip
 * buttons, the control bar, the toolbar's children, a pre-event decorator and a dimming overlay.
 * toggleVideoControl shows or hides these, and an auto-hide Runnable, restarted on each
 * interaction, hides them again after three seconds. Almost every action first checks
 * getParentContext, so it does nothing once the fragment no longer has a live context. The
 * constructor hides everything, wires the click and seek-bar listeners and registers for the
 * fragment's lifecycle: ON_STOP releases the orientation listener and hands orientation back to
 * the sensor, and ON_DESTROY clears pending animations. The resize button forces portrait or
 * landscape, and an OrientationEventListener returns control to the sensor once the device is
 * tilted to match.
 */
package com.cydevia.videoplayer.player.ui

import android.animation.Animator
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.util.Rational
import android.graphics.drawable.AnimatedVectorDrawable
import android.view.OrientationEventListener
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.cydevia.common.utils.isOpenFoldingDevice
import com.cydevia.debug.Diagnostics
import com.cydevia.utils.FragmentExtensions.getContextIfAlive
import com.cydevia.utils.getReferencedViews
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.videoplayer.player.ui.model.VideoPlayerState
import com.cydevia.videoplayer.viewmodel.VideoPlayerViewModel
import com.cydevia.view.animation.AnimationUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.VideoPlayerContainerBinding

/**
 * Length of the overlay fade-out used by toggleVideoControl.
 */
private const val FADE_OUT_ANIMATION_DURATION = 300L

/**
 * Idle time after the last interaction before hideControls runs.
 */
private const val HIDE_CONTROLS_DURATION_IN_MS = 3000L

private const val SEEK_BY_DURATION_IN_MS = 15000L

/**
 * Degree bounds for the angles OrientationEventListener reports. An angle below 50 or above 320
 * counts as portrait, so 10 and 340 are both portrait.
 */
private const val MIN_PORTRAIT_VALUE = 50

private const val MAX_PORTRAIT_VALUE = 320

/**
 * Landscape covers 75–90 inclusive.
 */
private const val MIN_LANDSCAPE_VALUE = 75

private const val MAX_LANDSCAPE_VALUE = 90

/**
 * Reverse landscape covers 220–280 inclusive; isLandscape accepts either band.
 */
private const val MIN_REVERSE_LANDSCAPE_VALUE = 220

private const val MAX_REVERSE_LANDSCAPE_VALUE = 280

private const val TAG = "VideoPlayerControlsHelper"

class VideoPlayerControlsHelper(
    private val parent: VideoPlayerFragment,
    private val videoPlayerViewModel: VideoPlayerViewModel,
    private val videoMetadataViewBindHelper: VideoMetadataViewBindHelper,
    internal val videoPlayerBinding: VideoPlayerContainerBinding
) : LifecycleObserver {
    /**
     * Created on the first resize click, and disabled and dropped in onStop.
     */
    private var orientationEventListener: OrientationEventListener? = null
    /**
     * Written by showToolbar and hideToolbar. While an ad plays or before content starts,
     * toggleVideoControl decides between showing and hiding from this flag, because the control
     * bar's visibility is not used there.
     */
    private var toolbarShown = false
    /**
     * When true, toggleVideoControl fades the pre-event decorator back in along with the controls.
     */
    private var preEventSetup = false

    /**
     * Posted 200 ms after the device tilt matches a forced orientation, so the user can rotate
     * freely again.
     */
    internal val useSensorRunnable = Runnable {
        getParentContext()?.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }
    
    /**
     * The auto-hide target; resetControlsTimer posts it on the video view.
     */
    private val hideControls = Runnable {
        toggleVideoControl(false)
    }

    /**
     * The auto-hide timer is restarted first, so the controls stay up after a tap. The button's
     * meaning comes from the player's user-paused flag, not from the icon.
     */
    private val playPauseListener = View.OnClickListener {
        resetControlsTimer()
        getParentContext()?.let { fragment ->
            if (videoPlayerBinding.videoPlayerControl.isUserPaused()) {
                // Resuming makes the seek buttons visible again for non-live content before playback restarts.
                val isLive = videoPlayerViewModel.videoPlayerExtras?.playVideoConfig?.isLive ?: false
                // Missing config counts as not live, so the seek buttons are shown.
                videoPlayerBinding.videoPlayerPlaybackSeekControls.visibility = if (isLive) View.GONE else View.VISIBLE
                showPauseButton()
                videoPlayerBinding.videoPlayerControl.resumeVideo()
                videoPlayerViewModel.moveToState(VideoPlayerState.PLAYER_PLAYING)
            } else {
                showPlayButton()
                videoPlayerBinding.videoPlayerControl.pauseVideo()
                videoPlayerViewModel.moveToState(VideoPlayerState.PLAYER_PAUSED)
            }
        }
    }

    /**
     * Ignores the tap while the playback controls are not visible or an ad is playing. Outside ads
     * it calls toggleVideoControl(false) instead, which flips the overlay's visibility.
     */
    private val fastForwardListener = View.OnClickListener {
        getParentContext()?.let { fragment ->
            if (videoPlayerBinding.videoPlayerPlaybackControls.visibility != View.VISIBLE ||
                videoPlayerBinding.videoPlayerVideoView.isAdPlaying) {
                Diagnostics.d(TAG, "Ignoring fast forward now!")
                if (!videoPlayerBinding.videoPlayerVideoView.isAdPlaying) {
                    toggleVideoControl(false)
                }
                return@let
            }

            val videoPlayerExtras = videoPlayerViewModel.videoPlayerExtras
            val playVideoConfig = videoPlayerExtras?.playVideoConfig
            // Seeking is allowed when the extras or config are missing, or when the content is not
            // live.
            if ((videoPlayerExtras == null || playVideoConfig == null || !playVideoConfig.isLive)) {
                val total = videoPlayerBinding.videoPlayerVideoView.duration
                if (total > 0) {
                    // The target is clamped to the end: at position 590000 of total 600000, 605000
                    // becomes 600000.
                    var seekToPosition = (videoPlayerBinding.videoPlayerVideoView.currentPosition + 15_000L)
                    if (seekToPosition >= total) {
                        // Clamp to the end of the video
                        seekToPosition = total.toLong()
                    }
                    // The button's icon spins back from 200° to 0° with an overshoot over 400 ms.
                    videoPlayerBinding.videoPlayerSeekForward.rotation = 200.0f
                    videoPlayerBinding.videoPlayerSeekForward.animate().rotation(0.0f)
                        .setInterpolator(OvershootInterpolator()).setDuration(400).start()
                    resetControlsTimer()
                    videoPlayerBinding.videoPlayerVideoView.seekTo(seekToPosition.toInt())
                    // Reuses the play/pause handler, so skipping while paused also resumes
                    // playback and moves the view model to PLAYER_PLAYING.
                    if (videoPlayerBinding.videoPlayerControl.isUserPaused()) {
                        playPauseListener.onClick(videoPlayerBinding.videoPlayerControl)
                    }
                }
            } else {
                Diagnostics.d(TAG, "Ignoring fast forward now!")
                if (!videoPlayerBinding.videoPlayerVideoView.isAdPlaying) {
                    toggleVideoControl(false)
                }
            }
        }
    }

    /**
     * Mirrors fastForwardListener, using the same ignore rules but seeking backwards.
     */
    private val rewindListener = View.OnClickListener {
        getParentContext()?.let { fragment ->
            if (videoPlayerBinding.videoPlayerPlaybackControls.visibility != View.VISIBLE ||
                videoPlayerBinding.videoPlayerVideoView.isAdPlaying) {
                Diagnostics.d(TAG, "Ignoring rewind now!")
                if (!videoPlayerBinding.videoPlayerVideoView.isAdPlaying) {
                    toggleVideoControl(false)
                }
                return@let
            }
            val videoPlayerExtras = videoPlayerViewModel.videoPlayerExtras
            val playVideoConfig = videoPlayerExtras?.playVideoConfig
            if ((videoPlayerExtras == null || playVideoConfig == null || !playVideoConfig.isLive)) {
                val total = videoPlayerBinding.videoPlayerVideoView.duration
                if (total > 0) {
                    // The target is clamped to the start: at position 10000, -5000 becomes 0.
                    var seekToPosition = (videoPlayerBinding.videoPlayerVideoView.currentPosition - 15_000L)
                    if (seekToPosition < 0) {
                        seekToPosition = 0
                    }
                    // Spins the opposite way to the fast-forward icon.
                    videoPlayerBinding.videoPlayerSeekRewind.rotation = -200.0f
                    videoPlayerBinding.videoPlayerSeekRewind.animate().rotation(0.0f).setDuration(400)
                        .setInterpolator(OvershootInterpolator()).start()
                    resetControlsTimer()
                    videoPlayerBinding.videoPlayerVideoView.seekTo(seekToPosition.toInt())
                    if (videoPlayerBinding.videoPlayerControl.isUserPaused()) {
                        playPauseListener.onClick(videoPlayerBinding.videoPlayerControl)
                    }
                }
            } else {
                Diagnostics.d(TAG, "Ignoring rewind now!")
                if (!videoPlayerBinding.videoPlayerVideoView.isAdPlaying) {
                    toggleVideoControl(false)
                }
            }
        }
    }
    
    /**
     * Hides the overlay when its fade-out ends. onAnimationCancel routes to onAnimationEnd so that
     * a cancelled fade also leaves it GONE. The fade-in sets its listener to null, so this
     * listener does not fire then.
     */
    private var overlayAnimationListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            videoPlayerBinding.videoPlayerOverlay.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {
            onAnimationEnd(animation)
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    /**
     * Attached only to the last referenced view's scale-out, so the whole playback-control group
     * goes GONE once the last of those animations ends or is cancelled.
     */
    private val playPauseHideListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            videoPlayerBinding.videoPlayerPlaybackControls.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {
            onAnimationEnd(animation)
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    init {
        // Setup runs only if the fragment has a live context at construction; otherwise no
        // listeners are wired.
        getParentContext()?.let { fragment ->
            fragment.lifecycle.addObserver(this@VideoPlayerControlsHelper)
            videoPlayerBinding.videoPlayerPlaybackControls.visibility = View.GONE
            videoPlayerBinding.videoPlayerOverlay.visibility = View.GONE
            videoPlayerBinding.videoPlayerControl.visibility = View.GONE
            videoPlayerBinding.videoPlayerPreEventDecorator.visibility = View.GONE
            hideToolbar()
            videoPlayerBinding.videoPlayerPlayPause.setOnClickListener(playPauseListener)
            videoPlayerBinding.videoPlayerSeekForwardClickHandler.setOnClickListener(fastForwardListener)
            videoPlayerBinding.videoPlayerSeekRewindClickHandler.setOnClickListener(rewindListener)
            videoMetadataViewBindHelper.runPlayerSubtitleAnimations()
            val videoPlayerExtras = videoPlayerViewModel.videoPlayerExtras
            videoPlayerExtras?.let { vpe ->
                vpe.playVideoConfig?.let { config ->
                    if (!config.isLive) {
                        // Installed only when the extras and config both exist and the content is
                        // not live. It forwards to VideoPlayerControl and restarts the auto-hide
                        // timer when a drag starts and when it ends.
                        videoPlayerBinding.videoPlayerControl.getSeekbar().setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                                seekBar?.let {
                                    videoPlayerBinding.videoPlayerControl.onProgressChanged(it, progress, fromUser)
                                }
                            }

                            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                                seekBar?.let {
                                    videoPlayerBinding.videoPlayerControl.onStartTrackingTouch(it)
                                }
                                resetControlsTimer()
                            }

                            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                                seekBar?.let {
                                    videoPlayerBinding.videoPlayerControl.onStopTrackingTouch(it)
                                }
                                resetControlsTimer()
                            }
                        })
                    }
                }
            }

            // The resize button is hidden on open folding devices.
            videoPlayerBinding.videoPlayerControl.getResizeView().setVisibleOrGone(isOpenFoldingDevice(getBindingContext()).not())

            videoPlayerBinding.videoPlayerControl.getResizeView().setOnClickListener {
                // Requests the orientation opposite to the current configuration.
                fragment.activity?.requestedOrientation = if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
                // The listener is created once and enabled again on every click.
                if (orientationEventListener == null) {
                    orientationEventListener = object : OrientationEventListener(fragment.context) {
                        override fun onOrientationChanged(orientation: Int) {
                            // Possible tilt angles: left landscape, right landscape, portrait
                            if ((fragment.activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && isLandscape(orientation)) ||
                                (fragment.activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && isPortrait(orientation))) {
                                // Fires only when the physical tilt matches the orientation that
                                // was forced; the 200 ms delay lets the rotation settle before the
                                // sensor takes over.
                                videoPlayerBinding.videoPlayerControl.getResizeView().postDelayed(useSensorRunnable, 200)
                            }
                        }
                        
                        private fun isPortrait(orientation: Int): Boolean {
                            // Example: 30 and 340 count as portrait, while 180 does not.
                            return ((orientation < MIN_PORTRAIT_VALUE) || (orientation > MAX_PORTRAIT_VALUE))
                        }

                        private fun isLandscape(orientation: Int): Boolean {
                            // Example: 80 and 250 count as landscape, while 100 and 200 do not.
                            return (((orientation in MIN_LANDSCAPE_VALUE..MAX_LANDSCAPE_VALUE)
                                    || (orientation in MIN_REVERSE_LANDSCAPE_VALUE..MAX_REVERSE_LANDSCAPE_VALUE)))
                        }
                    }
                }
                orientationEventListener?.enable()
            }
        }
    }

    /**
     * Returns the fragment only while getContextIfAlive returns non-null; callers use the null
     * result to skip work.
     */
    private fun getParentContext(): VideoPlayerFragment? {
        return if (parent.getContextIfAlive() != null) {
            parent
        } else {
            null
        }
    }

    /**
     * Taken from the container view, so a context is available without going through the fragment
     * check.
     */
    fun getBindingContext(): Context {
        return videoPlayerBinding.videoPlayerVideoContainer.context
    }

    fun showPlayButton() {
        // Changes the icon only for started content outside ads. It plays the pause-to-play
        // animation, or falls back to the static play icon when no drawable is obtained.
        if (!videoPlayerBinding.videoPlayerVideoView.isAdPlaying && videoPlayerBinding.videoPlayerVideoView.isContentStarted) {
            getParentContext()?.let { fragment ->
                val pauseToPlayDrawable = fragment.context?.let {
                    ContextCompat.getDrawable(it, R.drawable.avd_pause_to_play) as AnimatedVectorDrawable?
                }
                pauseToPlayDrawable?.let {
                    videoPlayerBinding.videoPlayerPlayPause.setImageDrawable(pauseToPlayDrawable)
                    pauseToPlayDrawable.start()
                }  ?: run {
                    videoPlayerBinding.videoPlayerPlayPause.setImageResource(R.drawable.ic_video_player_play)
                }
            }
        }
    }

    /**
     * Refreshes the provider logo, resize-button visibility and resize icon; the compact icon is
     * shown in landscape and the full-screen icon otherwise.
     */
    fun updateOrientation() {
        getParentContext()?.let { fragment ->
            videoMetadataViewBindHelper.setupProviderLogo()
            videoPlayerBinding.videoPlayerControl.getResizeView().setVisibleOrGone(isOpenFoldingDevice(getBindingContext()).not())
            videoPlayerBinding.videoPlayerControl.getResizeView().setImageResource(
                if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    R.drawable.ic_compact_control
                } else {
                    R.drawable.ic_full_screen_button
                })
        }
    }

    /**
     * Keeps the view model's aspect ratio in step with the laid-out video view; the activity builds
     * its picture-in-picture params from it. A view not measured yet leaves the last ratio.
     */
    fun setPictureInPictureLayoutParams() {
        val videoView = videoPlayerBinding.videoPlayerVideoView
        // A view not measured yet has zero size; it is skipped, so Rational never receives a zero
        // height.
        if (videoView.measuredWidth > 0 && videoView.measuredHeight > 0) {
            videoPlayerViewModel.videoPlayerAspectRatio = Rational(videoView.measuredWidth, videoView.measuredHeight)
        }
    }

    /**
     * Three cases. In picture-in-picture mode everything is hidden. During an ad or before content
     * starts, only the control bar, toolbar and decorator toggle, based on toolbarShown. For
     * started content, the decision follows the control bar's visibility. ignoreIfShown leaves
     * shown controls in place; in the content case it also restarts the timer.
     */
    fun toggleVideoControl(inPictureInPictureMode: Boolean, ignoreIfShown: Boolean = false) {
        getParentContext()?.let { fragment ->
            if (inPictureInPictureMode) {
                videoPlayerBinding.videoPlayerPlaybackControls.visibility = View.GONE
                videoPlayerBinding.videoPlayerOverlay.visibility = View.GONE
                videoPlayerBinding.videoPlayerControl.visibility = View.GONE
                videoPlayerBinding.videoPlayerPreEventDecorator.visibility = View.GONE
                hideToolbar()
            } else {
                if (videoPlayerBinding.videoPlayerVideoView.isAdPlaying || videoPlayerBinding.videoPlayerVideoView.isContentStarted.not()) {
                    // No auto-hide is pending here, and the playback buttons and overlay stay
                    // hidden.
                    videoPlayerBinding.videoPlayerVideoView.removeCallbacks(hideControls)
                    videoPlayerBinding.videoPlayerPlaybackControls.visibility = View.GONE
                    videoPlayerBinding.videoPlayerOverlay.visibility = View.GONE
                    if (toolbarShown) {
                        if (ignoreIfShown) {
                            return@let
                        }
                        hideToolbar()
                        AnimationUtils.slideOutDown(videoPlayerBinding.videoPlayerControl, null, 0L)
                        AnimationUtils.fadeOut(videoPlayerBinding.videoPlayerPreEventDecorator, null, 0L, 300)
                    } else {
                        showToolbar()
                        AnimationUtils.slideInUp(videoPlayerBinding.videoPlayerControl, null, 0L)
                        if (preEventSetup) {
                            AnimationUtils.fadeIn(videoPlayerBinding.videoPlayerPreEventDecorator, null, 0L, 300)
                        }
                    }
                } else {
                    // Cancels running animations and the pending hide, so a half-finished show or
                    // hide cannot undo this toggle.
                    clearPendingAnimations()
                    // A GONE control bar is read as hidden, so the controls are shown and the
                    // auto-hide countdown starts.
                    if (videoPlayerBinding.videoPlayerControl.visibility == View.GONE) {
                        animateInPlaybackControls()
                        AnimationUtils.slideInUp(videoPlayerBinding.videoPlayerControl, null, 0L)
                        if (preEventSetup) {
                            AnimationUtils.fadeIn(videoPlayerBinding.videoPlayerPreEventDecorator, null, 0L, 300)
                        }
                        showToolbar()
                        videoPlayerBinding.videoPlayerControl.onShown()
                        videoPlayerBinding.videoPlayerOverlay.visibility = View.VISIBLE
                        // The fade-in sets no listener, so overlayAnimationListener from an
                        // earlier fade-out cannot hide the overlay.
                        videoPlayerBinding.videoPlayerOverlay.animate().alpha(1.0f).setInterpolator(DecelerateInterpolator())
                            .setDuration(300).setListener(null).start()
                        resetControlsTimer()
                    } else {
                        // A request to show controls that are already up only extends the
                        // countdown.
                        if (ignoreIfShown) {
                            resetControlsTimer()
                            return@let
                        }
                        animateOutPlaybackControls()
                        videoPlayerBinding.videoPlayerOverlay.animate().alpha(0.0f).setInterpolator(DecelerateInterpolator())
                            .setDuration(FADE_OUT_ANIMATION_DURATION).setListener(overlayAnimationListener).start()
                        AnimationUtils.slideOutDown(videoPlayerBinding.videoPlayerControl, null, 0L)
                        AnimationUtils.fadeOut(videoPlayerBinding.videoPlayerPreEventDecorator, null, 0L, 300)
                        hideToolbar()
                    }
                }
            }
        }
    }

    private fun animateInPlaybackControls() {
        // Skipped during ads and before content starts. Otherwise the group becomes visible, with
        // the seek buttons shown only for non-live content, and each referenced view scales back
        // to full size.
        if (videoPlayerBinding.videoPlayerVideoView.isAdPlaying.not() && videoPlayerBinding.videoPlayerVideoView.isContentStarted) {
            getParentContext()?.let { fragment ->
                videoPlayerBinding.videoPlayerPlaybackControls.visibility = View.VISIBLE
                val videoPlayerExtras = videoPlayerViewModel.videoPlayerExtras
                val isLive = videoPlayerExtras?.playVideoConfig?.isLive ?: false
                videoPlayerBinding.videoPlayerPlaybackSeekControls.visibility = if (isLive) View.GONE else View.VISIBLE
                videoPlayerBinding.videoPlayerPlaybackControls.getReferencedViews()
                    .forEachIndexed { _, view ->
                        view.animate().scaleX(1.0f).scaleY(1.0f)
                            .setInterpolator(DecelerateInterpolator())
                            .setDuration(300).setListener(null).start()
                    }
            }
        }
    }

    /**
     * Scales the referenced views to zero; the GONE switch waits for the last view's animation
     * through playPauseHideListener.
     */
    private fun animateOutPlaybackControls() {
        getParentContext()?.let { fragment ->
            videoPlayerBinding.videoPlayerPlaybackControls.getReferencedViews()
                .forEachIndexed { index, view ->
                    view.animate().scaleX(0.0f).scaleY(0.0f)
                        .setInterpolator(DecelerateInterpolator())
                        .setDuration(300)
                        .setListener(if (index == videoPlayerBinding.videoPlayerPlaybackControls.getReferencedViews().size - 1) {
                            playPauseHideListener
                        } else {
                            null
                        })
                        .start()
                }
        }
    }

    /**
     * The flag is cleared even without a live context, but the toolbar's children are hidden only
     * with one. The toolbar itself is not touched.
     */
    fun hideToolbar() {
        toolbarShown = false
        getParentContext()?.let { fragment ->
            for (i in 0 until videoPlayerBinding.videoFragmentToolbar.childCount) {
                videoPlayerBinding.videoFragmentToolbar.getChildAt(i).visibility = View.GONE
            }
        }
    }

    /**
     * Removing before posting keeps at most one pending hide. A tap at t and another at t+2 s hide
     * the controls at t+5 s.
     */
    private fun resetControlsTimer() {
        getParentContext()?.let { fragment ->
            videoPlayerBinding.videoPlayerVideoView.removeCallbacks(hideControls)
            videoPlayerBinding.videoPlayerVideoView.postDelayed(hideControls, HIDE_CONTROLS_DURATION_IN_MS)
        }
    }

    fun clearPendingAnimations() {
        getParentContext()?.let { fragment ->
            if (fragment.isAdded) {
                videoPlayerBinding.videoPlayerPlayPause.clearAnimation()
                videoPlayerBinding.videoPlayerControl.clearAnimation()
                videoPlayerBinding.videoPlayerPreEventDecorator.clearAnimation()
                videoPlayerBinding.videoPlayerVideoView.removeCallbacks(hideControls)
                videoPlayerBinding.videoPlayerOverlay.clearAnimation()
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @SuppressWarnings("unused")
    fun onDestroy() {
        // Stops animations and the pending hide before the fragment is destroyed.
        clearPendingAnimations()
    }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @SuppressWarnings("unused")
    fun onStop() {
        // Drops a pending sensor handoff and restores sensor orientation at once, so a forced
        // orientation does not outlive the screen.
        getParentContext()?.let { fragment ->
            videoPlayerBinding.videoPlayerControl.getResizeView().removeCallbacks(useSensorRunnable)
            fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
        // Stops orientation callbacks; the next resize click creates a new listener.
        orientationEventListener?.disable()
        orientationEventListener = null
    }

    /**
     * Mirror of hideToolbar.
     */
    private fun showToolbar() {
        toolbarShown = true
        getParentContext()?.let { fragment ->
            for (i in 0 until videoPlayerBinding.videoFragmentToolbar.childCount) {
                videoPlayerBinding.videoFragmentToolbar.getChildAt(i).visibility = View.VISIBLE
            }
        }
    }
    
    fun showPauseButton() {
        // Same rules as showPlayButton, but plays the play-to-pause animation, with the static
        // pause icon as fallback.
        if (!videoPlayerBinding.videoPlayerVideoView.isAdPlaying && videoPlayerBinding.videoPlayerVideoView.isContentStarted) {
            getParentContext()?.let { fragment ->
                val pauseToPlayDrawable = fragment.context?.let {
                    ContextCompat.getDrawable(it, R.drawable.avd_play_to_pause) as AnimatedVectorDrawable?
                }
                pauseToPlayDrawable?.let {
                    videoPlayerBinding.videoPlayerPlayPause.setImageDrawable(pauseToPlayDrawable)
                    pauseToPlayDrawable.start()
                } ?: run {
                    videoPlayerBinding.videoPlayerPlayPause.setImageResource(R.drawable.ic_video_player_pause)
                }
            }
        }
    }
    
    /**
     * Records pre-event mode in both this helper and the metadata helper, so toggleVideoControl
     * fades the decorator in and out with the controls.
     */
    fun setUpPreEventUI() {
        getParentContext()?.let { fragment ->
            preEventSetup = true
            videoMetadataViewBindHelper.preEventSetup = true
            videoPlayerBinding.videoPlayerPreEventDecorator.visibility = View.VISIBLE
        }
    }
    
    /**
     * Clears pre-event mode in both helpers and hides the decorator.
     */
    fun clearPreEventUI() {
        getParentContext()?.let { fragment ->
            preEventSetup = false
            videoMetadataViewBindHelper.preEventSetup = false
            videoPlayerBinding.videoPlayerPreEventDecorator.visibility = View.GONE
        }
    }
}
