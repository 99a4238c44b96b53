/*
 * A control-bar view that inflates its layout into itself and mirrors the playback of the
 * SportsVideoView given to setPlayer on a seek bar scaled 0–1000, with start and end time labels
 * beside it. A Runnable named update calls setProgress, and setProgress posts update again so that
 * it next fires when the playback position reaches a whole second. Pausing, ad start and ON_STOP
 * remove update; resuming, ON_START and non-live setup post it again. While an ad plays, a
 * touch-blocked ad seek bar and a remaining-time label replace the content seek bar, and
 * setAdPlayComplete swaps them back. Methods that go through the nullable player do nothing, or
 * return false, until setPlayer has been called.
 */
package com.cydevia.videoplayer.player.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.cydevia.common.video.VideoUtil
import com.cydevia.uvpvideowrapper.SportsVideoView
import com.cydevia.widget.ClosedCaptionButton
import com.cysario.sclib.R
import com.cysario.sclib.databinding.VideoPlayerControlsViewBinding

import java.util.Formatter
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * This is a video player control
 */
class VideoPlayerControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr),
    SeekBar.OnSeekBarChangeListener,
    LifecycleObserver {

    /**
     * attachToParent is true, so the inflated views become children of this RelativeLayout as soon
     * as the instance is constructed.
     */
    private val binding: VideoPlayerControlsViewBinding =
        VideoPlayerControlsViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A shared buffer that stringForTime passes to VideoUtil together with the formatter below, on
     * every call.
     */
    private val formatBuilder = StringBuilder()
    private val formatter = Formatter(formatBuilder, Locale.getDefault())
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; setProgress leaves the thumb
     * alone while it is set, so the periodic refresh does not pull the thumb away from the user's
     * finger.
     */
    private var dragging = false
    /**
     * Null until setPlayer runs.
     */
    private var videoPlayerView: SportsVideoView? = null
    /**
     * Kept so onDetachedFromWindow can remove this observer from the same lifecycle it was added
     * to.
     */
    private var viewLifecycleOwner: LifecycleOwner? = null
    /**
     * Stored only by setClosedCaption, and only once a player exists.
     */
    private var closedCaptionButton: ClosedCaptionButton? = null
    /**
     * Start label text; setProgress and onProgressChanged both write it, while endTime is written
     * only by setProgress.
     */
    private var currentTime: String? = null
    private var endTime: String? = null
    /**
     * Set by setLiveMode; when true, the content seek bar and the end label stay hidden.
     */
    private var isLive = false

    /**
     * Refreshes the progress; setProgress schedules it again for the next full second
     */
    private val update: Runnable = Runnable {
        this.setProgress()
    }

    init {
        /** The users shouldn't be able to seek to a new timestamp while ads are playing
         * so we just return true and kill the Ad's SeekBar's click events. **/
        binding.videoPlayerControlAdSeekbar.setOnTouchListener { _, _ ->
            return@setOnTouchListener true
        }
        // Per-mille scale, matching setAdProgress; for example, 7500 ms into a 30000 ms ad gives
        // progress 250.
        binding.videoPlayerControlAdSeekbar.setMax(1000)
    }

    fun isUserPaused(): Boolean {
        return videoPlayerView?.isUserPaused ?: false
    }

    fun isClosedCaptioned(): Boolean {
        return closedCaptionButton?.isChecked ?: false
    }

    fun onShown() {
        // With no player, null == true is false, so the button is hidden.
        closedCaptionButton?.visibility = if (videoPlayerView?.hasClosedCaption() == true)
            View.VISIBLE else View.GONE
    }

    fun endSession() {
        videoPlayerView?.apply {
            destroy(true)
            setAdPlayComplete()
        }
    }

    override fun onDetachedFromWindow() {
        // Unregisters before detaching, so ON_START and ON_STOP no longer reach a view that has
        // left the window.
        viewLifecycleOwner?.lifecycle?.removeObserver(this)
        super.onDetachedFromWindow()
    }

    fun resumeVideo() {
        videoPlayerView?.apply {
            // This is the time already elapsed within the current second. At position 3250 it is
            // 250, so update fires after 750 ms, when playback reaches about 4000.
            val timeUntilNextSecond: Long = currentPosition % CLOCKED_UPDATE_DURATION_IN_MS
            this@VideoPlayerControl.postDelayed(update, CLOCKED_UPDATE_DURATION_IN_MS - timeUntilNextSecond)
            start()
        }
    }

    fun pauseVideo() {
        videoPlayerView?.apply {
            // The pending update is removed first, so the progress loop stops for as long as
            // playback is paused.
            this@VideoPlayerControl.removeCallbacks(update)
            pause()
        }
    }

    fun setPlayer(
        videoPlayer: SportsVideoView,
        liveMode: Boolean,
        viewLifecycleOwner: LifecycleOwner
    ) {
        videoPlayerView = videoPlayer
        this.viewLifecycleOwner = viewLifecycleOwner
        // This registration is what lets onStarted and onStopped follow the owner's lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(this)
        // For non-live content, this also posts the first update.
        setLiveMode(liveMode)
    }

    fun setClosedCaption(ccButton: ClosedCaptionButton?) {
        // With no player yet, the button is neither stored nor wired, and later checkbox changes
        // have no effect.
        videoPlayerView?.let { player ->
            closedCaptionButton = ccButton
            // Syncs the player to the button's current state; a null button turns captions off.
            player.setClosedCaptionsEnabled(ccButton?.isChecked ?: false)
            ccButton?.setOnCheckedChangeListener { _, enabled: Boolean ->
                player.setClosedCaptionsEnabled(enabled)
            }
        }
    }

    private fun setLiveMode(show: Boolean) {
        isLive = show
        // Live streams have no seekable range, so the seek bar is hidden and its max is 0;
        // on-demand content uses the 0–1000 scale and gets its first refresh one second later.
        binding.videoPlayerControlSeekbar.visibility = if (isLive) View.GONE else View.VISIBLE
        if (isLive) {
            binding.videoPlayerControlSeekbar.max = 0
            hideDurationLabels()
        } else {
            this.postDelayed(update, CLOCKED_UPDATE_DURATION_IN_MS)
            binding.videoPlayerControlSeekbar.max = 1000
        }
    }

    private fun hideDurationLabels() {
        binding.apply {
            videoPlayerControlDurationStart.visibility = View.GONE
            videoPlayerControlDurationHiphen.visibility = View.GONE
            videoPlayerControlDurationEnd.visibility = View.GONE
        }
    }

    /**
     * Updates only the start label, so it previews the time under the thumb while dragging; the
     * actual seek waits for onStopTrackingTouch. A null player makes the comparison false, so
     * nothing happens.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (videoPlayerView?.isAdPlaying == false) {
            videoPlayerView?.apply {
                // The duration is widened to Long before multiplying, so duration × progress
                // cannot overflow Int. For example, 600000 ms × 250 / 1000 gives 150000 ms.
                currentTime = stringForTime(duration.toLong() * progress / 1000L)
            }
            displayDuration()
        }
    }

    /**
     * Public entry point that forwards the ad timing to setAdProgress.
     */
    fun setAdDuration(adLengthInMilli: Long, adCurrentTimeInMilli: Long, remainingTimeFormatted: String) {
        setAdProgress(adLengthInMilli, adCurrentTimeInMilli, remainingTimeFormatted)
    }

    private fun displayDuration() {
        // With no player this defaults to true, so the labels are still drawn.
        val canDisplay = videoPlayerView?.isContentStarted ?: true
        if (!canDisplay) {
            return
        }

        val startDuration = currentTime
        binding.videoPlayerControlDurationStart.apply {
            visibility = View.VISIBLE
            text = startDuration
        }
        // Live content shows only the current-time label; the hyphen and end label are hidden.
        if (!isLive) {
            binding.videoPlayerControlDurationHiphen.visibility = View.VISIBLE
            binding.videoPlayerControlDurationEnd.apply {
                visibility = View.VISIBLE
                text = endTime
            }
        } else {
            binding.videoPlayerControlDurationEnd.visibility = View.GONE
            binding.videoPlayerControlDurationHiphen.visibility = View.GONE
        }
    }

    private fun stringForTime(timeMs: Long): String {
        // The milliseconds are truncated to whole seconds before formatting; 61999 ms becomes 61
        // s.
        return VideoUtil.videoDurationStringForTime(TimeUnit.MILLISECONDS.toSeconds(timeMs), formatBuilder, formatter)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStopped() {
        // Stops the refresh loop while the lifecycle is stopped.
        removeCallbacks(update)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStarted() {
        // Refreshes at once and, through setProgress, posts the loop again.
        this.setProgress()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        dragging = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        dragging = false
        // The seek happens only on release. Example: a duration of 360000 ms and progress 500 give
        // 180000 ms. Playback is then started and the labels are refreshed straight away.
        if (!isLive && videoPlayerView?.isAdPlaying == false) {
            val duration = videoPlayerView?.duration?.toLong() ?: 0L
            val newPosition = duration * binding.videoPlayerControlSeekbar.progress / 1000L
            videoPlayerView?.seekTo(newPosition.toInt())

            videoPlayerView?.start()

            setProgress()
        }
    }

    /**
     * Posts update again before any checks, so the loop keeps running during ads and live playback
     * even though the bar is not updated then.
     */
    private fun setProgress() {
        videoPlayerView?.apply {
            binding.videoPlayerControlSeekbar.visibility =
                if (isAdPlaying || isLive) View.GONE else View.VISIBLE
            val position = currentPosition
            // Aligns the next refresh to the next whole second of position: at position 4300 the
            // delay is 700 ms.
            this@VideoPlayerControl.postDelayed(
                update,
                CLOCKED_UPDATE_DURATION_IN_MS - position % CLOCKED_UPDATE_DURATION_IN_MS
            )
            if (!dragging && !isLive && !this.isAdPlaying) {
                val duration = this.duration
                // When the duration is 0 or negative, the thumb is not moved, but both labels are
                // still written.
                if (duration > 0) {
                    // 1000L makes this Long arithmetic; position 90000 of duration 360000 gives
                    // 250.
                    val pos = 1000L * position / duration
                    binding.videoPlayerControlSeekbar.progress = pos.toInt()
                }
                endTime = stringForTime(duration.toLong())
                currentTime = stringForTime(position.toLong())
                displayDuration()
            }
        }
    }

    /**
     * Updating the duration label and the ad seek bar with the ad's progress
     *
     * @param currentTimeInMilli current time of the playing ad in ms
     * @param remainingTimeFormatted the formatted remaining time of the ad
     * @param lengthInMilli length of the playing ad in ms
     */
    private fun setAdProgress(
        lengthInMilli: Long,
        currentTimeInMilli: Long,
        remainingTimeFormatted: String
    ) {
        // Each visibility is written only when it differs, so repeated ad ticks leave views that
        // are already in the ad layout untouched.
        if (binding.videoPlayerControlDurationStart.visibility != View.VISIBLE) {
            binding.videoPlayerControlDurationStart.visibility = View.VISIBLE
        }
        if (binding.videoPlayerControlAdSeekbar.visibility != View.VISIBLE) {
            binding.videoPlayerControlAdSeekbar.visibility = View.VISIBLE
            binding.videoPlayerControlSeekbar.visibility = View.GONE
        }
        if (binding.videoPlayerControlDurationEnd.visibility != View.GONE) {
            binding.videoPlayerControlDurationEnd.visibility = View.GONE
            binding.videoPlayerControlDurationHiphen.visibility = View.GONE
        }
        // The remaining time is inserted into the string resource and shown in the start label.
        binding.videoPlayerControlDurationStart.text =
            context.getString(R.string.video_ad_time, remainingTimeFormatted)
        // Guards against dividing by zero; 7500 of 30000 ms gives 250 on the 0–1000 ad bar.
        if (lengthInMilli > 0) {
            val percent: Int = (currentTimeInMilli * 1000L / lengthInMilli).toInt()
            binding.videoPlayerControlAdSeekbar.progress = percent
        }
    }

    fun setAdPlayComplete() {
        // Restores the content layout after an ad. The content bar returns only for non-live
        // content, both bars are zeroed and the labels are hidden; setProgress then redraws the
        // bars and restarts the loop.
        binding.videoPlayerControlAdSeekbar.visibility = View.GONE
        if (!isLive) {
            binding.videoPlayerControlSeekbar.visibility = View.VISIBLE
        }
        binding.videoPlayerControlAdSeekbar.progress = 0
        binding.videoPlayerControlSeekbar.progress = 0
        hideDurationLabels()
        setProgress()
    }

    fun setAdPlayStarted() {
        // Switches to the ad layout and stops the refresh loop; during the ad, setAdDuration
        // drives the ad bar instead.
        binding.videoPlayerControlSeekbar.visibility = View.GONE
        binding.videoPlayerControlAdSeekbar.visibility = View.VISIBLE
        binding.videoPlayerControlAdSeekbar.progress = 0
        binding.videoPlayerControlSeekbar.progress = 0
        closedCaptionButton?.visibility = View.GONE
        hideDurationLabels()
        removeCallbacks(update)
    }

    fun getResizeView(): ImageView {
        return binding.videoPlayerControlResize
    }

    fun getSeekbar(): SeekBar {
        return binding.videoPlayerControlSeekbar
    }
}

/**
 * The refresh interval, and the unit used to align refreshes to whole seconds of position.
 */
private const val CLOCKED_UPDATE_DURATION_IN_MS = 1000L
