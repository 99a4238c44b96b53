package com.cydevia.leaguesections.home.player.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.cydevia.data.Configuration
import com.cydevia.leaguesections.home.player.viewmodel.HomeVideoPlayerVideoViewModel
import com.cydevia.leaguesections.home.player.viewmodel.HomeVideoPlayerViewModel
import com.google.android.material.slider.Slider
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentHomeVideoPlayerVideoBinding
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Hosts one video with a custom scrubbing slider and tap-to-toggle controls.
 * currentHomeVideoPlayerStatus is mirrored to the activity viewmodel through setPlayerPaused on
 * every state change.
 */
class HomeVideoPlayerVideoFragment : Fragment() {

    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch. While it is set,
     * updateSlider leaves the thumb alone.
     */
    private var isUserSeeking: Boolean = false
    private var activeThumbRadius: Int = 0
    private var activeHaloRadius: Int = 0

    private var viewModel: HomeVideoPlayerVideoViewModel? = null

    private var binding: FragmentHomeVideoPlayerVideoBinding? = null

    // Sports Video Player controller
    private var currentHomeVideoPlayerStatus = HomeVideoPlayerStatus.PLAYING
    private var videoPlayerActivityViewModel: HomeVideoPlayerViewModel? = null // the activity viewmodel

    private fun setupSlider() {
        binding?.apply {
            homePlayerVideoSlider?.apply {

                // Load custom dimension values from resources
                activeThumbRadius = requireContext().resources.getDimensionPixelSize(R.dimen.home_video_player_scrubbing_slider_thumb_radius)
                activeHaloRadius = requireContext().resources.getDimensionPixelSize(R.dimen.home_video_player_scrubbing_slider_halo_radius)
                // Thumb and halo stay hidden at rest. They grow to the resource sizes only while a
                // drag is in progress.
                setThumbRadius(0)
                setHaloRadius(0)

                addOnChangeListener { _, value, fromUser ->
                    if (!fromUser) return@addOnChangeListener

                    // VideoView reports a negative duration before it is prepared. Clamping to 0
                    // makes the label read 00:00 / 00:00 instead of going negative.
                    val duration = binding?.videoView?.duration?.toLong() ?: 0L
                    val safeDuration = duration.coerceAtLeast(0L)
                    // The fraction is value / valueTo, so the slider range is taken to start at 0.
                    // For example, value 50 of valueTo 100 on a 600000 ms video gives 300000 ms.
                    val seekTimeMs = ((value / valueTo) * safeDuration).toLong().coerceIn(0L, safeDuration)
                    updateSliderLabel(seekTimeMs, safeDuration)
                    positionSliderLabel()
                }

                addOnSliderTouchListener(
                    object : Slider.OnSliderTouchListener {
                        override fun onStartTrackingTouch(slider: Slider) {
                            isUserSeeking = true

                            slider.setThumbRadius(activeThumbRadius)
                            slider.setHaloRadius(activeHaloRadius)

                            // These views are faded back in by onStopTrackingTouch, but only when
                            // shouldShowMetadata() allows it.
                            fadeOutView(binding?.videoMetadata)
                            fadeOutView(binding?.videoOverflowMenu)
                            fadeOutView(binding?.videoDescription)
                            fadeOutView(binding?.shareButton)
                            fadeOutView(binding?.verticalSubtitles)

                            val duration = binding?.videoView?.duration?.toLong() ?: 0L
                            val safeDuration = duration.coerceAtLeast(0L)
                            val seekTimeMs = ((slider.value / slider.valueTo) * safeDuration).toLong().coerceIn(0L, safeDuration)

                            showSliderLabel(seekTimeMs, safeDuration)
                        }

                        override fun onStopTrackingTouch(slider: Slider) {
                            // Check if videoView exists and has a valid duration
                            val videoView = binding?.videoView
                            val totalDuration = videoView?.duration ?: 0
                            // With an unknown or zero duration the drag is released without
                            // seeking.
                            if (totalDuration > 0) {
                                val targetPosition = ((slider.value / slider.valueTo) * totalDuration)
                                    .toInt()
                                    .coerceIn(0, totalDuration)
                                binding?.videoView?.seekTo(targetPosition)
                            }

                            // This is cleared after seekTo so the next updateSlider tick moves the
                            // thumb from the new position.
                            isUserSeeking = false

                            slider.setThumbRadius(0)
                            slider.setHaloRadius(0)

                            hideSliderLabel()

                            // Restore visibility of controls based on current state
                            binding?.let { vb ->
                                if (currentHomeVideoPlayerStatus == HomeVideoPlayerStatus.PAUSED) {
                                    // Releasing a drag while paused marks the player as playing,
                                    // tells the activity viewmodel, and hides the paused controls.
                                    currentHomeVideoPlayerStatus = HomeVideoPlayerStatus.PLAYING
                                    videoPlayerActivityViewModel?.setPlayerPaused(false)
                                    hideControls(vb)  // Hide controls/metadata when unpausing
                                }

                                // Only show metadata/overflow/share if it should be shown based on current state
                                if (shouldShowMetadata()) {
                                    // Always show metadata section if it should be shown
                                    fadeInView(binding?.videoMetadata)
                                    if (binding?.videoOverflowMenu?.hasOverflowOptions() == true) {
                                        fadeInView(binding?.videoOverflowMenu)
                                    }

                                    // Show description and share button if we have video data
                                    val videoData = viewModel?.swipeableVideo?.videoTitle
                                    if (videoData != null) {
                                        fadeInView(binding?.videoDescription)

                                        if (isDevicePortrait() && canShowShareButton()) {
                                            fadeInView(binding?.shareButton)
                                        }
                                    }

                                    fadeInView(binding?.verticalSubtitles)
                                }
                            }
                        }
                    },
                )
            }
        }
    }

    private fun updateSlider(
        positionMs: Long,
        durationMs: Long,
    ) {
        binding?.apply {
            val slider = homePlayerVideoSlider ?: return

            // Playback ticks would otherwise pull the thumb away from under the user's finger.
            if (isUserSeeking) return

            // This also avoids dividing by a zero duration.
            if (durationMs <= 0L) {
                slider.value = 0f
                return
            }

            // For example, position 90000 of 360000 ms with valueTo 100 gives 25.
            val newSliderValue =
                ((positionMs.toFloat() / durationMs) * slider.valueTo)
                    .coerceIn(slider.valueFrom, slider.valueTo)

            slider.value = newSliderValue

            // The landscape duration text is only updated on phones in landscape.
            if (!Configuration.isTabletLayout(requireContext()) && !Configuration.isPortrait(requireContext())) {
                // Whether hours are shown depends on the duration, so position and duration share
                // one format. A duration of 3600000 ms or more uses HH:MM:SS.
                val showHours = TimeUnit.HOURS.convert(durationMs, TimeUnit.MILLISECONDS) >= 1
                binding?.homeVideoPlayerLandscapeDuration?.text =
                    formatTime(positionMs, showHours) + " / " + formatTime(durationMs, showHours)
            }

            // Each progress update re-applies the pause, so the video stays paused while the state
            // says PAUSED.
            if (currentHomeVideoPlayerStatus == HomeVideoPlayerStatus.PAUSED) {
                binding?.videoView?.pause()
            }
        }
    }

    private fun resetSeekBar() {
        binding?.homePlayerVideoSlider?.apply {
            value = 0f
        }
    }

    private fun showSliderLabel(
        positionMs: Long,
        durationMs: Long,
    ) {
        binding?.videoSliderLabel?.let { label ->
            updateSliderLabel(positionMs, durationMs)

            positionSliderLabel()
            label.visibility = View.VISIBLE
        }
    }

    private fun hideSliderLabel() {
        binding?.videoSliderLabel?.visibility = View.INVISIBLE
    }

    private fun updateSliderLabel(
        positionMs: Long,
        durationMs: Long,
    ) {
        // Same hours rule as in updateSlider, so the label and the landscape text always match.
        val showHours = TimeUnit.HOURS.convert(durationMs, TimeUnit.MILLISECONDS) >= 1

        val positionText = formatTime(positionMs, showHours)
        val durationText = formatTime(durationMs, showHours)
        val formattedText = "$positionText / $durationText"

        binding?.videoSliderLabel?.apply { text = formattedText }

        // Set text for landscape duration text view
        if (!Configuration.isTabletLayout(requireContext())) {
            binding?.homeVideoPlayerLandscapeDuration?.text = formattedText
        }
    }

    private fun updateSliderColor(isAdPlaying: Boolean) {
        context?.let { ctx ->
            val sliderTrackColor =
                ContextCompat.getColor(
                    ctx,
                    if (isAdPlaying) R.color.graphic_info_dark else R.color.primary_surface_light,
                )

            binding?.homePlayerVideoSlider?.apply {
                trackActiveTintList = ColorStateList.valueOf(sliderTrackColor)
            }
        }
    }

    /**
     * Formats time in milliseconds to HH:MM:SS or MM:SS string.
     */
    private fun formatTime(
        timeMs: Long,
        showHours: Boolean,
    ): String {
        // Time is truncated to whole seconds. For example, 3725999 ms gives 01:02:05 with hours
        // and 02:05 without. Without hours, minutes wrap every 60.
        val totalSeconds = (timeMs / 1000).toInt()
        val seconds = totalSeconds % 60
        val minutes = (totalSeconds / 60) % 60
        val hours = totalSeconds / 3600

        return if (showHours) {
            String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            // Use just "%02d:%02d" for MM:SS
            String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }
    }

    private fun positionSliderLabel() {
        binding?.let { binding ->
            binding.homePlayerVideoSlider?.let { slider ->
                binding.bottomSliderLayout?.let { bottomSliderLayout ->
                    binding.videoSliderLabel?.let { label ->
                        if (slider.width == 0 || label.width == 0 || label.height == 0) return

                        val range = slider.valueTo - slider.valueFrom
                        if (range <= 0f) return

                        val sliderValue = slider.value
                        val trackFraction = (sliderValue - slider.valueFrom) / range

                        // slider.left and slider.right are relative to the slider's parent. Adding
                        // bottomSliderLayout.x below moves the point into the label's coordinate
                        // space.
                        val sliderStartX = slider.left.toFloat()
                        val sliderEndX = slider.right.toFloat()
                        // The thumb centre is interpolated across the slider's full bounds. For
                        // example, fraction 0.5 with left 40 and right 1040 gives 540.
                        val thumbCenterX = sliderStartX + (sliderEndX - sliderStartX) * trackFraction

                        val labelTargetAbsoluteCenterX = bottomSliderLayout.x + thumbCenterX
                        val labelTargetAbsoluteStartX = labelTargetAbsoluteCenterX - label.width / 2f

                        val maxHorizontalInset = requireContext().resources.getDimension(R.dimen.home_video_player_scrubbing_slider_max_inset)
                        val layoutAbsoluteStartXBound = bottomSliderLayout.x + maxHorizontalInset
                        // coerceIn throws IllegalArgumentException if this end bound falls below
                        // the start bound. That happens when the label is wider than the layout
                        // minus both insets.
                        val layoutAbsoluteEndXBound = bottomSliderLayout.x + bottomSliderLayout.width - label.width - maxHorizontalInset

                        val clampedAbsoluteX =
                            labelTargetAbsoluteStartX.coerceIn(
                                layoutAbsoluteStartXBound,
                                layoutAbsoluteEndXBound,
                            )

                        label.x = clampedAbsoluteX
                        // The label sits directly above the slider layout, with its bottom edge on
                        // the layout's top.
                        label.y = bottomSliderLayout.y - label.height
                    }
                }
            }
        }
    }

    private fun setupVideoControls() {
        binding?.apply {
            val vb = this
            // Center controls on click for both portrait and landscape
            root.setOnClickListener {
                // A tap anywhere on the root toggles play and pause.
                togglePlayPause(vb)
            }
            jumpBackIcon.setOnClickListener {
                // Jump buttons move by 15 seconds; the new position is clamped to the video bounds
                // in seekVideo.
                seekVideo(vb, -15000)
            }
            jumpForwardIcon.setOnClickListener {
                seekVideo(vb, 15000)
            }
        }
    }

    private fun togglePlayPause(vb: FragmentHomeVideoPlayerVideoBinding) {
        if (currentHomeVideoPlayerStatus == HomeVideoPlayerStatus.PLAYING) {
            vb.videoView.pause()
            currentHomeVideoPlayerStatus = HomeVideoPlayerStatus.PAUSED
            videoPlayerActivityViewModel?.setPlayerPaused(true)
            // Fade in bottom controls
            showControls(vb)
        } else {
            vb.videoView.start()
            currentHomeVideoPlayerStatus = HomeVideoPlayerStatus.PLAYING
            videoPlayerActivityViewModel?.setPlayerPaused(false)
            // Fade out bottom controls
            hideControls(vb)
        }
    }

    /**
     * In portrait only the play icon is shown. The other controls are landscape-only.
     */
    private fun showControls(vb: FragmentHomeVideoPlayerVideoBinding) {
        // Show play icon
        fadeInView(vb.playIcon)
        // Only show the remaining controls in landscape mode
        if (!isDevicePortrait()) {
            // Fade in left/right jump controls
            fadeInView(vb.jumpBackIcon)
            fadeInView(vb.jumpForwardIcon)
            // Fade in ONLY bottom controls metadata in landscape mode
            fadeInView(vb.metaWrapper)

            fadeInView(vb.bottomSliderLayout)

            // On tablets the landscape duration text is removed from layout rather than faded.
            if (!Configuration.isTabletLayout(requireContext())) {
                fadeInView(vb.homeVideoPlayerLandscapeDuration)
            } else {
                vb.homeVideoPlayerLandscapeDuration.visibility = View.GONE
            }

            if (shouldShowMetadata() && vb.videoOverflowMenu.hasOverflowOptions()) {
                fadeInView(vb.videoOverflowMenu)
            }

            if (canShowShareButtonInLandscape()) {
                fadeInView(vb.shareButton)
            }

            // The toolbar is null unless the host activity is HomeVideoPlayerActivity.
            fadeInView(getToolbar())
        }
    }

    private fun hideControls(vb: FragmentHomeVideoPlayerVideoBinding) {
        // Hide play icon
        fadeOutView(vb.playIcon)
        // The remaining controls are only shown in landscape mode
        if (!isDevicePortrait()) {
            // Fade out left/right jump controls
            fadeOutView(vb.jumpBackIcon)
            fadeOutView(vb.jumpForwardIcon)

            // Fade out bottom controls metadata in landscape mode
            fadeOutView(vb.metaWrapper)
            fadeOutView(vb.bottomSliderLayout)
            fadeOutView(vb.homeVideoPlayerLandscapeDuration)

            // Still fade out overflow and share button
            fadeOutView(vb.videoOverflowMenu)
            fadeOutView(vb.shareButton)

            fadeOutView(getToolbar())
        }
    }

    private fun getToolbar(): Toolbar? {
        // If activity is HomeVideoPlayerActivity, get toolbar
        return (activity as? HomeVideoPlayerActivity)?.getToolbar()
    }

    /**
     * Seek the video by a given offset in milliseconds.
     */
    private fun seekVideo(
        vb: FragmentHomeVideoPlayerVideoBinding,
        offsetMs: Int,
    ) {
        val currentPosition = vb.videoView.currentPosition.toLong()
        val duration = vb.videoView.duration.toLong()

        // Without a known duration the seek is ignored entirely, and the slider is not updated.
        if (duration <= 0) return // Video not ready or duration unknown

        // For example, position 10000 ms with offset -15000 clamps to 0. Position 590000 ms with
        // +15000 on a 600000 ms video clamps to 600000.
        val newPosition = (currentPosition + offsetMs).coerceIn(0, duration)
        vb.videoView.seekTo(newPosition.toInt())

        // Seeking while paused switches the state to PLAYING and hides the paused controls.
        if (currentHomeVideoPlayerStatus == HomeVideoPlayerStatus.PAUSED) {
            currentHomeVideoPlayerStatus = HomeVideoPlayerStatus.PLAYING
            videoPlayerActivityViewModel?.setPlayerPaused(false)
            // Fade out bottom controls
            hideControls(vb)
        }

        // update slider immediately
        updateSlider(newPosition, duration)
    }
}
